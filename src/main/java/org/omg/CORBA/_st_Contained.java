/*
 * Client-side proxy that forwards each call on a Contained object to a remote object as a named
 * request. Each method opens a request from the superclass for one operation name, writes any
 * arguments to the request's output stream, invokes it, and reads the reply from its input stream.
 * Every method wraps this in the same loop, which retries on TRANSIENT for up to ten attempts and
 * turns the vendor UserException into UNKNOWN. Each attempt closes its own request in a finally
 * block, so a new request is built for each try.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA._Request;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.ContainedPackage.DescriptionHelper;
import org.omg.CORBA.portable.OutputStream;

/**
 * Each operation name given to __request must match the remote interface, such as "_get_"/"_set_"
 * plus the attribute name for attribute accessors, or the plain name for operations.
 */
class _st_Contained extends ObjectRef implements org.omg.CORBA.Contained {

	/**
	 * Passes the repository id for the Contained interface, together with the existing reference,
	 * to the superclass.
	 */
	_st_Contained(final ObjectRef s) {
		super("IDL:omg.org/CORBA/Contained:1.0", s);
	}

	@Override
	public DefinitionKind def_kind() {
		// The loop has no exit condition of its own; it ends only by returning a result or by
		// throwing.
		for (int tries = 1;; ++tries) {
			_Request _r = null;
			try {
				// A new request is made on every attempt, because the finally block closes the
				// previous one.
				_r = this.__request("_get_def_kind");
				_r.invoke();
				// The reply is read before the finally block runs, since a return expression is
				// evaluated before finally, so closing the request cannot cut the read short.
				return DefinitionKindHelper.read(_r.getInputStream());
			} catch (final TRANSIENT tx) {
				// Attempts 1 to 9 swallow TRANSIENT and loop again; the tenth rethrows it, so at
				// most ten requests are sent.
				if (tries == 10) {
					throw tx;
				}
			} catch (final com.sybase.CORBA.UserException ex) {
				throw new UNKNOWN(ex.type);
			} finally {
				// _r is still null if __request itself threw, so only a request that was actually
				// created gets closed.
				if (_r != null) {
					_r.close();
				}
			}
		}
	}

	@Override
	public void destroy() {
		for (int tries = 1;; ++tries) {
			_Request _r = null;
			try {
				_r = this.__request("destroy");
				_r.invoke();
				// The operation has no reply payload, so a successful invoke is enough to finish.
				return;
			} catch (final TRANSIENT tx) {
				if (tries == 10) {
					throw tx;
				}
			} catch (final com.sybase.CORBA.UserException ex) {
				throw new UNKNOWN(ex.type);
			} finally {
				if (_r != null) {
					_r.close();
				}
			}
		}
	}

	@Override
	public String id() {
		for (int tries = 1;; ++tries) {
			_Request _r = null;
			try {
				_r = this.__request("_get_id");
				_r.invoke();
				return _r.getInputStream().read_string();
			} catch (final TRANSIENT tx) {
				if (tries == 10) {
					throw tx;
				}
			} catch (final com.sybase.CORBA.UserException ex) {
				throw new UNKNOWN(ex.type);
			} finally {
				if (_r != null) {
					_r.close();
				}
			}
		}
	}

	@Override
	public void id(final String id$) {
		for (int tries = 1;; ++tries) {
			_Request _r = null;
			try {
				_r = this.__request("_set_id");
				// Arguments must be written to the output stream before invoke, because invoke
				// sends what has been written so far.
				final OutputStream output = _r.getOutputStream();
				output.write_string(id$);
				_r.invoke();
				return;
			} catch (final TRANSIENT tx) {
				if (tries == 10) {
					throw tx;
				}
			} catch (final com.sybase.CORBA.UserException ex) {
				throw new UNKNOWN(ex.type);
			} finally {
				if (_r != null) {
					_r.close();
				}
			}
		}
	}

	@Override
	public String name() {
		for (int tries = 1;; ++tries) {
			_Request _r = null;
			try {
				_r = this.__request("_get_name");
				_r.invoke();
				return _r.getInputStream().read_string();
			} catch (final TRANSIENT tx) {
				if (tries == 10) {
					throw tx;
				}
			} catch (final com.sybase.CORBA.UserException ex) {
				throw new UNKNOWN(ex.type);
			} finally {
				if (_r != null) {
					_r.close();
				}
			}
		}
	}

	@Override
	public void name(final String name$) {
		for (int tries = 1;; ++tries) {
			_Request _r = null;
			try {
				_r = this.__request("_set_name");
				final OutputStream output = _r.getOutputStream();
				output.write_string(name$);
				_r.invoke();
				return;
			} catch (final TRANSIENT tx) {
				if (tries == 10) {
					throw tx;
				}
			} catch (final com.sybase.CORBA.UserException ex) {
				throw new UNKNOWN(ex.type);
			} finally {
				if (_r != null) {
					_r.close();
				}
			}
		}
	}

	@Override
	public String version() {
		for (int tries = 1;; ++tries) {
			_Request _r = null;
			try {
				_r = this.__request("_get_version");
				_r.invoke();
				return _r.getInputStream().read_string();
			} catch (final TRANSIENT tx) {
				if (tries == 10) {
					throw tx;
				}
			} catch (final com.sybase.CORBA.UserException ex) {
				throw new UNKNOWN(ex.type);
			} finally {
				if (_r != null) {
					_r.close();
				}
			}
		}
	}

	@Override
	public void version(final String version$) {
		for (int tries = 1;; ++tries) {
			_Request _r = null;
			try {
				_r = this.__request("_set_version");
				final OutputStream output = _r.getOutputStream();
				output.write_string(version$);
				_r.invoke();
				return;
			} catch (final TRANSIENT tx) {
				if (tries == 10) {
					throw tx;
				}
			} catch (final com.sybase.CORBA.UserException ex) {
				throw new UNKNOWN(ex.type);
			} finally {
				if (_r != null) {
					_r.close();
				}
			}
		}
	}

	@Override
	public Container defined_in() {
		for (int tries = 1;; ++tries) {
			_Request _r = null;
			try {
				_r = this.__request("_get_defined_in");
				_r.invoke();
				// The returned container arrives as an object reference, which ContainerHelper
				// unmarshals from the reply.
				return ContainerHelper.read(_r.getInputStream());
			} catch (final TRANSIENT tx) {
				if (tries == 10) {
					throw tx;
				}
			} catch (final com.sybase.CORBA.UserException ex) {
				throw new UNKNOWN(ex.type);
			} finally {
				if (_r != null) {
					_r.close();
				}
			}
		}
	}

	@Override
	public String absolute_name() {
		for (int tries = 1;; ++tries) {
			_Request _r = null;
			try {
				_r = this.__request("_get_absolute_name");
				_r.invoke();
				return _r.getInputStream().read_string();
			} catch (final TRANSIENT tx) {
				if (tries == 10) {
					throw tx;
				}
			} catch (final com.sybase.CORBA.UserException ex) {
				throw new UNKNOWN(ex.type);
			} finally {
				if (_r != null) {
					_r.close();
				}
			}
		}
	}

	@Override
	public Repository containing_repository() {
		for (int tries = 1;; ++tries) {
			_Request _r = null;
			try {
				_r = this.__request("_get_containing_repository");
				_r.invoke();
				// RepositoryHelper unmarshals the reply as an object reference in the same way.
				return RepositoryHelper.read(_r.getInputStream());
			} catch (final TRANSIENT tx) {
				if (tries == 10) {
					throw tx;
				}
			} catch (final com.sybase.CORBA.UserException ex) {
				throw new UNKNOWN(ex.type);
			} finally {
				if (_r != null) {
					_r.close();
				}
			}
		}
	}

	@Override
	public Description describe() {
		for (int tries = 1;; ++tries) {
			_Request _r = null;
			try {
				_r = this.__request("describe");
				_r.invoke();
				// DescriptionHelper reads the whole Description structure from the reply stream.
				return DescriptionHelper.read(_r.getInputStream());
			} catch (final TRANSIENT tx) {
				if (tries == 10) {
					throw tx;
				}
			} catch (final com.sybase.CORBA.UserException ex) {
				throw new UNKNOWN(ex.type);
			} finally {
				if (_r != null) {
					_r.close();
				}
			}
		}
	}

	@Override
	public void move(final Container new_container, final String new_name, final String new_version) {
		for (int tries = 1;; ++tries) {
			_Request _r = null;
			try {
				_r = this.__request("move");
				// The three arguments are written in signature order, container then name then
				// version. The receiver reads them positionally, so reordering these writes would
				// scramble the call.
				final OutputStream output = _r.getOutputStream();
				ContainerHelper.write(output, new_container);
				output.write_string(new_name);
				output.write_string(new_version);
				_r.invoke();
				return;
			} catch (final TRANSIENT tx) {
				if (tries == 10) {
					throw tx;
				}
			} catch (final com.sybase.CORBA.UserException ex) {
				throw new UNKNOWN(ex.type);
			} finally {
				if (_r != null) {
					_r.close();
				}
			}
		}
	}
}
