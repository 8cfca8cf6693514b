package norvora.util.security;

import java.rmi.RemoteException;
import java.security.Principal;

import javax.security.auth.login.FailedLoginException;

/**
 * Logs a user in, by password and optionally a realm, and out again.
 */
public interface AuthenticationBase {

    Principal login(String user, String password) throws FailedLoginException, RemoteException;

    Principal login(String user, String password, String realm)
        throws FailedLoginException, RemoteException;

    Principal login(String user, String password, String realm, boolean caseSensitiveLogon)
        throws FailedLoginException, RemoteException;

    boolean logout() throws RemoteException;
}
