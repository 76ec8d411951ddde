/*
 * Marks an outdated-app failure, passing code and message to TJKException.
 */
package garratra.modera.com.driver2.service.Exception;

public class OutdatedAppException extends TJKException {

    public OutdatedAppException(String errorCode, String message) {
        super(errorCode, message);
    }
}
