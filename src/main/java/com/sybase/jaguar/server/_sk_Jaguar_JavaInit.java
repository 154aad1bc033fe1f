/*
 * Dispatches the two JavaInit operations, local and setenv, to a JavaInitImpl. invoke returns null
 * on success, "org.omg.CORBA.BAD_OPERATION" for an unknown name, or the class name of any
 * Throwable after logging it.
 */
package com.sybase.jaguar.server;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Wrapper-runtime for _sk_Jaguar.JavaInit
*/
public abstract class _sk_Jaguar_JavaInit
{
	/**
	 *Create a servant instance
	*/
	public static Object create() throws Exception
	{
		return new JavaInitImpl();
	}

	//IDL Method-Name to Method-Identifier table
	private static Hashtable _methods = new Hashtable(4);
	static
	{
		_methods.put("local", new Integer(0));
		_methods.put("setenv", new Integer(1));

	}
	public static String invoke(Object servant, String method, InputStream in, OutputStream out)
	{
		JavaInitImpl target = (JavaInitImpl) servant;

		Integer index = (Integer) _methods.get(method);
		if (index == null)
			return "org.omg.CORBA.BAD_OPERATION";
		//++ begin user code
		switch(index.intValue())
		{
		case 0:
			try
			{
				// Java evaluates arguments left to right, so the eight reads take values off the
				// stream in parameter order. Reordering them would misread every value that
				// follows.
				target.local(in.read_string(), in.read_long(), in.read_string(), in.read_string(),
					in.read_boolean(), in.read_long(), in.read_long(), in.read_ulong());
			}
			catch (Throwable ex)
			{
				ex.printStackTrace(Jaguar.log);
				return ex.getClass().getName(); // system exception
			}
			break;
		case 1:
			try
			{
				// Neither operation writes a reply, so out is left untouched on success.
				target.setenv(in.read_string(), in.read_string());
			}
			catch (Throwable ex)
			{
				ex.printStackTrace(Jaguar.log);
				return ex.getClass().getName(); // system exception
			}
			break;
		}
		//-- end user code
		return null;
	}
}
