/*
 * Client stub for AuthorizationService. isAuthorized writes the session, resource and action
 * sequences, the combining flag and an int, then returns the boolean reply. It retries up to the
 * tenth TRANSIENT failure and maps user exceptions to UNKNOWN.
 */
package FenreTra;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA.UserException;
import com.sybase.CORBA._Request;

import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.OutputStream;

class _st_AuthorizationService extends ObjectRef implements AuthorizationService
{
	_st_AuthorizationService (ObjectRef r)
	{
		super ("IDL:FenreTra/AuthorizationService:1.0",r);
	}
	
	public boolean isAuthorized (SessionInfo si, String[] resources, String[] actions, boolean combAnd, int objLoc)
	{
		int _counter = 0;
		_Request r = null;
		boolean _ret;
		do
		{
			r = null;
			try
			{
				r = __request ("isAuthorized");
				// Arguments go out in declaration order (si, resources, actions, combAnd, objLoc),
				// which the receiving side must read in the same order.
				OutputStream _os = r.getOutputStream ();
				SessionInfoHelper.write (_os,si);
				StringSeqHelper.write (_os,resources);
				StringSeqHelper.write (_os,actions);
				_os.write_boolean(combAnd);
				_os.write_long (objLoc);
				r.invoke ();
				_ret = r.getInputStream ().read_boolean ();
				return _ret;
			}
			catch (TRANSIENT tran)
			{
				// The tenth consecutive TRANSIENT is rethrown; earlier ones loop back with a new
				// request.
				if (++_counter == 10)
					throw tran;
			}
			catch (UserException exc)
			{
				// isAuthorized declares no user exceptions, so any such reply becomes UNKNOWN
				// carrying exc.type.
				throw new UNKNOWN (exc.type);
			}
			finally
			{
				if (r != null)
					r.close ();
			}
		} while (true);
	}
}
