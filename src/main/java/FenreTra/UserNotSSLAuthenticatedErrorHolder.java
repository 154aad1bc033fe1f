/*
 * Carries a UserNotSSLAuthenticatedError as a mutable out or inout parameter, with TypeCode,
 * reading and writing going through UserNotSSLAuthenticatedErrorHelper.
 */
package FenreTra;

public final class UserNotSSLAuthenticatedErrorHolder
	implements org.omg.CORBA.portable.Streamable
{
	public UserNotSSLAuthenticatedError value;
	
	public UserNotSSLAuthenticatedErrorHolder ()
	{
	}
	
	public UserNotSSLAuthenticatedErrorHolder (UserNotSSLAuthenticatedError v)
	{
		value = v;
	}
	
	public org.omg.CORBA.TypeCode _type ()
	{
		return UserNotSSLAuthenticatedErrorHelper.type ();
	}
	
	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		// The helper reads no data, so this always installs a fresh, empty exception instance.
		value = UserNotSSLAuthenticatedErrorHelper.read (i);
	}
	
	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		UserNotSSLAuthenticatedErrorHelper.write (o,value);
	}
	
}
