package norvora.util.invoke;

import java.rmi.RemoteException;

import javax.rmi.PortableRemoteObject;

import norvora.util.security.RMIAuthentication;

/**
 * Creates method objects that share the server's authentication object.
 */
public class RMIMethodHomeImpl extends PortableRemoteObject implements RMIMethodHome {

    private final RMIAuthentication authentication;

    public RMIMethodHomeImpl(RMIAuthentication authentication) throws RemoteException {
        this.authentication = authentication;
    }

    public RMIMethod create() throws RemoteException {
        return new RMIMethodImpl(authentication);
    }
}
