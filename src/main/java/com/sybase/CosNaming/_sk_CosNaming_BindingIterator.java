/*
 * Routes a named BindingIterator operation to a BindingIteratorImpl servant, reading arguments
 * from the input stream and writing results to the output stream. It returns null on success, or a
 * string naming the failure: BAD_OPERATION for an unknown name, otherwise the thrown class name.
 */
package com.sybase.CosNaming;

import com.sybase.jaguar.server.Jaguar;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class _sk_CosNaming_BindingIterator {
	public static Object create() throws Exception {
		return (new BindingIteratorImpl());
	}

	/**
	 * Maps operation names to the switch cases in invoke.
	 */
	private static Hashtable _methods = new Hashtable(6);
	static {
		_methods.put("next_one", new Integer(0));
		_methods.put("next_n", new Integer(1));
		_methods.put("destroy", new Integer(2));
	}

	public static String invoke(Object object, String operation,
		InputStream is, OutputStream os) {

		BindingIteratorImpl servant = (BindingIteratorImpl) object;
		Integer method = (Integer) _methods.get(operation);
		if (method == null)
			return "org.omg.CORBA.BAD_OPERATION";

		switch (method.intValue()) {
		case 0: // next_one
			try {
				org.omg.CosNaming.BindingHolder b_h =
					new org.omg.CosNaming.BindingHolder();
				// The boolean result goes out before the binding, matching the reply order.
				os.write_boolean(servant.next_one(b_h));
				org.omg.CosNaming.BindingHelper.write(os, b_h.value);
				break;
			} catch (Throwable throwables) {
				throwables.printStackTrace(Jaguar.log);
				return throwables.getClass().getName();
			}
		case 1: // next_n
			try {
				int arg1 = is.read_ulong();
				org.omg.CosNaming.BindingListHolder bl_h =
					new org.omg.CosNaming.BindingListHolder();
				os.write_boolean(servant.next_n(arg1, bl_h));
				org.omg.CosNaming.BindingListHelper.write(os, bl_h.value);
				break;
			} catch (Throwable throwables) {
				throwables.printStackTrace(Jaguar.log);
				return throwables.getClass().getName();
			}
		case 2: // destroy
			try {
				servant.destroy();
				break;
			} catch (Throwable throwables) {
				throwables.printStackTrace(Jaguar.log);
				return throwables.getClass().getName();
			}
		}

		return null;
	}
}
