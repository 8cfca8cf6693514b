package norvora.util.invoke;

import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Util;

public class _RMIMethod_Stub extends javax.rmi.CORBA.Stub
    implements norvora.util.invoke.RMIMethod {


    public String[] _ids() {

        return _type_ids.clone();

    }


    public java.lang.Object invoke(java.lang.String method, java.lang.Object[] args)
        throws norvora.util.exception.SvrRemoteException, java.rmi.RemoteException
	{

		return call("invoke__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object",
			new java.lang.Object[] {method, args},
			(servant, a) -> servant.invoke((java.lang.String)a[0], (java.lang.Object[])a[1]));

	}


    public java.lang.Object invoke(java.lang.String method, java.lang.String user, java.lang.Object[] args)
        throws norvora.util.exception.SvrRemoteException, java.rmi.RemoteException
	{

		return call("invoke__CORBA_WStringValue__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object",
			new java.lang.Object[] {method, user, args},
			(servant, a) -> servant.invoke((java.lang.String)a[0], (java.lang.String)a[1],
				(java.lang.Object[])a[2]));

	}


    public java.lang.Object invoke(java.lang.String method, java.lang.Object[] args,
        java.lang.String username, java.lang.String password)
        throws norvora.util.exception.SvrRemoteException, java.rmi.RemoteException
	{

		return call("invoke__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object__CORBA_WStringValue__CORBA_WStringValue",
			new java.lang.Object[] {method, args, username, password},
			(servant, a) -> servant.invoke((java.lang.String)a[0], (java.lang.Object[])a[1],
				(java.lang.String)a[2], (java.lang.String)a[3]));

	}


    public java.lang.Object invoke(java.lang.String url, java.lang.String method, java.lang.Object[] args,
        java.lang.String username, java.lang.String password)
        throws norvora.util.exception.SvrRemoteException, java.rmi.RemoteException
	{

		return call("invoke__CORBA_WStringValue__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object__CORBA_WStringValue__CORBA_WStringValue",
			new java.lang.Object[] {url, method, args, username, password},
			(servant, a) -> servant.invoke((java.lang.String)a[0], (java.lang.String)a[1],
				(java.lang.Object[])a[2], (java.lang.String)a[3], (java.lang.String)a[4]));

	}


	/*
	 * One invoke form run on the local servant with copied arguments.
	 */
	private interface LocalCall {

		java.lang.Object on(norvora.util.invoke.RMIMethod servant, java.lang.Object[] args)
			throws java.lang.Exception;

	}


	/*
	 * Sends the operation with its arguments, each a String or an Object[], written in order, or
	 * runs it on the servant when that is local.
	 */
	private java.lang.Object call(String operation, java.lang.Object[] arguments, LocalCall local)
		throws norvora.util.exception.SvrRemoteException, java.rmi.RemoteException
	{

		do {/*While trick*/

			if (Util.isLocal(this)) {

				/*servant_preinvoke*/

				org.omg.CORBA.portable.ServantObject _so =
					_servant_preinvoke(operation,
						(rmiMethodClass != null ?
						rmiMethodClass :
						(rmiMethodClass = _RMIMethodHome_Stub.loadClass("norvora.util.invoke.RMIMethod"))));

				if (_so != null) {

					try {

						return Util.copyObject(
							local.on((norvora.util.invoke.RMIMethod)_so.servant,
								Util.copyObjects(arguments, _orb())),
							_orb());

					} catch (Throwable _ex ) {
						Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
						if (_exCopy instanceof norvora.util.exception.SvrRemoteException)
							throw (norvora.util.exception.SvrRemoteException)_exCopy;
						throw Util.wrapException(_exCopy);
					} finally {
						_servant_postinvoke(_so);
					}

				}

				continue;

			}

			/*_invoke*/

			org.omg.CORBA_2_3.portable.InputStream _in = null;

			try {

				try {

					org.omg.CORBA_2_3.portable.OutputStream _out =
						(org.omg.CORBA_2_3.portable.OutputStream)_request(operation, true);

					for (java.lang.Object _arg : arguments) {
						_out.write_value((java.io.Serializable)_arg, _arg instanceof java.lang.Object[] ?
							(objectArrayClass != null ?
							objectArrayClass :
							(objectArrayClass = _RMIMethodHome_Stub.loadClass("[Ljava.lang.Object;"))) :
							(stringClass != null ?
							stringClass :
							(stringClass = _RMIMethodHome_Stub.loadClass("java.lang.String"))));
					}

					_in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);

					return Util.readAny(_in);

				} catch(org.omg.CORBA.portable.ApplicationException _ex ) {

					_in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();

					String _id = _in.read_string();

					if (_id.equals("IDL:norvora/util/_exception/SvrRemoteEx:1.0"))
						throw (norvora.util.exception.SvrRemoteException)
							_in.read_value(svrRemoteExceptionClass != null ?
								svrRemoteExceptionClass :
								(svrRemoteExceptionClass =
								_RMIMethodHome_Stub.loadClass("norvora.util.exception.SvrRemoteException")));

					throw new UnexpectedException(_id);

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


    private static final String[] _type_ids = {
        "RMI:norvora.util.invoke.RMIMethod:0000000000000000",
        "RMI:norvora.util.invoke.Method:0000000000000000"
    };
    static Class rmiMethodClass;
    static Class stringClass;
    static Class objectArrayClass;
    static Class svrRemoteExceptionClass;

}
