/*
 * Client-side proxy for a remote PrimitiveDef: each method sends one named operation through the
 * inherited object reference, decodes the reply with the matching helper or stream reader, and
 * returns it. Every method retries on TRANSIENT, closes its request in finally, and rewraps a
 * UserException as UNKNOWN carrying that exception's type.
 */
package org.omg.CORBA;

import com.sybase.CORBA._Request;

class _st_PrimitiveDef extends com.sybase.CORBA.ObjectRef implements PrimitiveDef{

	/**
	 * Wraps an existing reference under the PrimitiveDef repository id.
	 */
	_st_PrimitiveDef(com.sybase.CORBA.ObjectRef objref) {
		super("IDL:omg.org/CORBA/PrimitiveDef:1.0",objref);
	}

	public org.omg.CORBA.DefinitionKind def_kind()
	{
		_Request __r = null;
		// Attempt counter: starting at 1, a TRANSIENT on attempts 1 through 9 loops again and the
		// tenth is rethrown, so at most ten tries.
		int __count = 1;

		while(true){

			try {

				// Attribute reads go out as the attribute name with a _get_ prefix.
				__r = __request("_get_def_kind");
				__r.invoke();
				org.omg.CORBA.DefinitionKind __result = DefinitionKindHelper.read(__r.getInputStream());

				return __result;

			} catch (TRANSIENT e) {

				if (__count == 10) {
					throw e;
				}

			} catch (com.sybase.CORBA.UserException e) {

				throw new UNKNOWN(e.type);
			} finally {
				// Also runs on the return path, so the reply is read before the request is closed.
				if (__r != null)
					__r.close();
			}
			__count++;
		}

	}

	public void destroy()
	{
		_Request __r = null;
		int __count = 1;

		while(true){

			try {

				__r = __request("destroy");
				__r.invoke();

				return;

			} catch (TRANSIENT e) {

				if (__count == 10) {
					throw e;
				}

			} catch (com.sybase.CORBA.UserException e) {

				throw new UNKNOWN(e.type);
			} finally {
				if (__r != null)
					__r.close();
			}
			__count++;
		}

	}

	public org.omg.CORBA.TypeCode type()
	{
		_Request __r = null;
		int __count = 1;

		while(true){

			try {

				__r = __request("_get_type");
				__r.invoke();
				org.omg.CORBA.TypeCode __result = __r.getInputStream().read_TypeCode();

				return __result;

			} catch (TRANSIENT e) {

				if (__count == 10) {
					throw e;
				}

			} catch (com.sybase.CORBA.UserException e) {

				throw new UNKNOWN(e.type);
			} finally {
				if (__r != null)
					__r.close();
			}
			__count++;
		}

	}

	public org.omg.CORBA.PrimitiveKind kind()
	{
		_Request __r = null;
		int __count = 1;

		while(true){

			try {

				__r = __request("_get_kind");
				__r.invoke();
				org.omg.CORBA.PrimitiveKind __result = PrimitiveKindHelper.read(__r.getInputStream());

				return __result;

			} catch (TRANSIENT e) {

				if (__count == 10) {

					throw e;
				}

			} catch (com.sybase.CORBA.UserException e) {

				throw new UNKNOWN(e.type);
			} finally {

				if (__r != null)
					__r.close();
			}
			__count++;
		}

	}

}
