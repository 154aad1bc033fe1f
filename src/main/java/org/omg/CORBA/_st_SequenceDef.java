/*
 * Client-side proxy for a remote SequenceDef, with the same request pattern as the PrimitiveDef
 * proxy: build a request by operation name, write any argument to its output stream, invoke, then
 * read the reply from its input stream. Attribute getters and setters map to _get_ and _set_
 * operations, and each method owns one request per attempt, closing it in finally. TRANSIENT
 * failures are retried up to ten attempts in total, while a UserException surfaces as UNKNOWN.
 */
package org.omg.CORBA;

import com.sybase.CORBA._Request;

class _st_SequenceDef extends com.sybase.CORBA.ObjectRef implements SequenceDef
{

	_st_SequenceDef(com.sybase.CORBA.ObjectRef objref) {
		// Wraps an existing reference under the SequenceDef repository id.
		super("IDL:omg.org/CORBA/SequenceDef:1.0",objref);
	}

	public org.omg.CORBA.DefinitionKind def_kind()
	{
		_Request __r = null;
		// With the check at 10 and the increment after each failure, nine TRANSIENT failures are
		// retried and the tenth propagates.
		int __count = 1;

		while(true){
			try {

				__r = __request("_get_def_kind");
				__r.invoke();
				org.omg.CORBA.DefinitionKind __result = DefinitionKindHelper.read(__r.getInputStream());

				return __result;

			} catch (TRANSIENT e) {

				if (__count == 10) {
					throw e;
				}

			} catch (com.sybase.CORBA.UserException e) {

				// Only the exception's type is kept; the UserException itself is not passed on.
				throw new UNKNOWN(e.type);
			} finally {
				// Closing here covers success, rethrow and retry alike, and happens before the
				// next attempt opens a new request.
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

	public int bound()
	{

		_Request __r = null;

		int __count = 1;

		while(true){

			try {

				__r = __request("_get_bound");
				__r.invoke();
				// The unsigned IDL value is held in a Java int, so bounds above 2147483647 come
				// back negative, e.g. 4294967295 reads as -1.
				int __result = __r.getInputStream().read_ulong();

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

	public void bound(int __arg)
	{

		_Request __r = null;

		int __count = 1;


		while(true){

			try {

				__r = __request("_set_bound");
				// The argument is written before invoke, and a retry writes it again into the
				// fresh request.
				__r.getOutputStream().write_ulong(__arg);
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

	public org.omg.CORBA.TypeCode element_type()
	{

		_Request __r = null;

		int __count = 1;

		while(true){

			try {

				__r = __request("_get_element_type");
				__r.invoke();
				// Returns the element TypeCode, unlike element_type_def, which returns the IDLType
				// object reference.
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

	public org.omg.CORBA.IDLType element_type_def()
	{
		_Request __r = null;

		int __count = 1;

		while(true){

			try {

				__r = __request("_get_element_type_def");
				__r.invoke();
				org.omg.CORBA.IDLType __result = IDLTypeHelper.read(__r.getInputStream());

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

	public void element_type_def(org.omg.CORBA.IDLType __arg)
	{

		_Request __r = null;

		int __count = 1;

		while(true){

			try {

				__r = __request("_set_element_type_def");
				// The helper marshals the IDLType reference into the request body ahead of invoke.
				IDLTypeHelper.write(__r.getOutputStream(), __arg);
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

}
