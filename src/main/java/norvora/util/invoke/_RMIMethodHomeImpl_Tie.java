package norvora.util.invoke;

import java.rmi.Remote;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;

/**
 * Server side of RMIMethodHome: routes each incoming "create" request to the RMIMethodHomeImpl
 * given to setTarget.
 */
public class _RMIMethodHomeImpl_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl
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

			if (method.equals("create")) {
					
				return create(in, reply);

			}
			throw new BAD_OPERATION();

		} catch(org.omg.CORBA.SystemException ex) {
			throw ex;
		} catch(Throwable ex) {
			// SystemExceptions pass through unchanged; any other failure from the target reaches
			// the caller as UnknownException.
			throw new UnknownException(ex);
		}
	}


	public void _set_delegate(org.omg.CORBA.portable.Delegate delegate)
	{

		super._set_delegate(delegate);
		// orb is cached only here, so deactivate can disconnect. A null delegate clears it, which
		// makes a second deactivate do nothing.
		if (delegate != null)
			orb = _orb();
		else
			orb = null;

	}

	private org.omg.CORBA.portable.OutputStream create(org.omg.CORBA_2_3.portable.InputStream in,
		ResponseHandler reply)
		throws Throwable
	{

		norvora.util.invoke.RMIMethod result = target.create();

		org.omg.CORBA.portable.OutputStream _out = reply.createReply();

		javax.rmi.CORBA.Util.writeRemoteObject(_out, result);

		return _out;

	}


	public void deactivate() {

		if (orb != null) {
			// Disconnect must come first, because _set_delegate(null) sets orb to null.
			orb.disconnect(this);
			_set_delegate(null);
		}

	}


	public Remote getTarget() {

		return target;

	}


	public org.omg.CORBA.ORB orb() {

		return _orb();

	}


	public void orb(org.omg.CORBA.ORB orb) {

		orb.connect(this);

	}


	public void setTarget(Remote target) {

		this.target = (norvora.util.invoke.RMIMethodHomeImpl)target;

	}


	public org.omg.CORBA.Object thisObject() {

		return this;

	}


	private norvora.util.invoke.RMIMethodHomeImpl target = null;
	private org.omg.CORBA.ORB orb = null;
	/**
	 * Must list the same id as _RMIMethodHome_Stub, or the two sides will not match.
	 */
	private static final String[] _type_ids = {
		"RMI:norvora.util.invoke.RMIMethodHome:0000000000000000"};

}
