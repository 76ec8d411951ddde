/*
 * Logs a driver in and out by sending Action messages through the inherited request path. Each
 * ActionResponse either passes through or is turned into an exception. loginDriver builds a
 * HashString from the credentials and keeps it in hashString for getHash. On success it stamps the
 * hash's string form onto the response. logOut takes a hash string and wraps the logout request in
 * an ObservableTransformer. One shared instance lives in a static field, created by the first
 * getInstance call.
 */
package garratra.modera.com.driver2.service.rx;

import android.app.Activity;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.service.ActionResponse;
import garratra.modera.com.driver2.service.Exception.OutdatedAppException;
import garratra.modera.com.driver2.service.Exception.TJKException;
import garratra.modera.com.driver2.service.Exception.UserAuthorizationException;
import garratra.modera.com.driver2.service.Exception.UserNotAuthorizedException;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.Actions;
import garratra.modera.com.driver2.service.handler.Codes;
import garratra.modera.com.driver2.service.handler.action.Action;
import garratra.modera.com.driver2.service.handler.action.Data;
import garratra.modera.com.driver2.service.handler.action.LoginAction;
import garratra.modera.com.driver2.service.handler.action.LogoutAction;
import garratra.modera.com.driver2.utils.HashString;

public class Authorization extends ActionRequest {

    public static final String TAG = "Authorization";
    static Authorization sSingleton;
    public HashString hashString;

    public Authorization(Activity activity, ActionHandler handler) {
        super();
        setHandlers(activity, handler);
    }

    public static Authorization getInstance(Activity activity, ActionHandler handler) {
        // Only the first call constructs the instance; later calls return it and ignore their
        // activity and handler arguments.
        if (sSingleton == null) {
            sSingleton = new Authorization(activity, handler);
        }
        return sSingleton;
    }

    public HashString getHash() {
        return hashString;
    }

    public Observable<ActionResponse> login(String login, String password, String carnumber, String imei) {
        return loginDriver(login, password, carnumber, imei);
    }

    public Observable<ActionResponse> loginDriver(String login, String password, String carnumber, String imei) {
        // Assigned before the request is sent, so it holds the latest attempt's values even when
        // that login fails.
        hashString = new HashString(login, password, carnumber, imei);
        LoginAction la = new LoginAction();
        la.setUsername(login);
        la.setPassword(password);
        la.setCar_number(carnumber);
        la.setImei(imei);
        la.setHash(hashString);
        Action ra = new Action();
        ra.setAction(Actions.ACTION_LOGIN);
        ra.setData(la);

        // Success re-emits the response with the hash string attached. Failure with Data maps the
        // code to an exception. Failure without Data uses the localized authorization_problem
        // string.
        return request(ra)
                .flatMap(response -> {
                    if (response.getStatus()) {
                        response.setHash(hashString.toString());
                        return Observable.just(response);
                    } else if (response.getData() != null) {
                        Data d = response.getData();
                        // A null code, or a code not matched below, falls through to a plain
                        // TJKException with the server message. For example, USER_BAD_PASSWORD
                        // yields a UserAuthorizationException with the code's string form and the
                        // message, while USER_NOT_AUTHENTICATED yields a
                        // UserNotAuthorizedException with the message only.
                        if (d.getCode() != null) {
                            Codes errorCode = d.getCode();
                            if (errorCode.equals(Codes.USER_NOT_AUTHENTICATED)) {
                                return Observable.error(new UserNotAuthorizedException(d.getMessage()));
                            } else if (errorCode.equals(Codes.USER_BAD_USERNAME)) {
                                return Observable.error(new UserAuthorizationException(errorCode.toString(), d.getMessage()));
                            } else if (errorCode.equals(Codes.USER_BAD_PASSWORD)) {
                                return Observable.error(new UserAuthorizationException(errorCode.toString(), d.getMessage()));
                            } else if (errorCode.equals(Codes.USER_CAR_IS_NOT_RESGISTERED)) {
                                return Observable.error(new UserAuthorizationException(errorCode.toString(), d.getMessage()));
                            } else if (errorCode.equals(Codes.OUTDATED_APP)) {
                                return Observable.error(new OutdatedAppException(errorCode.toString(), d.getMessage()));
                            }
                        }

                        return Observable.error(new TJKException(d.getMessage()));
                    }
                    // Reached when the status is false and there is no Data; reading the string
                    // resource needs mActivity to be set.
                    return Observable.error(new TJKException(mActivity.getString(R.string.authorization_problem)));
                });
    }

    /**
     * The logout Action is built when the transformer is applied through compose. The resulting
     * stream is the logout request's response, whatever the upstream emits.
     */
    public ObservableTransformer<Object, ActionResponse> logOut(String hash) {
        return observable -> {
            LogoutAction la = new LogoutAction();
            la.setHash(hash);
            Action action = new Action();
            action.setAction(Actions.ACTION_LOGOUT);
            action.setData(la);

            return request(action)
                    .flatMap((ActionResponse response) -> {
                        // Failure with Data becomes a TJKException carrying the server message;
                        // failure without Data uses the action_logout_error string.
                        if (response.getStatus()) {
                            return Observable.just(response);
                        } else if (!response.getStatus() && response.getData() != null) {
                            return Observable.error(new TJKException(response.getData().getMessage()));
                        }

                        return Observable.error(new TJKException(mActivity.getString(R.string.action_logout_error)));
                    });
        };
    }
}
