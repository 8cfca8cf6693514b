/*
 * Acts as the client-side proxy for AuthenticationBase over RMI-IIOP: each of the three login
 * overloads and logout either sends a CORBA request to a remote object or, when Util.isLocal says
 * the target lives in the same ORB, calls the servant directly. Remote calls write arguments to an
 * output stream and read the reply, turning declared application exceptions back into Java
 * exceptions. Local calls bracket the servant call with _servant_preinvoke and _servant_postinvoke
 * and copy results and exceptions through the ORB. All methods share four static Class fields that
 * classForName fills lazily. Every method loops until it returns or throws, so remarshal requests
 * and a missing local servant cause a retry.
 */
package norvora.util.security;

import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Extends the portable Stub so that _request, _invoke, _releaseReply and the servant
 * pre/post-invoke hooks are available, and advertises the remote interface through _ids.
 */
public class _AuthenticationBase_Stub extends javax.rmi.CORBA.Stub implements
        norvora.util.security.AuthenticationBase, java.rmi.Remote {

  // Constructors

  /**
   * Default constructor
   */
  public _AuthenticationBase_Stub() {
  }

  // Methods

  @Override
  public String[] _ids() {
    // Returns a copy so callers cannot alter the shared static type-ID array.
    return _type_ids.clone();
  }

  /*
   * See {@link norvora.util.security.AuthenticationBase#login(String,String)}
   */
  public java.security.Principal login(java.lang.String user, java.lang.String password)
      throws javax.security.auth.login.FailedLoginException,
      java.rmi.RemoteException {

    // Loops only to retry: a RemarshalException or a null servant object falls through to the next
    // pass, and every other path returns or throws.
    for (;;) {
      // Chooses per attempt, so a retry can switch between the remote and the local path.
      if (!Util.isLocal(this)) {
        // Starts as null so the finally block can release the reply even when _request or _invoke
        // throws before any reply exists.
        org.omg.CORBA_2_3.portable.InputStream _in = null;
        try {
          // The operation name encodes the parameter types, which lets the server tell the
          // overloads apart; true asks for a response.
          org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
              "login__CORBA_WStringValue__CORBA_WStringValue", true);
          // Strings go out as value types, and the Class is looked up once and then reused from
          // the static field.
          _out.write_value(user, (stringClass != null) ? stringClass
              : (stringClass = classForName("java.lang.String")));
          _out.write_value(password, (stringClass != null) ? stringClass
              : (stringClass = classForName("java.lang.String")));
          _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
          // The Principal comes back as a value type and is cast to the declared return type.
          return (java.security.Principal) _in
              .read_value((principalClass != null) ? principalClass
                  : (principalClass = classForName("java.security.Principal")));
        } catch (ApplicationException _ex) {
          // An ApplicationException means the server threw a checked exception, and its reply
          // stream begins with that exception's repository ID.
          try {
            _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
            String _id = _in.read_string();
            // Only the FailedLoginException ID is turned back into the declared exception; any
            // other ID becomes an UnexpectedException carrying that ID.
            if (_id.equals("IDL:javax/security/auth/login/FailedLoginEx:1.0"))
              throw (javax.security.auth.login.FailedLoginException) _in
                  .read_value((failedLoginExceptionClass != null)
                      ? failedLoginExceptionClass
                      : (failedLoginExceptionClass = classForName(
                          "javax.security.auth.login.FailedLoginException")));
            else
              throw new UnexpectedException(_id);
          } catch (SystemException ex) {
            // A system exception while reading the exception body becomes the matching
            // RemoteException.
            throw Util.mapSystemException(ex);
          }
        } catch (RemarshalException _rx) {
          // retry the request
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          // Runs on every path, including retries, so the reply stream is handed back before the
          // next attempt.
          _releaseReply(_in);
        }
      } else {
        // The operation name and interface class tell the ORB which servant method is needed and
        // what type it must be.
        ServantObject _so = _servant_preinvoke(
            "login__CORBA_WStringValue__CORBA_WStringValue",
            (authenticationBaseClass != null) ? authenticationBaseClass
                : (authenticationBaseClass = classForName(
                    "norvora.util.security.AuthenticationBase")));
        // A null result means the servant cannot be used locally now, so the loop starts over and
        // checks Util.isLocal again.
        if (_so == null)
          continue;
        try {
          // The result is copied through the ORB so the caller gets pass-by-value behaviour as if
          // the call had gone over the wire.
          return (java.security.Principal) Util.copyObject(
              ((norvora.util.security.AuthenticationBase) _so.servant).login(user, password),
              _orb());
        } catch (Throwable _ex) {
          // The exception is copied for the same reason; FailedLoginException is rethrown as
          // declared, and wrapException turns anything else into what a remote caller would see.
          Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
          if (_exCopy instanceof javax.security.auth.login.FailedLoginException)
            throw (javax.security.auth.login.FailedLoginException) _exCopy;
          throw Util.wrapException(_exCopy);
        } finally {
          // Always releases the servant object obtained by preinvoke, even when the call throws.
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /*
   * See {@link norvora.util.security.AuthenticationBase#login(String,String,String)}
   */
  public java.security.Principal login(java.lang.String user, java.lang.String password,
      java.lang.String realm) throws javax.security.auth.login.FailedLoginException,
      java.rmi.RemoteException {

    // Same protocol as the two-argument login, with realm as a third value-type argument.
    for (;;) {
      if (!Util.isLocal(this)) {
        org.omg.CORBA_2_3.portable.InputStream _in = null;
        try {
          org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
              "login__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue",
              true);
          _out.write_value(user, (stringClass != null) ? stringClass
              : (stringClass = classForName("java.lang.String")));
          _out.write_value(password, (stringClass != null) ? stringClass
              : (stringClass = classForName("java.lang.String")));
          // Arguments must be written in the same order the server reads them: user, password,
          // then realm.
          _out.write_value(realm, (stringClass != null) ? stringClass
              : (stringClass = classForName("java.lang.String")));
          _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
          return (java.security.Principal) _in
              .read_value((principalClass != null) ? principalClass
                  : (principalClass = classForName("java.security.Principal")));
        } catch (ApplicationException _ex) {
          try {
            _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
            String _id = _in.read_string();
            if (_id.equals("IDL:javax/security/auth/login/FailedLoginEx:1.0"))
              throw (javax.security.auth.login.FailedLoginException) _in
                  .read_value((failedLoginExceptionClass != null)
                      ? failedLoginExceptionClass
                      : (failedLoginExceptionClass = classForName(
                          "javax.security.auth.login.FailedLoginException")));
            else
              throw new UnexpectedException(_id);
          } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
          }
        } catch (RemarshalException _rx) {
          // retry the request
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(_in);
        }
      } else {
        // The operation name must match the remote branch's name so the servant lookup targets the
        // three-argument overload.
        ServantObject _so = _servant_preinvoke(
            "login__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue",
            (authenticationBaseClass != null) ? authenticationBaseClass
                : (authenticationBaseClass = classForName(
                    "norvora.util.security.AuthenticationBase")));
        if (_so == null)
          continue;
        try {
          return (java.security.Principal) Util.copyObject(
              ((norvora.util.security.AuthenticationBase) _so.servant).login(user, password, realm),
              _orb());
        } catch (Throwable _ex) {
          Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
          if (_exCopy instanceof javax.security.auth.login.FailedLoginException)
            throw (javax.security.auth.login.FailedLoginException) _exCopy;
          throw Util.wrapException(_exCopy);
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /*
   * See {@link norvora.util.security.AuthenticationBase#login(String,String,String,boolean)}
   */
  public java.security.Principal login(java.lang.String user, java.lang.String password,
      java.lang.String realm, boolean caseSensitiveLogon)
      throws javax.security.auth.login.FailedLoginException,
      java.rmi.RemoteException {

    // Same protocol again, adding a trailing boolean flag.
    for (;;) {
      if (!Util.isLocal(this)) {
        org.omg.CORBA_2_3.portable.InputStream _in = null;
        try {
          org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
              "login__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__boolean",
              true);
          _out.write_value(user, (stringClass != null) ? stringClass
              : (stringClass = classForName("java.lang.String")));
          _out.write_value(password, (stringClass != null) ? stringClass
              : (stringClass = classForName("java.lang.String")));
          _out.write_value(realm, (stringClass != null) ? stringClass
              : (stringClass = classForName("java.lang.String")));
          // The flag is written as a primitive boolean and not as a value type, so it needs no
          // Class lookup.
          _out.write_boolean(caseSensitiveLogon);
          _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
          return (java.security.Principal) _in
              .read_value((principalClass != null) ? principalClass
                  : (principalClass = classForName("java.security.Principal")));
        } catch (ApplicationException _ex) {
          try {
            _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
            String _id = _in.read_string();
            if (_id.equals("IDL:javax/security/auth/login/FailedLoginEx:1.0"))
              throw (javax.security.auth.login.FailedLoginException) _in
                  .read_value((failedLoginExceptionClass != null)
                      ? failedLoginExceptionClass
                      : (failedLoginExceptionClass = classForName(
                          "javax.security.auth.login.FailedLoginException")));
            else
              throw new UnexpectedException(_id);
          } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
          }
        } catch (RemarshalException _rx) {
          // retry the request
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(_in);
        }
      } else {
        // Uses the four-parameter operation name, which matches the remote request above.
        ServantObject _so = _servant_preinvoke(
            "login__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__boolean",
            (authenticationBaseClass != null) ? authenticationBaseClass
                : (authenticationBaseClass = classForName(
                    "norvora.util.security.AuthenticationBase")));
        if (_so == null)
          continue;
        try {
          return (java.security.Principal) Util.copyObject(
              ((norvora.util.security.AuthenticationBase) _so.servant)
                  .login(user, password, realm, caseSensitiveLogon),
              _orb());
        } catch (Throwable _ex) {
          Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
          if (_exCopy instanceof javax.security.auth.login.FailedLoginException)
            throw (javax.security.auth.login.FailedLoginException) _exCopy;
          throw Util.wrapException(_exCopy);
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /*
   * See {@link norvora.util.security.AuthenticationBase#logout()}
   */
  public boolean logout() throws java.rmi.RemoteException {

    // Follows the same retry loop, but without arguments or checked application exceptions.
    for (;;) {
      if (!Util.isLocal(this)) {
        // A plain portable InputStream is enough here because only a primitive is read from the
        // reply.
        org.omg.CORBA.portable.InputStream _in = null;
        try {
          // The request carries no arguments, so it goes straight to _invoke.
          _in = _invoke(_request("logout", true));
          return _in.read_boolean();
        } catch (ApplicationException _ex) {
          try {
            _in = _ex.getInputStream();
            // Since logout declares no checked exception, any application exception ID is reported
            // as unexpected.
            throw new UnexpectedException(_in.read_string());
          } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
          }
        } catch (RemarshalException _rx) {
          // retry the request
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(_in);
        }
      } else {
        ServantObject _so = _servant_preinvoke("logout",
            (authenticationBaseClass != null) ? authenticationBaseClass
                : (authenticationBaseClass = classForName(
                    "norvora.util.security.AuthenticationBase")));
        if (_so == null)
          continue;
        try {
          // The boolean result is returned directly; there is no object to copy.
          return ((norvora.util.security.AuthenticationBase) _so.servant).logout();
        } catch (Throwable _ex) {
          // The thrown exception is copied through the ORB and wrapped, because logout has no
          // declared exception to rethrow as is.
          throw Util.wrapException((Throwable) Util.copyObject(_ex, _orb()));
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Loads a class by name, turning a missing class into a NoClassDefFoundError.
   */
  static Class classForName(String name) {
    // Turns a missing class into an unchecked error so the lookup can sit inside the conditional
    // expressions above without a throws clause.
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  // Class variables

  /**
   * Type IDs
   */
  private static final String[] _type_ids = {
      "RMI:norvora.util.security.AuthenticationBase:0000000000000000",};

  /**
   * Cached Class objects, null until first use and then set by the conditional expressions in the
   * methods; all methods share them.
   */
  static Class failedLoginExceptionClass;
  static Class stringClass;
  static Class principalClass;
  static Class authenticationBaseClass;
}
