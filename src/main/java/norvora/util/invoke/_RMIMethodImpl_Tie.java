package norvora.util.invoke;

import java.rmi.Remote;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;

/**
 * Server side of RMIMethod: reads the arguments of one of four invoke overloads and calls the
 * RMIMethodImpl given to setTarget.
 */
public class _RMIMethodImpl_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl
    implements javax.rmi.CORBA.Tie {


    public String[] _ids() {

        return _type_ids.clone();

    }


	public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in,
					org.omg.CORBA.portable.ResponseHandler reply)
			throws org.omg.CORBA.SystemException {

		try {

			org.omg.CORBA_2_3.portable.InputStream in =
				(org.omg.CORBA_2_3.portable.InputStream)_in;

			// The length picks the candidate name, for example 66 = "invoke" (6) +
			// "__CORBA_WStringValue" (20) + "__" plus the Object-array part (40). On a mismatch
			// the case falls into later cases, whose names have other lengths, and ends at
			// BAD_OPERATION.
			switch (method.length()) {
			case 66:
				if (method.equals("invoke__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object")) {
					return invokeTwoArgs(in, reply);
				}
			case 126:
				if (method.equals("invoke__CORBA_WStringValue__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object__CORBA_WStringValue__CORBA_WStringValue")) {
					return invokeFiveArgs(in, reply);
				}
			case 86:
				if (method.equals("invoke__CORBA_WStringValue__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object")) {
					return invokeThreeArgs(in, reply);
				}
			case 106:
				if (method.equals("invoke__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object__CORBA_WStringValue__CORBA_WStringValue")) {
					return invokeFourArgs(in, reply);
				}
			}
			throw new BAD_OPERATION();

		} catch(org.omg.CORBA.SystemException ex) {
			throw ex;
		} catch(Throwable ex) {
			// Only SvrRemoteException is sent back as a typed reply. Any other exception from the
			// target arrives here and is wrapped as UnknownException.
			throw new UnknownException(ex);
		}
	}


	public void _set_delegate(org.omg.CORBA.portable.Delegate delegate)
	{

		super._set_delegate(delegate);
		// orb is cached so deactivate can disconnect. Clearing the delegate also clears orb, so a
		// repeated deactivate does nothing.
		if (delegate != null)
			orb = _orb();
		else
			orb = null;

	}


    static Class loadClass(String name_) {
        try {
	        return Class.forName(name_);
        } catch(ClassNotFoundException ex_) {
            throw new NoClassDefFoundError(ex_.getMessage());
        }
    }


	public void deactivate() {

		if (orb != null) {
			// Disconnect must run before _set_delegate(null), which sets orb to null.
			orb.disconnect(this);
			_set_delegate(null);
		}

	}


	public Remote getTarget() {

		return target;

	}


	private org.omg.CORBA.portable.OutputStream invokeFiveArgs(org.omg.CORBA_2_3.portable.InputStream in,
		ResponseHandler reply)
		throws Throwable
	{

		// The values must be read in the order the operation name lists them: url, method, args,
		// username, password. Any other order would decode the wrong values.
		java.lang.String url = (java.lang.String)in.read_value((stringClass != null ?
			stringClass :
			(stringClass = loadClass("java.lang.String"))));

		java.lang.String method = (java.lang.String)in.read_value((stringClass != null ?
			stringClass :
			(stringClass = loadClass("java.lang.String"))));

		java.lang.Object[] args = (java.lang.Object[])in.read_value((objectArrayClass != null ?
			objectArrayClass :
			(objectArrayClass = loadClass("[Ljava.lang.Object;"))));

		java.lang.String username = (java.lang.String)in.read_value((stringClass != null ?
			stringClass :
			(stringClass = loadClass("java.lang.String"))));

		java.lang.String password = (java.lang.String)in.read_value((stringClass != null ?
			stringClass :
			(stringClass = loadClass("java.lang.String"))));

		java.lang.Object result;

		try {
			result = target.invoke(url, method, args, username, password);
		} catch(norvora.util.exception.SvrRemoteException ex) {

			org.omg.CORBA_2_3.portable.OutputStream _out =
				(org.omg.CORBA_2_3.portable.OutputStream)reply.createExceptionReply();
			// The id string is written before the value so that the caller can read the id first
			// and then choose the type. It must stay exactly as the caller expects it.
			_out.write_string("IDL:norvora/util/_exception/SvrRemoteEx:1.0");

			_out.write_value(ex, (svrRemoteExceptionClass != null ?
				svrRemoteExceptionClass :
				(svrRemoteExceptionClass = loadClass("norvora.util.exception.SvrRemoteException"))));

			return _out;

		}

		org.omg.CORBA.portable.OutputStream _out = reply.createReply();

		// writeAny sends the runtime type along with the value, so a result of any type, including
		// null, can be returned.
		javax.rmi.CORBA.Util.writeAny(_out, result);

		return _out;

	}


	private org.omg.CORBA.portable.OutputStream invokeFourArgs(org.omg.CORBA_2_3.portable.InputStream in,
		ResponseHandler reply)
		throws Throwable
	{

		java.lang.String method = (java.lang.String)in.read_value((stringClass != null ?
			stringClass :
			(stringClass = loadClass("java.lang.String"))));

		java.lang.Object[] args = (java.lang.Object[])in.read_value((objectArrayClass != null ?
			objectArrayClass :
			(objectArrayClass = loadClass("[Ljava.lang.Object;"))));

		java.lang.String username = (java.lang.String)in.read_value((stringClass != null ?
			stringClass :
			(stringClass = loadClass("java.lang.String"))));

		java.lang.String password = (java.lang.String)in.read_value((stringClass != null ?
			stringClass :
			(stringClass = loadClass("java.lang.String"))));

		java.lang.Object result;

		try {
			result = target.invoke(method, args, username, password);
		} catch(norvora.util.exception.SvrRemoteException ex) {

			org.omg.CORBA_2_3.portable.OutputStream _out =
				(org.omg.CORBA_2_3.portable.OutputStream)reply.createExceptionReply();
			_out.write_string("IDL:norvora/util/_exception/SvrRemoteEx:1.0");

			_out.write_value(ex, (svrRemoteExceptionClass != null ?
				svrRemoteExceptionClass :
				(svrRemoteExceptionClass = loadClass("norvora.util.exception.SvrRemoteException"))));

			return _out;

		}

		org.omg.CORBA.portable.OutputStream _out = reply.createReply();

		javax.rmi.CORBA.Util.writeAny(_out, result);

		return _out;

	}


	private org.omg.CORBA.portable.OutputStream invokeTwoArgs(org.omg.CORBA_2_3.portable.InputStream in,
		ResponseHandler reply)
		throws Throwable
	{

		java.lang.String method = (java.lang.String)in.read_value((stringClass != null ?
			stringClass :
			(stringClass = loadClass("java.lang.String"))));

		java.lang.Object[] args = (java.lang.Object[])in.read_value((objectArrayClass != null ?
			objectArrayClass :
			(objectArrayClass = loadClass("[Ljava.lang.Object;"))));

		java.lang.Object result;

		try {
			result = target.invoke(method, args);
		} catch(norvora.util.exception.SvrRemoteException ex) {

			org.omg.CORBA_2_3.portable.OutputStream _out =
				(org.omg.CORBA_2_3.portable.OutputStream)reply.createExceptionReply();
			_out.write_string("IDL:norvora/util/_exception/SvrRemoteEx:1.0");

			_out.write_value(ex, (svrRemoteExceptionClass != null ?
				svrRemoteExceptionClass :
				(svrRemoteExceptionClass = loadClass("norvora.util.exception.SvrRemoteException"))));

			return _out;

		}

		org.omg.CORBA.portable.OutputStream _out = reply.createReply();

		javax.rmi.CORBA.Util.writeAny(_out, result);

		return _out;

	}


	private org.omg.CORBA.portable.OutputStream invokeThreeArgs(org.omg.CORBA_2_3.portable.InputStream in,
		ResponseHandler reply)
		throws Throwable
	{

		java.lang.String method = (java.lang.String)in.read_value((stringClass != null ?
			stringClass :
			(stringClass = loadClass("java.lang.String"))));

		// In this overload the user string comes before args, which matches the 86-character name.
		java.lang.String user = (java.lang.String)in.read_value((stringClass != null ?
			stringClass :
			(stringClass = loadClass("java.lang.String"))));

		java.lang.Object[] args = (java.lang.Object[])in.read_value((objectArrayClass != null ?
			objectArrayClass :
			(objectArrayClass = loadClass("[Ljava.lang.Object;"))));

		java.lang.Object result;

		try {
			result = target.invoke(method, user, args);
		} catch(norvora.util.exception.SvrRemoteException ex) {

			org.omg.CORBA_2_3.portable.OutputStream _out =
				(org.omg.CORBA_2_3.portable.OutputStream)reply.createExceptionReply();
			_out.write_string("IDL:norvora/util/_exception/SvrRemoteEx:1.0");

			_out.write_value(ex, (svrRemoteExceptionClass != null ?
				svrRemoteExceptionClass :
				(svrRemoteExceptionClass = loadClass("norvora.util.exception.SvrRemoteException"))));

			return _out;

		}

		org.omg.CORBA.portable.OutputStream _out = reply.createReply();

		javax.rmi.CORBA.Util.writeAny(_out, result);

		return _out;

	}


	public org.omg.CORBA.ORB orb() {

		return _orb();

	}


	public void orb(org.omg.CORBA.ORB orb) {

		orb.connect(this);

	}


	public void setTarget(Remote target) {

		// Any Remote that is not an RMIMethodImpl fails here with ClassCastException.
		this.target = (norvora.util.invoke.RMIMethodImpl)target;

	}


	public org.omg.CORBA.Object thisObject() {

		return this;

	}


	private norvora.util.invoke.RMIMethodImpl target = null;
	private org.omg.CORBA.ORB orb = null;
	/**
	 * The tie answers for both RMIMethod and Method.
	 */
	private static final String[] _type_ids = {
		"RMI:norvora.util.invoke.RMIMethod:0000000000000000",
		"RMI:norvora.util.invoke.Method:0000000000000000"};
	/**
	 * Each class is loaded on first use and then reused. A failed load surfaces as
	 * NoClassDefFoundError.
	 */
	static Class stringClass;
	static Class objectArrayClass;
	static Class svrRemoteExceptionClass;

}
