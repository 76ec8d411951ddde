/*
 * Authorization failure carrying an error code and message, both handled by TJKException.
 */
package garratra.modera.com.driver2.service.Exception;

public class UserAuthorizationException extends TJKException {

    public UserAuthorizationException(String errorCode, String message) {
        super(errorCode, message);
    }
}
