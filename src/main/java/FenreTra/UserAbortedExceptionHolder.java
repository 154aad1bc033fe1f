/*
 * Wraps a UserAbortedException in a mutable holder so it can travel as an out or inout argument,
 * with all stream and type work delegated to UserAbortedExceptionHelper.
 */
package FenreTra;

public final class UserAbortedExceptionHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Stays null after the no-argument constructor until _read fills it.
	 */
	public UserAbortedException value;
	
	public UserAbortedExceptionHolder ()
	{
	}
	
	public UserAbortedExceptionHolder (UserAbortedException v)
	{
		value = v;
	}
	
	public org.omg.CORBA.TypeCode _type ()
	{
		return UserAbortedExceptionHelper.type ();
	}
	
	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = UserAbortedExceptionHelper.read (i);
	}
	
	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		UserAbortedExceptionHelper.write (o,value);
	}
	
}
