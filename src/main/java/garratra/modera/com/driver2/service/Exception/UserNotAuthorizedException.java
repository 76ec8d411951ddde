/*
 * Not-authorized failure with only a message, so its error code is APP_ERROR.
 */
package garratra.modera.com.driver2.service.Exception;

public class UserNotAuthorizedException extends TJKException {
    public UserNotAuthorizedException(String message) {
        super(message);
    }
}
