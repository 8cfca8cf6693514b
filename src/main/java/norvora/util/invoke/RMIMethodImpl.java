package norvora.util.invoke;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.rmi.RemoteException;
import java.security.Principal;

import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;
import javax.security.auth.login.FailedLoginException;

import norvora.util.exception.SvrRemoteException;
import norvora.util.security.RMIAuthentication;

/**
 * Runs public static methods by name, checking users against the server's authentication object.
 */
public class RMIMethodImpl extends PortableRemoteObject implements RMIMethod {

    private final RMIAuthentication authentication;

    public RMIMethodImpl(RMIAuthentication authentication) throws RemoteException {
        this.authentication = authentication;
    }

    public Object invoke(String method, Object[] args) throws SvrRemoteException {
        int dot = method.lastIndexOf('.');
        String className = method.substring(0, Math.max(dot, 0));
        String name = method.substring(dot + 1);
        Class<?> type;
        try {
            type = Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new SvrRemoteException("Class not found: " + className);
        }
        boolean found = false;
        for (java.lang.reflect.Method candidate : type.getMethods()) {
            if (!candidate.getName().equals(name) || !Modifier.isStatic(candidate.getModifiers())) {
                continue;
            }
            found = true;
            if (candidate.getParameterCount() != args.length) {
                continue;
            }
            try {
                return candidate.invoke(null, args);
            } catch (IllegalArgumentException | IllegalAccessException ex) {
                // this overload does not take the arguments: try the next
            } catch (InvocationTargetException ex) {
                throw new SvrRemoteException(method + " threw " + ex.getCause());
            }
        }
        throw new SvrRemoteException(found
            ? "No overload of " + method + " takes " + args.length + " such arguments"
            : "Method not found: " + method);
    }

    public Object invoke(String method, String user, Object[] args) throws SvrRemoteException {
        Principal principal = authentication.getPrincipal();
        if (principal == null || !principal.getName().equals(user)) {
            throw new SvrRemoteException("User " + user + " is not logged in");
        }
        return invoke(method, args);
    }

    public Object invoke(String method, Object[] args, String username, String password)
        throws SvrRemoteException {
        try {
            authentication.login(username, password);
        } catch (FailedLoginException ex) {
            throw new SvrRemoteException(ex.getMessage());
        }
        return invoke(method, args);
    }

    public Object invoke(String url, String method, Object[] args, String username,
        String password) throws SvrRemoteException, RemoteException {
        org.omg.CORBA.ORB orb = Util.getTie(this).orb();
        RMIMethodHome home = (RMIMethodHome) PortableRemoteObject.narrow(
            orb.string_to_object(url), RMIMethodHome.class);
        return home.create().invoke(method, args, username, password);
    }
}
