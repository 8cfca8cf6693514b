package norvora.util.invoke;

import java.rmi.RemoteException;

import norvora.util.exception.SvrRemoteException;

/**
 * Runs a public static method, named package.Class.name, with the given arguments: as it is, as
 * a logged-in user, with credentials, or at the server reached by a URL.
 */
public interface Method {

    Object invoke(String method, Object[] args) throws SvrRemoteException, RemoteException;

    Object invoke(String method, String user, Object[] args)
        throws SvrRemoteException, RemoteException;

    Object invoke(String method, Object[] args, String username, String password)
        throws SvrRemoteException, RemoteException;

    Object invoke(String url, String method, Object[] args, String username, String password)
        throws SvrRemoteException, RemoteException;
}
