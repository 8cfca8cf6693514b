/*
 * A client-side RMI-IIOP stub for the authentication service, forwarding each login variant and
 * logout either to a servant in the same process or across the ORB. Every method loops: when
 * Util.isLocal reports a co-located object it calls the servant directly and copies results and
 * exceptions, otherwise it marshals arguments into a request, invokes it and unmarshals the reply
 * or a declared exception. A RemarshalException or a null ServantObject makes the loop start over.
 * The static Class fields are shared by all methods and filled on first use through loadClass.
 */
package norvora.util.security;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.security.Principal;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;
import javax.security.auth.login.FailedLoginException;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _Authentication_Stub extends Stub implements Authentication {

  /**
   * Repository ids the stub advertises, most derived interface first, as returned by _ids.
   */
  private static final String[] _type_ids = {
    "RMI:norvora.util.security.Authentication:0000000000000000",
    "RMI:norvora.util.security.AuthenticationBase:0000000000000000"
  };

  /**
   * Returns a copy so callers cannot change the shared static array.
   */
  public String[] _ids() {
    return _type_ids.clone();
  }

  /**
   * Turns a checked ClassNotFoundException into a NoClassDefFoundError, so the lazy lookups in
   * expressions need no try blocks of their own.
   */
  static Class loadClass(String className) {

    try {

      return Class.forName(className);
    } catch (ClassNotFoundException e) {

      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  // Lazily resolved classes used for value marshalling.
  static Class stringClass;
  static Class principalClass;
  static Class failedLoginClass;
  static Class authenticationBaseClass;

  /**
   * Two-argument login, sent under the operation name that encodes two wide-string value
   * parameters; the name must match the one the server side dispatches on.
   */
  public Principal login(final String _user, final String _password)
    throws FailedLoginException, RemoteException {

    // Repeats until a return or throw; a null ServantObject and a RemarshalException both lead
    // here again.
    while (true) {

      if (Util.isLocal(this)) {

        // Asks the ORB for the local servant, checked against AuthenticationBase; a null result
        // means no local servant can be used right now, so the loop tries again.
        ServantObject _so = _servant_preinvoke(
          "login__CORBA_WStringValue__CORBA_WStringValue",
          authenticationBaseClass == null
            ? authenticationBaseClass = loadClass(
              "norvora.util.security.AuthenticationBase")
            : authenticationBaseClass);

        if (_so == null) {

          continue;
        }

        try {

          // The result is copied with Util.copyObject so the caller gets by-value semantics, as it
          // would over the wire, rather than sharing the servant's object.
          return (Principal) Util.copyObject(
            ((AuthenticationBase) _so.servant).login(_user, _password),
            _orb());
        } catch (Throwable ex) {

          // The exception is copied for the same reason; only FailedLoginException is declared, so
          // it is rethrown as is and anything else goes through Util.wrapException.
          Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());

          if (exCopy instanceof FailedLoginException) {

            throw (FailedLoginException) exCopy;
          }

          throw Util.wrapException(exCopy);
        } finally {

          // Runs on every exit from the local call, so each successful preinvoke is paired with a
          // postinvoke.
          _servant_postinvoke(_so);
        }
      }

      InputStream _is = null;

      try {

        try {

          // The true flag asks for a reply, which the Principal result needs.
          OutputStream _os = (OutputStream) _request(
            "login__CORBA_WStringValue__CORBA_WStringValue", true);
          // Arguments are written in declaration order, user then password; the receiving side
          // reads them in that same order.
          _os.write_value(_user, stringClass == null
            ? stringClass = loadClass("java.lang.String")
            : stringClass);
          _os.write_value(_password, stringClass == null
            ? stringClass = loadClass("java.lang.String")
            : stringClass);
          _is = (InputStream) _invoke(_os);

          return (Principal) _is.read_value(principalClass == null
            ? principalClass = loadClass("java.security.Principal")
            : principalClass);
        } catch (ApplicationException ex) {

          // A declared exception arrives as an ApplicationException whose stream starts with the
          // exception's repository id string.
          _is = (InputStream) ex.getInputStream();
          String _id = _is.read_string();

          // Only the id matching FailedLoginException is unmarshalled into that type; any other id
          // becomes an UnexpectedException carrying the id.
          if (_id.equals("IDL:javax/security/auth/login/FailedLoginEx:1.0")) {

            throw (FailedLoginException) _is.read_value(
              failedLoginClass == null
                ? failedLoginClass = loadClass(
                  "javax.security.auth.login.FailedLoginException")
                : failedLoginClass);
          } else {

            throw new UnexpectedException(_id);
          }
        } catch (RemarshalException ex) {
          // Retry the request.
        }
      } catch (SystemException ex) {

        // ORB system exceptions are mapped to the matching RemoteException before reaching the
        // caller.
        throw Util.mapSystemException(ex);
      } finally {

        // Releases the reply stream on every path, including the retry after RemarshalException;
        // _is may still be null there.
        _releaseReply(_is);
      }
    }
  }

  /**
   * Same pattern as the two-argument login, with the realm written as a third string value after
   * user and password.
   */
  public Principal login(final String _user, final String _password,
    final String _realm)
    throws FailedLoginException, RemoteException {

    while (true) {

      if (Util.isLocal(this)) {

        ServantObject _so = _servant_preinvoke(
          "login__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue",
          authenticationBaseClass == null
            ? authenticationBaseClass = loadClass(
              "norvora.util.security.AuthenticationBase")
            : authenticationBaseClass);

        if (_so == null) {

          continue;
        }

        try {

          return (Principal) Util.copyObject(
            ((AuthenticationBase) _so.servant).login(_user, _password,
                _realm),
            _orb());
        } catch (Throwable ex) {

          Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());

          if (exCopy instanceof FailedLoginException) {

            throw (FailedLoginException) exCopy;
          }

          throw Util.wrapException(exCopy);
        } finally {

          _servant_postinvoke(_so);
        }
      }

      InputStream _is = null;

      try {

        try {

          OutputStream _os = (OutputStream) _request(
            "login__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue",
            true);
          _os.write_value(_user, stringClass == null
            ? stringClass = loadClass("java.lang.String")
            : stringClass);
          _os.write_value(_password, stringClass == null
            ? stringClass = loadClass("java.lang.String")
            : stringClass);
          _os.write_value(_realm, stringClass == null
            ? stringClass = loadClass("java.lang.String")
            : stringClass);
          _is = (InputStream) _invoke(_os);

          return (Principal) _is.read_value(principalClass == null
            ? principalClass = loadClass("java.security.Principal")
            : principalClass);
        } catch (ApplicationException ex) {

          _is = (InputStream) ex.getInputStream();
          String _id = _is.read_string();

          if (_id.equals("IDL:javax/security/auth/login/FailedLoginEx:1.0")) {

            throw (FailedLoginException) _is.read_value(
              failedLoginClass == null
                ? failedLoginClass = loadClass(
                  "javax.security.auth.login.FailedLoginException")
                : failedLoginClass);
          } else {

            throw new UnexpectedException(_id);
          }
        } catch (RemarshalException ex) {
          // Retry the request.
        }
      } catch (SystemException ex) {

        throw Util.mapSystemException(ex);
      } finally {

        _releaseReply(_is);
      }
    }
  }

  /**
   * Adds a flag after the three strings; its operation name ends in boolean to tell it apart from
   * the other overloads.
   */
  public Principal login(final String _user, final String _password,
    final String _realm, final boolean caseSensitiveLogon)
    throws FailedLoginException, RemoteException {

    while (true) {

      if (Util.isLocal(this)) {

        ServantObject _so = _servant_preinvoke(
          "login__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__boolean",
          authenticationBaseClass == null
            ? authenticationBaseClass = loadClass(
              "norvora.util.security.AuthenticationBase")
            : authenticationBaseClass);

        if (_so == null) {

          continue;
        }

        try {

          return (Principal) Util.copyObject(
            ((AuthenticationBase) _so.servant).login(_user, _password,
                _realm, caseSensitiveLogon),
            _orb());
        } catch (Throwable ex) {

          Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());

          if (exCopy instanceof FailedLoginException) {

            throw (FailedLoginException) exCopy;
          }

          throw Util.wrapException(exCopy);
        } finally {

          _servant_postinvoke(_so);
        }
      }

      InputStream _is = null;

      try {

        try {

          OutputStream _os = (OutputStream) _request(
            "login__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__boolean",
            true);
          _os.write_value(_user, stringClass == null
            ? stringClass = loadClass("java.lang.String")
            : stringClass);
          _os.write_value(_password, stringClass == null
            ? stringClass = loadClass("java.lang.String")
            : stringClass);
          _os.write_value(_realm, stringClass == null
            ? stringClass = loadClass("java.lang.String")
            : stringClass);
          // The flag is a primitive, so it is written with write_boolean rather than as a value
          // type.
          _os.write_boolean(caseSensitiveLogon);
          _is = (InputStream) _invoke(_os);

          return (Principal) _is.read_value(principalClass == null
            ? principalClass = loadClass("java.security.Principal")
            : principalClass);
        } catch (ApplicationException ex) {

          _is = (InputStream) ex.getInputStream();
          String _id = _is.read_string();

          if (_id.equals("IDL:javax/security/auth/login/FailedLoginEx:1.0")) {

            throw (FailedLoginException) _is.read_value(
              failedLoginClass == null
                ? failedLoginClass = loadClass(
                  "javax.security.auth.login.FailedLoginException")
                : failedLoginClass);
          } else {

            throw new UnexpectedException(_id);
          }
        } catch (RemarshalException ex) {
          // Retry the request.
        }
      } catch (SystemException ex) {

        throw Util.mapSystemException(ex);
      } finally {

        _releaseReply(_is);
      }
    }
  }

  /**
   * Logout takes no arguments and declares no application exceptions, so any ApplicationException
   * is reported as an UnexpectedException.
   */
  public boolean logout() throws RemoteException {

    while (true) {

      if (Util.isLocal(this)) {

        ServantObject _so = _servant_preinvoke("logout",
          authenticationBaseClass == null
            ? authenticationBaseClass = loadClass(
              "norvora.util.security.AuthenticationBase")
            : authenticationBaseClass);

        if (_so == null) {

          continue;
        }

        try {

          // A primitive boolean result needs no copyObject, unlike the Principal returned by
          // login.
          return ((AuthenticationBase) _so.servant).logout();
        } catch (Throwable ex) {

          // The exception is still copied before Util.wrapException, keeping the caller separate
          // from the servant's objects.
          throw Util.wrapException(
            (Throwable) Util.copyObject(ex, _orb()));
        } finally {

          _servant_postinvoke(_so);
        }
      }

      // The base CORBA InputStream is enough here because only a boolean and a string are read,
      // with no value types.
      org.omg.CORBA.portable.InputStream _is = null;

      try {

        try {

          // The request carries no arguments, so it is invoked right after it is created.
          _is = _invoke(_request("logout", true));

          return _is.read_boolean();
        } catch (ApplicationException ex) {

          _is = ex.getInputStream();

          throw new UnexpectedException(_is.read_string());
        } catch (RemarshalException ex) {
          // Retry the request.
        }
      } catch (SystemException ex) {

        throw Util.mapSystemException(ex);
      } finally {

        _releaseReply(_is);
      }
    }
  }
}
