/*
 * Holds one AuthService reference in value and marshals it as a Streamable by delegating every
 * call to AuthServiceHelper.
 */
package FenreTra;

import org.omg.CORBA.TypeCode;

final public class AuthServiceHolder implements org.omg.CORBA.portable.Streamable
{
	public AuthService value;

	public AuthServiceHolder()
	{
	}

	public AuthServiceHolder(AuthService initial)
	{
		value = initial;
	}

	public TypeCode _type()
	{
		return AuthServiceHelper.type();
	}

	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		// Replaces value; the reference is not type-checked on the way in.
		value = AuthServiceHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		AuthServiceHelper.write(out, value);
	}

}
