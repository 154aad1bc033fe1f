/*
 * Server-side dispatcher for the HotStandby servant: create builds a HotStandbyImpl, and invoke
 * maps the operation name through _methods to a case that reads any arguments from in and calls
 * the servant. invoke returns null on success and "org.omg.CORBA.BAD_OPERATION" for an unknown
 * name. Any other Throwable is printed to Jaguar.log and returned as its class name.
 */
package com.sybase.jaguar.server;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Wrapper-runtime for _sk_Jaguar.HotStandby
*/
public abstract class _sk_Jaguar_HotStandby
{
	/**
	 *Create a servant instance
	*/
	public static Object create() throws Exception
	{
		return new HotStandbyImpl();
	}

	//IDL Method-Name to Method-Identifier table
	private static Hashtable _methods = new Hashtable(8);
	static
	{
		_methods.put("idle", new Integer(0));
		_methods.put("run", new Integer(1));
		_methods.put("start", new Integer(2));
		_methods.put("stop", new Integer(3));

	}
	public static String invoke(Object servant, String method, InputStream in, OutputStream out)
	{
		// A servant that is not a HotStandbyImpl throws ClassCastException here, outside every try
		// block, so that exception reaches the caller instead of being turned into a returned
		// name.
		HotStandbyImpl target = (HotStandbyImpl) servant;

		Integer index = (Integer) _methods.get(method);
		if (index == null)
			return "org.omg.CORBA.BAD_OPERATION";
		//++ begin user code
		switch(index.intValue())
		{
		case 0:
			try
			{
				target.idle(in.read_long());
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
				target.run();
			}
			catch (Throwable ex)
			{
				ex.printStackTrace(Jaguar.log);
				return ex.getClass().getName(); // system exception
			}
			break;
		case 2:
			try
			{
				target.start();
			}
			catch (Throwable ex)
			{
				ex.printStackTrace(Jaguar.log);
				return ex.getClass().getName(); // system exception
			}
			break;
		case 3:
			try
			{
				target.stop();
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
