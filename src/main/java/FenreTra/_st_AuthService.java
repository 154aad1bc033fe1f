/*
 * Client stub for AuthService. checkSession marshals a SessionInfo, invokes the remote operation
 * and returns its long result. TRANSIENT failures are retried until the tenth, which is rethrown,
 * and user exception replies surface as UNKNOWN.
 */
package FenreTra;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA.UserException;
import com.sybase.CORBA._Request;

import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.UNKNOWN;

class _st_AuthService extends ObjectRef implements AuthService
{
	_st_AuthService (ObjectRef r)
	{
		super ("IDL:FenreTra/AuthService:1.0",r);
	}
	
	public int checkSession (SessionInfo info)
	{
		int _counter = 0;
		_Request r = null;
		int _ret;
		do
		{
			r = null;
			try
			{
				r = __request ("checkSession");
				SessionInfoHelper.write (r.getOutputStream(),info);
				r.invoke ();
				_ret = r.getInputStream().read_long ();
				return _ret;
			}
			catch (TRANSIENT tran)
			{
				// Incrementing before comparing means TRANSIENT failures 1 to 9 retry and the 10th
				// propagates.
				if (++_counter == 10)
					throw tran;
			}
			catch (UserException exc)
			{
				throw new UNKNOWN (exc.type);
			}
			finally
			{
				// Runs on every exit, so each retry gets a new request after the old one is
				// closed.
				if (r != null)
					r.close ();
			}
		} while (true);
	}
}
