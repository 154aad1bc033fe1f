/*
 * Holds a UserCredentials reference as a mutable out or inout parameter, with TypeCode, reading
 * and writing all delegated to UserCredentialsHelper.
 */
package FenreTra;

public final class UserCredentialsHolder
	implements org.omg.CORBA.portable.Streamable
{
	public UserCredentials value;
	
	public UserCredentialsHolder ()
	{
	}
	
	public UserCredentialsHolder (UserCredentials v)
	{
		value = v;
	}
	
	public org.omg.CORBA.TypeCode _type ()
	{
		return UserCredentialsHelper.type ();
	}
	
	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		// A null reference on the stream leaves value null.
		value = UserCredentialsHelper.read (i);
	}
	
	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		UserCredentialsHelper.write (o,value);
	}
	
}
