/*
 * Dispatches seventeen operations to a ServertoJavaImpl. invoke resolves the name through
 * _methods, reads arguments from in in parameter order and, for operations with a result, writes
 * it to out as a CORBA long, a string or a List. callJTASwitch also returns two out parameters
 * through holders. Any Throwable is logged to Jaguar.log and reported by its class name, an
 * unknown name yields "org.omg.CORBA.BAD_OPERATION", and null means success.
 */
package com.sybase.jaguar.server;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Wrapper-runtime for _sk_Jaguar.ServertoJava
*/
public abstract class _sk_Jaguar_ServertoJava
{
	/**
	 *Create a servant instance
	*/
	public static Object create() throws Exception
	{
		return new ServertoJavaImpl();
	}

	//IDL Method-Name to Method-Identifier table
	private static Hashtable _methods = new Hashtable(34);
	static
	{
		_methods.put("JCMReleaseConn", new Integer(0));
		_methods.put("JJDBCBeginTransaction", new Integer(1));
		_methods.put("JJDBCCommitTransaction", new Integer(2));
		_methods.put("JJDBCRollbackTransaction", new Integer(3));
		_methods.put("JCMgetCounter", new Integer(4));
		_methods.put("JCMrefresh", new Integer(5));
		_methods.put("runGC", new Integer(6));
		_methods.put("runSessionInvalidator", new Integer(7));
		_methods.put("getFreeMem", new Integer(8));
		_methods.put("getTotalMem", new Integer(9));
		_methods.put("JJDBCGetHDBC", new Integer(10));
		_methods.put("JJDBCGetJIField", new Integer(11));
		_methods.put("JJDBCGetConnIsolationMethod", new Integer(12));
		_methods.put("JJDBCSetConnIsolationMethod", new Integer(13));
		_methods.put("JCMgetXAResourceNames", new Integer(14));
		_methods.put("callJTASwitch", new Integer(15));
		_methods.put("getHostIP", new Integer(16));

	}
	public static String invoke(Object servant, String method, InputStream in, OutputStream out)
	{
		ServertoJavaImpl target = (ServertoJavaImpl) servant;

		Integer index = (Integer) _methods.get(method);
		if (index == null)
			return "org.omg.CORBA.BAD_OPERATION";
		//++ begin user code
		switch(index.intValue())
		{
		case 0:
			try
			{
				target.JCMReleaseConn(in.read_string(), in.read_string());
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
				target.JJDBCBeginTransaction(in.read_string(), in.read_string());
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
				target.JJDBCCommitTransaction(in.read_string(), in.read_string());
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
				target.JJDBCRollbackTransaction(in.read_string(), in.read_string());
			}
			catch (Throwable ex)
			{
				ex.printStackTrace(Jaguar.log);
				return ex.getClass().getName(); // system exception
			}
			break;
		case 4:
			try
			{
				// A string is read before a short, matching parameter order, and the int result is
				// written as a 32-bit CORBA long.
				out.write_long(target.JCMgetCounter(in.read_string(), in.read_short()));
			}
			catch (Throwable ex)
			{
				ex.printStackTrace(Jaguar.log);
				return ex.getClass().getName(); // system exception
			}
			break;
		case 5:
			try
			{
				out.write_long(target.JCMrefresh(in.read_string()));
			}
			catch (Throwable ex)
			{
				ex.printStackTrace(Jaguar.log);
				return ex.getClass().getName(); // system exception
			}
			break;
		case 6:
			try
			{
				target.runGC();
			}
			catch (Throwable ex)
			{
				ex.printStackTrace(Jaguar.log);
				return ex.getClass().getName(); // system exception
			}
			break;
		case 7:
			try
			{
				target.runSessionInvalidator();
			}
			catch (Throwable ex)
			{
				ex.printStackTrace(Jaguar.log);
				return ex.getClass().getName(); // system exception
			}
			break;
		case 8:
			try
			{
				// write_long takes an int, so the memory figures sent for cases 8 and 9 are 32-bit
				// values.
				out.write_long(target.getFreeMem());
			}
			catch (Throwable ex)
			{
				ex.printStackTrace(Jaguar.log);
				return ex.getClass().getName(); // system exception
			}
			break;
		case 9:
			try
			{
				out.write_long(target.getTotalMem());
			}
			catch (Throwable ex)
			{
				ex.printStackTrace(Jaguar.log);
				return ex.getClass().getName(); // system exception
			}
			break;
		case 10:
			try
			{
				out.write_long(target.JJDBCGetHDBC(in.read_string(), in.read_string()));
			}
			catch (Throwable ex)
			{
				ex.printStackTrace(Jaguar.log);
				return ex.getClass().getName(); // system exception
			}
			break;
		case 11:
			try
			{
				out.write_long(target.JJDBCGetJIField(in.read_string()));
			}
			catch (Throwable ex)
			{
				ex.printStackTrace(Jaguar.log);
				return ex.getClass().getName(); // system exception
			}
			break;
		case 12:
			try
			{
				out.write_long(target.JJDBCGetConnIsolationMethod(in.read_string(), in.read_string()));
			}
			catch (Throwable ex)
			{
				ex.printStackTrace(Jaguar.log);
				return ex.getClass().getName(); // system exception
			}
			break;
		case 13:
			try
			{
				// Unlike case 12, nothing is written back; the third argument is read as a long
				// after both strings.
				target.JJDBCSetConnIsolationMethod(in.read_string(), in.read_string(), in.read_long());
			}
			catch (Throwable ex)
			{
				ex.printStackTrace(Jaguar.log);
				return ex.getClass().getName(); // system exception
			}
			break;
		case 14:
			try
			{
				// The returned names are marshalled by ListHelper, so the reply format is whatever
				// that helper writes.
				com.sybase.jaguar.system.ListHelper.write(out, target.JCMgetXAResourceNames());
			}
			catch (Throwable ex)
			{
				ex.printStackTrace(Jaguar.log);
				return ex.getClass().getName(); // system exception
			}
			break;
		case 15:
			try
			{
				// The in-parameters go into locals first so they are consumed from the stream in
				// declared order before the call. status and toRecover are holders the servant
				// fills as out parameters.
				short kindOfCall;
				int handle;
				com.sybase.jaguar.system.xid xidForLog;
				int flags;
				String lang;
				org.omg.CORBA.IntHolder status = new org.omg.CORBA.IntHolder();
				com.sybase.jaguar.system.xidseqHolder toRecover = new com.sybase.jaguar.system.xidseqHolder();

				kindOfCall = in.read_short();
				handle = in.read_long();
				xidForLog = com.sybase.jaguar.system.xidHelper.read(in);
				flags = in.read_long();
				lang = in.read_string();
				target.callJTASwitch(kindOfCall, handle, xidForLog, flags, lang, status, toRecover);

				// The reply order is fixed, status first and then the xid sequence, and the caller
				// must read them in that order.
				out.write_long(status.value);
				com.sybase.jaguar.system.xidseqHelper.write(out, toRecover.value);
			}
			catch (Throwable ex)
			{
				ex.printStackTrace(Jaguar.log);
				return ex.getClass().getName(); // system exception
			}
			break;
		case 16:
			try
			{
				// Reads one string argument and replies with the servant's string result.
				out.write_string(target.getHostIP(in.read_string()));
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
