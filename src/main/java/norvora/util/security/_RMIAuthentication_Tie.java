/*
 * Serves remote login and logout calls over CORBA: it reads each request's arguments from an IIOP
 * input stream, calls the matching method on an RMIAuthentication target and writes the result, or
 * a FailedLoginException, into the reply. _invoke picks one private handler per operation name,
 * three login overloads and logout. setTarget must run before any request arrives, because every
 * handler calls target directly. The orb field follows the delegate set through _set_delegate so
 * deactivate can disconnect, and the Class lookups used for value types are cached in static
 * fields shared by all instances.
 */
package norvora.util.security;

import java.rmi.Remote;

import javax.rmi.CORBA.Tie;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _RMIAuthentication_Tie extends ObjectImpl implements Tie {

    // Private Members
    private RMIAuthentication target = null;

    // The ORB member
    private ORB orb = null;

    /**
     * Repository ids for this object; _ids hands out a clone so callers cannot change the shared
     * static array.
     */
    private static final String[] _type_ids = { "RMI:norvora.util.security.Authentication:0000000000000000", "RMI:norvora.util.security.AuthenticationBase:0000000000000000", };

    /**
     * These three start as null and are set by loadClass the first time a handler needs that type,
     * then reused by every later call and instance.
     */
    static Class stringClass;
    static Class failedLoginExceptionClass;
    static Class principalClass;

    // Public Member Functions
    public String[] _ids() {
        return _type_ids.clone();
    }

    /**
     * Switching on the length first leaves at most one candidate name per case, so one equals call
     * confirms it; for example "logout" has length 6. A name of a listed length but different text
     * breaks out of the switch just like an unknown length. SystemExceptions pass through
     * unchanged, and any other Throwable, including target exceptions other than
     * FailedLoginException, is wrapped in UnknownException.
     */
    public OutputStream _invoke(final String operation, final InputStream _in,
        final ResponseHandler reply) throws SystemException {
        try {
            // The 2_3 stream type is needed for read_value of value types; a stream of another
            // type fails this cast, and the outer catch turns that into UnknownException.
            final org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) _in;

            // Dispatch on the operation name, pre-selected by its length
            switch (operation.length()) {

                case 6:
                    if (operation.equals("logout")) {
                        return logout(in, reply);
                    }
                    break;
                case 45:
                    if (operation.equals("login__CORBA_WStringValue__CORBA_WStringValue")) {
                        return login__CORBA_WStringValue__CORBA_WStringValue(in, reply);
                    }
                    break;
                case 65:
                    if (operation.equals("login__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue")) {
                        return login__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue(in, reply);
                    }
                    break;
                case 74:
                    if (operation.equals("login__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__boolean")) {
                        return login__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__boolean(in, reply);
                    }
                    break;
                default:
                    // do nothing
            }
            // Reached for every operation name that matched no case.
            throw new BAD_OPERATION();
        } catch (final SystemException ex) {
            throw ex;
        } catch (final Throwable ex) {
            throw new UnknownException(ex);
        }
    }

    /**
     * Keeps orb in step with the delegate; a null delegate clears it, which is what lets
     * deactivate stop after one disconnect.
     */
    public void _set_delegate(final Delegate del) {
        super._set_delegate(del);
        if (del != null) {
            orb = _orb();
        } else {
            orb = null;
        }
    }

    /**
     * A missing class becomes NoClassDefFoundError, an Error, which _invoke's Throwable clause
     * wraps in UnknownException.
     */
    static Class loadClass(final String name) {
        try {
            return Class.forName(name);
        } catch (final ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Does nothing while no ORB is held; after disconnecting, clearing the delegate also sets orb
     * to null, so a second call is a no-op.
     */
    public void deactivate() {
        if (orb != null) {
            orb.disconnect(this);
            _set_delegate(null);
        }
    }

    public Remote getTarget() {
        return target;
    }

    /**
     * Reads user, then password, in the order the caller wrote them. On FailedLoginException it
     * builds an exception reply holding the repository id string first and the exception as a
     * value second; other exceptions go up to _invoke. On success the Principal is cast to
     * Serializable and written as a value, so a principal that is not serializable causes
     * ClassCastException.
     */
    private OutputStream login__CORBA_WStringValue__CORBA_WStringValue(final org.omg.CORBA_2_3.portable.InputStream in,
        final ResponseHandler reply)
        throws Throwable {

        final java.lang.String user = (java.lang.String) in.read_value(
            stringClass != null ? stringClass
            : (stringClass = loadClass("java.lang.String")));

        final java.lang.String password = (java.lang.String) in.read_value(
            stringClass != null ? stringClass
            : (stringClass = loadClass("java.lang.String")));

        java.security.Principal result = null;
        try {
            result = target.login(user, password);
        } catch (final javax.security.auth.login.FailedLoginException ex) {
            final org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
            out.write_string("IDL:javax/security/auth/login/FailedLoginEx:1.0");

            out.write_value(ex,
                failedLoginExceptionClass != null
                ? failedLoginExceptionClass
                : (failedLoginExceptionClass = loadClass("javax.security.auth.login.FailedLoginException")));

            return out;
        }
        final org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();

        out.write_value((java.io.Serializable) result,
            principalClass != null ? principalClass
            : (principalClass = loadClass("java.security.Principal")));

        return out;
    }

    /**
     * Works like the two-argument handler, with realm read third and passed as the third login
     * argument.
     */
    private OutputStream login__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue(final org.omg.CORBA_2_3.portable.InputStream in,
        final ResponseHandler reply)
        throws Throwable {

        final java.lang.String user = (java.lang.String) in.read_value(
            stringClass != null ? stringClass
            : (stringClass = loadClass("java.lang.String")));

        final java.lang.String password = (java.lang.String) in.read_value(
            stringClass != null ? stringClass
            : (stringClass = loadClass("java.lang.String")));

        final java.lang.String realm = (java.lang.String) in.read_value(
            stringClass != null ? stringClass
            : (stringClass = loadClass("java.lang.String")));

        java.security.Principal result = null;
        try {
            result = target.login(user, password, realm);
        } catch (final javax.security.auth.login.FailedLoginException ex) {
            final org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
            out.write_string("IDL:javax/security/auth/login/FailedLoginEx:1.0");

            out.write_value(ex,
                failedLoginExceptionClass != null
                ? failedLoginExceptionClass
                : (failedLoginExceptionClass = loadClass("javax.security.auth.login.FailedLoginException")));

            return out;
        }
        final org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();

        out.write_value((java.io.Serializable) result,
            principalClass != null ? principalClass
            : (principalClass = loadClass("java.security.Principal")));

        return out;
    }

    private OutputStream login__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__boolean(final org.omg.CORBA_2_3.portable.InputStream in,
        final ResponseHandler reply)
        throws Throwable {

        final java.lang.String user = (java.lang.String) in.read_value(
            stringClass != null ? stringClass
            : (stringClass = loadClass("java.lang.String")));

        final java.lang.String password = (java.lang.String) in.read_value(
            stringClass != null ? stringClass
            : (stringClass = loadClass("java.lang.String")));

        final java.lang.String realm = (java.lang.String) in.read_value(
            stringClass != null ? stringClass
            : (stringClass = loadClass("java.lang.String")));

        // Read as a primitive boolean, not a value type, and only after the three strings,
        // matching the argument order of this overload.
        final boolean caseSensitiveLogon = in.read_boolean();

        java.security.Principal result = null;
        try {
            result = target.login(user, password, realm, caseSensitiveLogon);
        } catch (final javax.security.auth.login.FailedLoginException ex) {
            final org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
            out.write_string("IDL:javax/security/auth/login/FailedLoginEx:1.0");

            out.write_value(ex,
                failedLoginExceptionClass != null
                ? failedLoginExceptionClass
                : (failedLoginExceptionClass = loadClass("javax.security.auth.login.FailedLoginException")));

            return out;
        }
        final org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();

        out.write_value((java.io.Serializable) result,
            principalClass != null ? principalClass
            : (principalClass = loadClass("java.security.Principal")));

        return out;
    }

    /**
     * Logout takes no arguments, so the input stream is never read; the result is written as a
     * plain boolean, so the base OutputStream type is enough.
     */
    private OutputStream logout(final org.omg.CORBA_2_3.portable.InputStream in,
        final ResponseHandler reply)
        throws Throwable {
        final boolean result = target.logout();

        final OutputStream out = reply.createReply();

        out.write_boolean(result);

        return out;
    }


    public org.omg.CORBA.ORB orb() {
        return _orb();
    }

    /**
     * Registers this object with the given ORB; the orb field is filled only if a delegate is
     * installed through _set_delegate.
     */
    public void orb(final org.omg.CORBA.ORB orb) {
        orb.connect(this);
    }

    public void setTarget(final java.rmi.Remote target) {
        // Throws ClassCastException when the Remote passed in is not an RMIAuthentication.
        this.target = (RMIAuthentication) target;
    }

    public org.omg.CORBA.Object thisObject() {
        return this;
    }

}
