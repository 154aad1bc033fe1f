/*
 * Marshals UserNotSSLAuthenticatedError, an exception with no members, to and from streams and Any
 * values. Since it carries no data, write sends nothing and read just constructs a new instance.
 * The exception TypeCode is built once with an empty member list and then cached.
 */
package FenreTra;

public abstract class UserNotSSLAuthenticatedErrorHelper
{
	public static UserNotSSLAuthenticatedError read (org.omg.CORBA.portable.InputStream is)
	{
		// Nothing is taken from is, so the stream position is unchanged after this call.
		UserNotSSLAuthenticatedError ex = new UserNotSSLAuthenticatedError ();
		return ex;
	}
	
	public static void write (org.omg.CORBA.portable.OutputStream os, UserNotSSLAuthenticatedError ex)
	{
	}
	
	public static org.omg.CORBA.TypeCode _type = null;
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
			// An empty member array matches write and read, which exchange no fields.
			org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[0];
			_type = orb.create_exception_tc (UserNotSSLAuthenticatedErrorHelper.id (), "UserNotSSLAuthenticatedError", members);
		}
		return _type;
	}
	
	public static void insert (org.omg.CORBA.Any a, UserNotSSLAuthenticatedError ex)
	{
		org.omg.CORBA.portable.OutputStream os = a.create_output_stream ();
		write (os,ex);
		a.read_value (os.create_input_stream(),type ());
	}
	
	public static UserNotSSLAuthenticatedError extract (org.omg.CORBA.Any a)
	{
		// The whole TypeCode is compared, so an Any holding any other type raises BAD_OPERATION.
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_OPERATION();
		org.omg.CORBA.portable.InputStream is = a.create_input_stream ();
		return read (is);
	}
	
	public static String id () 
	{ 
		return "IDL:FenreTra/UserNotSSLAuthenticatedError:1.0"; 
	}
	
}
