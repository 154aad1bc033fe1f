/*
 * Dispatches write__ResultSet and write__ResultSets to a JaguarTDS servant. invoke returns null on
 * success, "org.omg.CORBA.BAD_OPERATION" for an unknown name, or the logged exception's class
 * name.
 */
package com.sybase.jaguar.server;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Wrapper-runtime for _sk_Jaguar.TDS
*/
public abstract class _sk_Jaguar_TDS
{
	/**
	 *Create a servant instance
	*/
	public static Object create() throws Exception
	{
		return new JaguarTDS();
	}

	//IDL Method-Name to Method-Identifier table
	private static Hashtable _methods = new Hashtable(4);
	static
	{
		// Both IDL names reach a method called write. The compiler picks the overload from the
		// static type that each RenteFen helper's read returns, so the suffix in the IDL name
		// selects the target.
		_methods.put("write__ResultSet", new Integer(0));
		_methods.put("write__ResultSets", new Integer(1));

	}
	public static String invoke(Object servant, String method, InputStream in, OutputStream out)
	{
		JaguarTDS target = (JaguarTDS) servant;

		Integer index = (Integer) _methods.get(method);
		if (index == null)
			return "org.omg.CORBA.BAD_OPERATION";
		//++ begin user code
		switch(index.intValue())
		{
		case 0:
			try
			{
				target.write(RenteFen.ResultSetHelper.read(in));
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
				target.write(RenteFen.ResultSetsHelper.read(in));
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
