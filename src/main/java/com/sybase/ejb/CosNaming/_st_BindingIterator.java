/*
 * Client-side stub for the CosNaming BindingIterator interface: each method builds a named request
 * on the wrapped reference, writes any argument, invokes it and reads the reply. Every call
 * retries on TRANSIENT, turns a user exception into UNKNOWN, and closes the request in finally.
 */
package com.sybase.ejb.CosNaming;

class _st_BindingIterator extends com.sybase.CORBA.ObjectRef implements BindingIterator {
	_st_BindingIterator(com.sybase.CORBA.ObjectRef ref) {
		super("IDL:omg.org/CosNaming/BindingIterator:1.0", ref);
	}//constructor

	public boolean next_one(com.sybase.ejb.CosNaming.BindingHolder b) {
		int attempts = 1;
		while (true) {
			com.sybase.CORBA._Request _req = null;
			try {
				_req = __request("next_one");
				_req.invoke();
				org.omg.CORBA.portable.InputStream _ins = _req.getInputStream();
				boolean _ans = _ins.read_boolean();
				// The binding follows the boolean in the reply, so it must be read second.
				b.value = com.sybase.ejb.CosNaming.BindingHelper.read(_ins);
				return _ans;
			}
			catch (com.sybase.CORBA.UserException _ue) {
				// The operation declares no user exceptions, so any that arrives is reported as
				// UNKNOWN with its type.
				throw new org.omg.CORBA.UNKNOWN(_ue.type);
			}
			catch (org.omg.CORBA.TRANSIENT _e) {
				// Attempts starts at 1, so the tenth TRANSIENT is rethrown, giving at most ten
				// invocations.
				if (attempts++ == 10) throw _e;
			} finally {
				// Runs on every attempt, so a failed request is closed before the next loop builds
				// a new one.
				if (_req != null) _req.close();
			}
		}//while
	}//next_one

	public boolean next_n(int how_many, com.sybase.ejb.CosNaming.BindingListHolder bl) {
		int attempts = 1;
		while (true) {
			com.sybase.CORBA._Request _req = null;
			try {
				_req = __request("next_n");
				// Sent as an unsigned 32-bit value.
				_req.getOutputStream().write_ulong(how_many);
				_req.invoke();
				org.omg.CORBA.portable.InputStream _ins = _req.getInputStream();
				boolean _ans = _ins.read_boolean();
				bl.value = com.sybase.ejb.CosNaming.BindingListHelper.read(_ins);
				return _ans;
			}
			catch (com.sybase.CORBA.UserException _ue) {
				throw new org.omg.CORBA.UNKNOWN(_ue.type);
			}
			catch (org.omg.CORBA.TRANSIENT _e) {
				if (attempts++ == 10) throw _e;
			} finally {
				if (_req != null) _req.close();
			}
		}//while
	}//next_n

	public void destroy() {
		int attempts = 1;
		while (true) {
			com.sybase.CORBA._Request _req = null;
			try {
				_req = __request("destroy");
				_req.invoke();
				return;
			}
			catch (com.sybase.CORBA.UserException _ue) {
				throw new org.omg.CORBA.UNKNOWN(_ue.type);
			}
			catch (org.omg.CORBA.TRANSIENT _e) {
				if (attempts++ == 10) throw _e;
			} finally {
				if (_req != null) _req.close();
			}
		}//while
	}//destroy
}//_st_BindingIterator
