package norvora.util.security;

import java.rmi.RemoteException;
import java.security.Principal;
import java.util.Properties;

import javax.rmi.PortableRemoteObject;
import javax.security.auth.login.FailedLoginException;

import com.sun.security.auth.UserPrincipal;

/**
 * The server's authentication object. Users are keys of the form user or user@realm, each with
 * its password as the value; one principal at a time is logged in.
 */
public class RMIAuthentication extends PortableRemoteObject implements Authentication {

    private final Properties users;
    private Principal principal = null;

    public RMIAuthentication(Properties users) throws RemoteException {
        this.users = users;
    }

    public Principal login(String user, String password) throws FailedLoginException {
        return login(user, password, null);
    }

    public Principal login(String user, String password, String realm) throws FailedLoginException {
        return login(user, password, realm, true);
    }

    public synchronized Principal login(String user, String password, String realm,
        boolean caseSensitiveLogon) throws FailedLoginException {
        String key = realm == null ? user : user + "@" + realm;
        String expected = users.getProperty(key);
        if (expected == null
            || !(caseSensitiveLogon ? expected.equals(password) : expected.equalsIgnoreCase(password))) {
            throw new FailedLoginException("Login failed for user " + user);
        }
        principal = new UserPrincipal(key);
        return principal;
    }

    public synchronized boolean logout() {
        boolean loggedIn = principal != null;
        principal = null;
        return loggedIn;
    }

    /**
     * The principal logged in now, or null.
     */
    public synchronized Principal getPrincipal() {
        return principal;
    }
}
