package com.sybase.CORBA.cts;

import BCD.BinaryHelper;

import CtsComponents.CreateException;
import CtsComponents.CreateExceptionHelper;
import CtsComponents.ObjectDataHelper;
import CtsComponents.RemoveException;
import CtsComponents.RemoveExceptionHelper;
import CtsComponents.StorageKeyHelper;

import com.sybase.CORBA.UserException;
import com.sybase.jaguar.server.Jaguar;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Same dispatch as the JdbcStorage skeleton, using the same JdbcStorageImpl servant. Unknown names
 * go to the servant's own invoke rather than being rejected.
 */
public abstract class _sk_CtsComponents_JdbcStorageReqNew
{
	/**
	 * Operation numbers 0 to 5 must stay in step with the case labels. A number with no case would
	 * return null as if it had succeeded.
	 */
	private static Hashtable	_methods	= new Hashtable(12);
	static
	{
		_methods.put("init", new Integer(0));
		_methods.put("create", new Integer(1));
		_methods.put("find", new Integer(2));
		_methods.put("load", new Integer(3));
		_methods.put("store", new Integer(4));
		_methods.put("remove", new Integer(5));
	}

	/**
	 * factory method for bean allocation
	 * @return  object to be used for bean instance
	 */
	public static Object create() throws Exception
	{
		return new JdbcStorageImpl();
	}

	/**
  * Dispatch to invoke the correct servant method.
  * @param servant    reference returned by create()
  * @param op         string representing the method to be called
  * @param in         input stream
  * @param out        output stream
  * @return           null if success, otherwise the name or description of the error
  */
	public static String invoke(java.lang.Object servant, java.lang.String op, final InputStream in, final OutputStream out)
	{
		JdbcStorageImpl obj = (JdbcStorageImpl) servant;

		Integer opnum = (Integer) _methods.get(op);
		// Nothing here is inside a try. Failures while skipping the binary argument or inside the
		// servant's invoke reach the caller as exceptions.
		if (opnum == null) {
			
			// unknown operations: skip the leading binary argument and let the servant handle the request
			BinaryHelper.read(in);
			
			// The servant's result is returned unchanged, so its null or error string means the
			// same as this method's.
			return obj.invoke(op, in, out);
		}
		switch (opnum.intValue())
		{
		// Operation _get_CtsComponents_JdbcStorageReqNew.init
			case 0:
				{
					// in arguments
					java.lang.String params;

					try
					{
						// marshaling input arguments
						params = in.read_string();

						obj.init(params);
					}
					catch (Throwable ex)
					{
						ex.printStackTrace(Jaguar.log);				
						return ex.getClass().getName();
					}
				}
				break;
				// Operation _get_CtsComponents_JdbcStorageReqNew.create
			case 1:
				{
					try
					{
						// marshaling key and datum, calling the operation and marshaling the result
						StorageKeyHelper.write(out, obj.create(StorageKeyHelper.read(in), ObjectDataHelper.read(in)));
					}
					catch (CreateException ex)
					{
						// User exception reply: the repository id is written, then the
						// CreateExceptionHelper body, but only if UserException.ok(out) allows it.
						// The return value is formed from the same id regardless.
						if (UserException.ok(out))
						{
							out.write_string("IDL:CtsComponents/CreateException:1.0");
							CreateExceptionHelper.write(out, ex);
						}
						return UserException.toString("IDL:CtsComponents/CreateException:1.0", ex);
					}
					catch (Throwable ex)
					{
						ex.printStackTrace(Jaguar.log);				
						return ex.getClass().getName();
					}
				}
				break;
				// Operation _get_CtsComponents_JdbcStorageReqNew.find
			case 2:
				{
					// out arguments
					boolean __result;

					try
					{
						// marshaling the key and calling the operation
						__result = obj.find(StorageKeyHelper.read(in));

						// marshaling output arguments
						out.write_boolean(__result);
					}
					catch (Throwable ex)
					{
						ex.printStackTrace(Jaguar.log);				
						return ex.getClass().getName();
					}
				}
				break;
				// Operation _get_CtsComponents_JdbcStorageReqNew.load
			case 3:
				{
					try
					{
						// marshaling the key, calling the operation and marshaling the result
						ObjectDataHelper.write(out, obj.load(StorageKeyHelper.read(in)));
					}
					catch (Throwable ex)
					{
						ex.printStackTrace(Jaguar.log);				
						return ex.getClass().getName();
					}
				}
				break;
				// Operation _get_CtsComponents_JdbcStorageReqNew.store
			case 4:
				{
					try
					{
						// marshaling key and datum, then calling the operation
						obj.store(StorageKeyHelper.read(in), ObjectDataHelper.read(in));
					}
					catch (Throwable ex)
					{
						ex.printStackTrace(Jaguar.log);				
						return ex.getClass().getName();
					}
				}
				break;
				// Operation _get_CtsComponents_JdbcStorageReqNew.remove
			case 5:
				{
					try
					{
						// marshaling the key, then calling the operation
						obj.remove(StorageKeyHelper.read(in));
					}
					catch (RemoveException ex)
					{
						// As for create, using the RemoveException id. This literal must match the
						// one passed to UserException.toString.
						if (UserException.ok(out))
						{
							out.write_string("IDL:CtsComponents/RemoveException:1.0");
							RemoveExceptionHelper.write(out, ex);
						}
						return UserException.toString("IDL:CtsComponents/RemoveException:1.0", ex);
					}
					catch (Throwable ex)
					{
						ex.printStackTrace(Jaguar.log);				
						return ex.getClass().getName();
					}
				}
				break;
		}

		return null;
	}

}
