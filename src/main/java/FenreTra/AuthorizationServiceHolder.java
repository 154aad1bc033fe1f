/*
 * Mutable Streamable box for one AuthorizationService reference; _type, _read and _write all route
 * through AuthorizationServiceHelper, so wire format and TypeCode stay identical to the helper's.
 */
package FenreTra;

import org.omg.CORBA.TypeCode;

final public class AuthorizationServiceHolder implements org.omg.CORBA.portable.Streamable
{
	public AuthorizationService value;

	public AuthorizationServiceHolder()
	{
	}

	public AuthorizationServiceHolder(AuthorizationService initial)
	{
		value = initial;
	}

	public TypeCode _type()
	{
		return AuthorizationServiceHelper.type();
	}

	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = AuthorizationServiceHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		AuthorizationServiceHelper.write(out, value);
	}


}
