/*
 * Client stub for RoleService. isMember sends a SessionInfo and a role name and returns the
 * boolean reply. It retries until the tenth TRANSIENT failure and turns user exceptions into
 * UNKNOWN.
 */
package FenreTra;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA.UserException;
import com.sybase.CORBA._Request;

import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.OutputStream;

class _st_RoleService extends ObjectRef implements RoleService
{
	_st_RoleService (ObjectRef r)
	{
		super ("IDL:FenreTra/RoleService:1.0",r);
	}
	
	public boolean isMember (SessionInfo info, String role)
	{
		int _counter = 0;
		_Request r = null;
		boolean _ret;
		do
		{
			r = null;
			try
			{
				r = __request ("isMember");
				OutputStream _os = r.getOutputStream ();
				SessionInfoHelper.write (_os,info);
				// The role follows the session info as a CORBA string, matching the operation's
				// parameter order.
				_os.write_string (role);
				r.invoke ();
				_ret = r.getInputStream ().read_boolean ();
				return _ret;
			}
			catch (TRANSIENT tran)
			{
				// The counter is pre-incremented, so nine TRANSIENT failures are retried and the
				// tenth is thrown.
				if (++_counter == 10)
					throw tran;
			}
			catch (UserException exc)
			{
				throw new UNKNOWN (exc.type);
			}
			finally
			{
				// Closing here releases each request before the next attempt or the final return.
				if (r != null)
					r.close ();
			}
		} while (true);
	}
}
