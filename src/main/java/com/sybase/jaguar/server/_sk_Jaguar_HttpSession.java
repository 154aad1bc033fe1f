/*
 * Dispatches remote calls to an HttpSessionImpl: invoke looks the name up in _methods, reads
 * arguments in wire order, calls the servant and writes any result to out. Several operations
 * carry their values as a BCD.Binary payload that com.sybase.CORBA.ObjectVal turns into or out of
 * a Java object, so the cast after readObject fixes the expected argument type. ejbCreate,
 * ejbFindByPrimaryKey and ejbRemove can report a user exception by writing its repository id and
 * message into out. Every other failure is logged to Jaguar.log and returned as the exception's
 * class name.
 */
package com.sybase.jaguar.server;

import com.sybase.ejb.EntityContext;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Wrapper-runtime for _sk_Jaguar.HttpSession
*/
public abstract class _sk_Jaguar_HttpSession
{
	/**
	 *Create a servant instance
	*/
	public static Object create() throws Exception
	{
		return new HttpSessionImpl();
	}

	//IDL Method-Name to Method-Identifier table
	private static Hashtable _methods = new Hashtable(28);
	static
	{
		_methods.put("setEntityContext", new Integer(0));
		_methods.put("ejbCreate", new Integer(1));
		_methods.put("ejbPostCreate", new Integer(2));
		_methods.put("ejbFindByPrimaryKey", new Integer(3));
		_methods.put("ejbActivate", new Integer(4));
		_methods.put("ejbLoad", new Integer(5));
		_methods.put("ejbStore", new Integer(6));
		_methods.put("ejbPassivate", new Integer(7));
		_methods.put("ejbRemove", new Integer(8));
		_methods.put("unsetEntityContext", new Integer(9));
		_methods.put("setState", new Integer(10));
		_methods.put("getState", new Integer(11));
		_methods.put("setSessionState", new Integer(12));
		_methods.put("getSessionState", new Integer(13));

	}
	public static String invoke(Object servant, String method, InputStream in, OutputStream out)
	{
		HttpSessionImpl target = (HttpSessionImpl) servant;

		Integer index = (Integer) _methods.get(method);
		if (index == null)
			return "org.omg.CORBA.BAD_OPERATION";
		//++ begin user code
		switch(index.intValue())
		{
		case 0:
			try
			{
				// The ObjectContext read from the stream is wrapped in a new EntityContext before
				// it reaches the servant.
				target.setEntityContext(new EntityContext(CtsComponents.ObjectContextHelper.read(in)));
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
				// Reads the key payload, casts it to String, and sends the returned value back
				// through the same ObjectVal and BCD.Binary pair. A payload that is not a String
				// throws ClassCastException and is returned as a system exception.
				BCD.BinaryHelper.write(out, com.sybase.CORBA.ObjectVal.writeObject(target.ejbCreate((String) com.sybase.CORBA.ObjectVal.readObject(BCD.BinaryHelper.read(in)))));
			}
			catch (Throwable ex)
			{
				if (ex instanceof javax.ejb.CreateException)
				{
					// The id and message are written only when UserException.ok(out) returns true,
					// but the string returned below is built either way, so the caller still
					// learns of the CreateException.
					if (com.sybase.CORBA.UserException.ok(out))
					{
						out.write_string("IDL:CtsComponents/CreateException:1.0");
						// DuplicateKeyException extends CreateException, so it takes this branch
						// and sends the fixed text DUPLICATE_KEY instead of its own message.
						if (ex instanceof javax.ejb.DuplicateKeyException)
							out.write_string("DUPLICATE_KEY");
						else
							out.write_string(ex.getMessage());
					}
					return com.sybase.CORBA.UserException.toString("IDL:CtsComponents/CreateException:1.0", ex);
				}
				ex.printStackTrace(Jaguar.log);
				return ex.getClass().getName(); // system exception
			}
			break;
		case 2:
			try
			{
				target.ejbPostCreate((String) com.sybase.CORBA.ObjectVal.readObject(BCD.BinaryHelper.read(in)));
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
				BCD.BinaryHelper.write(out, com.sybase.CORBA.ObjectVal.writeObject(target.ejbFindByPrimaryKey((String) com.sybase.CORBA.ObjectVal.readObject(BCD.BinaryHelper.read(in)))));
			}
			catch (Throwable ex)
			{
				// ObjectNotFoundException extends FinderException, so a key with no match is
				// reported here as a user exception, not as a system exception.
				if (ex instanceof javax.ejb.FinderException)
				{
					if (com.sybase.CORBA.UserException.ok(out))
					{
						out.write_string("IDL:CtsComponents/FinderException:1.0");
						out.write_string(ex.getMessage());
					}
					return com.sybase.CORBA.UserException.toString("IDL:CtsComponents/FinderException:1.0", ex);
				}
				ex.printStackTrace(Jaguar.log);
				return ex.getClass().getName(); // system exception
			}
			break;
		case 4:
			try
			{
				target.ejbActivate();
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
				target.ejbLoad();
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
				target.ejbStore();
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
				target.ejbPassivate();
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
				target.ejbRemove();
			}
			catch (Throwable ex)
			{
				// A RemoveException is reported like the other two user exceptions; any other
				// failure of ejbRemove falls through to the logging path.
				if (ex instanceof javax.ejb.RemoveException)
				{
					if (com.sybase.CORBA.UserException.ok(out))
					{
						out.write_string("IDL:CtsComponents/RemoveException:1.0");
						out.write_string(ex.getMessage());
					}
					return com.sybase.CORBA.UserException.toString("IDL:CtsComponents/RemoveException:1.0", ex);
				}
				ex.printStackTrace(Jaguar.log);
				return ex.getClass().getName(); // system exception
			}
			break;
		case 9:
			try
			{
				target.unsetEntityContext();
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
				// The payload must deserialize to an HttpSessionState, or the cast fails and the
				// call takes the system-exception path.
				target.setState((com.sybase.jaguar.system.HttpSessionState) com.sybase.CORBA.ObjectVal.readObject(BCD.BinaryHelper.read(in)));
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
				// The state goes back through ObjectVal and BCD.Binary, the same encoding that
				// setState reads.
				BCD.BinaryHelper.write(out, com.sybase.CORBA.ObjectVal.writeObject(target.getState()));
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
				// Session state travels as a CtsComponents Properties value, read by its own
				// helper, not as an ObjectVal payload like setState.
				target.setSessionState(CtsComponents.PropertiesHelper.read(in));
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
				CtsComponents.PropertiesHelper.write(out, target.getSessionState());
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
