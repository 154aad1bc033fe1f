package com.sybase.CORBA.cts;

import CtsComponents.MessageHelper;
import CtsComponents.ObjectContextHelper;

import com.sybase.jaguar.server.Jaguar;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Skeleton for MessageMover. Unknown names are rejected rather than passed to the servant.
 */
public abstract class _sk_CtsComponents_MessageMover
{
	private static Hashtable	_methods	= new Hashtable(8);
	static
	{
		_methods.put("setObjectContext", new Integer(0));
		_methods.put("ctsCreate", new Integer(1));
		_methods.put("done", new Integer(2));
		_methods.put("move", new Integer(3));
	}

	/**
	 * factory method for bean allocation
	 * 
	 * @return object to be used for bean instance
	 */
	public static Object create()
	throws Exception
	{
		return new MessageMoverImpl();
	}

	/**
	 * Dispatch to invoke the correct servant method.
	 * 
	 * @param servant
	 *          reference returned by create()
	 * @param op
	 *          string representing the method to be called
	 * @param in
	 *          input stream
	 * @param out
	 *          output stream
	 * @return null if success, otherwise the name of the error
	 */
	public static String invoke(Object servant, String op, InputStream in, OutputStream out)
	{
		MessageMoverImpl obj = (MessageMoverImpl) servant;

		Integer opnum = (Integer) _methods.get(op);

		// A null op has already thrown NullPointerException from Hashtable.get before this check.
		if (opnum == null) { return "org.omg.CORBA.BAD_OPERATION"; }

		switch (opnum.intValue())
		{
			// Operation _get_CtsComponents_MessageMover.setObjectContext
			case 0 :
			{
				try
				{
					// marshaling the object context, then calling the operation
					obj.setObjectContext(ObjectContextHelper.read(in));
				}
				catch (Throwable ex)
				{
					ex.printStackTrace(Jaguar.log);
					return ex.getClass().getName();
				}
				}

				break;

						// Operation _get_CtsComponents_MessageMover.ctsCreate
						case 1 :
						{
							try
							{
								// ctsCreate reads nothing from in and writes nothing to out.
								obj.ctsCreate();
							}
							catch (Throwable ex)
							{
								ex.printStackTrace(Jaguar.log);
								return ex.getClass().getName();
							}
							}

							break;

							// Operation _get_CtsComponents_MessageMover.done
							case 2 :
							{
								// in arguments

								boolean commitTransaction;

								try
								{
									// marshaling input arguments

									commitTransaction = in.read_boolean();

									obj.done(commitTransaction);
								}
								catch (Throwable ex)
								{
									ex.printStackTrace(Jaguar.log);
									return ex.getClass().getName();
								}
								}

								break;

								// Operation _get_CtsComponents_MessageMover.move
								case 3 :
								{
									try
									{
										// arguments are read in order: destination, message, reason
										obj.move(in.read_string(), MessageHelper.read(in), in.read_string());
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
