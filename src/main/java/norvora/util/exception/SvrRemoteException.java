package norvora.util.exception;

/**
 * Thrown by a remote method object when the named method cannot be run or fails; travels over
 * IIOP under the id IDL:norvora/util/_exception/SvrRemoteEx:1.0.
 */
public class SvrRemoteException extends Exception {

    public SvrRemoteException(String message) {
        super(message);
    }
}
