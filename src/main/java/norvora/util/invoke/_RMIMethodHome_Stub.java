package norvora.util.invoke;

import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Util;

public class _RMIMethodHome_Stub extends javax.rmi.CORBA.Stub
    implements norvora.util.invoke.RMIMethodHome {


    public String[] _ids() {

        return _type_ids.clone();

    }


    public norvora.util.invoke.RMIMethod create()
        throws java.rmi.RemoteException
	{

		// Each pass tries the call once. continue restarts it when no local servant is handed out
		// or the request has to be remarshalled.
		do {/*While trick*/

			if (Util.isLocal(this)) {

				/*servant_preinvoke*/

				org.omg.CORBA.portable.ServantObject _so =
					_servant_preinvoke("create",
						(norvora.util.invoke._RMIMethodHome_Stub.rmiMethodHomeClass != null ?
						norvora.util.invoke._RMIMethodHome_Stub.rmiMethodHomeClass :
						(norvora.util.invoke._RMIMethodHome_Stub.rmiMethodHomeClass =
						norvora.util.invoke._RMIMethodHome_Stub.loadClass("norvora.util.invoke.RMIMethodHome"))));

				if (_so != null) {

					try {

						// The result is copied so that a local call has the same by-value
						// behaviour as a remote one.
						return 
							(norvora.util.invoke.RMIMethod)
							Util.copyObject((
							(norvora.util.invoke.RMIMethodHome)
							_so.servant).create(),
								_orb());

					} catch (Throwable _ex ) {
						throw Util.wrapException((Throwable)Util.copyObject(_ex, _orb()));
					} finally {
						// Runs on every exit, so each preinvoke is paired with a postinvoke.
						_servant_postinvoke(_so);
					}

				}

				continue;

			}

			/*_invoke*/

			org.omg.CORBA.portable.InputStream _in = null;

			try {

				try {

					_in = _invoke(_request("create", true));

					return (norvora.util.invoke.RMIMethod)
						_in.read_Object(norvora.util.invoke._RMIMethodHome_Stub.rmiMethodClass != null ?
							norvora.util.invoke._RMIMethodHome_Stub.rmiMethodClass :
							(norvora.util.invoke._RMIMethodHome_Stub.rmiMethodClass =
							norvora.util.invoke._RMIMethodHome_Stub.loadClass("norvora.util.invoke.RMIMethod")));

				} catch(org.omg.CORBA.portable.ApplicationException _ex ) {

					_in = _ex.getInputStream();

					// create declares no application exception, so any exception id in the reply
					// becomes UnexpectedException.
					throw new UnexpectedException(_in.read_string());

				} catch( org.omg.CORBA.portable.RemarshalException _ex ) {
					continue;
				}

			} catch( org.omg.CORBA.SystemException _ex ) {
				throw Util.mapSystemException(_ex);
			} finally {
				_releaseReply(_in);
			}

		} while(true);

	}


    /**
     * Turns the checked exception into an Error, so the lookup can sit inside the cached-class
     * expressions.
     */
    static Class loadClass(String name_) {
        try {
	        return Class.forName(name_);
        } catch(ClassNotFoundException ex_) {
            throw new NoClassDefFoundError(ex_.getMessage());
        }
    }


    private static final String[] _type_ids = {
        "RMI:norvora.util.invoke.RMIMethodHome:0000000000000000"
    };
    static Class rmiMethodClass;
    static Class rmiMethodHomeClass;

}
