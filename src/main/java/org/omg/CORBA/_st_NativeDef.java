/*
 * Acts as the client-side proxy for a remote NativeDef object, turning each interface call into a
 * named remote request. Every method follows the same path: it asks the inherited __request for a
 * fresh request under a CORBA operation name, writes any arguments to its output stream, invokes
 * it, then reads the reply from its input stream. A TRANSIENT failure restarts the whole sequence
 * with a new request, up to ten attempts in total. A vendor UserException becomes UNKNOWN, and the
 * request is closed in finally on every exit.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA._Request;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.ContainedPackage.DescriptionHelper;
import org.omg.CORBA.portable.OutputStream;

/**
 * Holds no state of its own, so calls on one instance depend only on the reference data kept by
 * ObjectRef.
 */
class _st_NativeDef extends ObjectRef implements NativeDef {
	/**
	 * Passes the CORBA repository id of the NativeDef interface to ObjectRef together with the
	 * given branch.
	 */
	_st_NativeDef(ObjectRef branch) {
		super("IDL:omg.org/CORBA/NativeDef:1.0", branch);
	}

	/**
	 * Fetches the def_kind attribute via the _get_ accessor operation and decodes the enum reply
	 * with DefinitionKindHelper.
	 */
	public DefinitionKind def_kind() {
		_Request _orbrequest = null;
		boolean _orbretry = true;
		int _orbretry_nbr = 0;
		// _orbretry is never set false, so this loop ends only through a return or a throw.
		while (_orbretry) {
			_orbretry = true;
			// Clearing the reference before a new attempt stops finally from closing the previous,
			// already closed request again if __request throws.
			_orbrequest = null;
			try {
				_orbretry_nbr++;
				// Builds a new request on each attempt, so nothing written or read on a failed
				// attempt carries over.
				_orbrequest = __request("_get_def_kind");
				_orbrequest.invoke();
				return DefinitionKindHelper.read(_orbrequest.getInputStream());
			} catch (TRANSIENT _orbtransient) {
				// Example: TRANSIENT on attempts 1 to 9 is swallowed and the loop retries, while
				// TRANSIENT on attempt 10 is rethrown, so the operation is invoked at most ten
				// times.
				if (_orbretry_nbr == 10)
					throw _orbtransient;
			} catch (com.sybase.CORBA.UserException _orbuser) {
				// Only this vendor exception type is translated, keeping its type in the UNKNOWN;
				// other runtime exceptions pass through unchanged after finally closes the
				// request.
				throw new UNKNOWN(_orbuser.type);
			} finally {
				// Runs after the reply has been read on the return path, so closing does not
				// affect the value being returned.
				if (_orbrequest != null)
					_orbrequest.close();
			}
		}
		return null; // never reached: the loop only ends by return or throw
	}

	/**
	 * Sends the destroy operation with no arguments and reads no reply body; it returns once
	 * invoke completes.
	 */
	public void destroy() {
		_Request _orbrequest = null;
		boolean _orbretry = true;
		int _orbretry_nbr = 0;
		while (_orbretry) {
			_orbretry = true;
			_orbrequest = null;
			try {
				_orbretry_nbr++;
				_orbrequest = __request("destroy");
				_orbrequest.invoke();
				return;
			} catch (TRANSIENT _orbtransient) {
				if (_orbretry_nbr == 10)
					throw _orbtransient;
			} catch (com.sybase.CORBA.UserException _orbuser) {
				throw new UNKNOWN(_orbuser.type);
			} finally {
				if (_orbrequest != null)
					_orbrequest.close();
			}
		}
	}

	/**
	 * Reads the id attribute as a single string from the reply.
	 */
	public java.lang.String id() {
		_Request _orbrequest = null;
		boolean _orbretry = true;
		int _orbretry_nbr = 0;
		while (_orbretry) {
			_orbretry = true;
			_orbrequest = null;
			try {
				_orbretry_nbr++;
				_orbrequest = __request("_get_id");
				_orbrequest.invoke();
				return _orbrequest.getInputStream().read_string();
			} catch (TRANSIENT _orbtransient) {
				if (_orbretry_nbr == 10)
					throw _orbtransient;
			} catch (com.sybase.CORBA.UserException _orbuser) {
				throw new UNKNOWN(_orbuser.type);
			} finally {
				if (_orbrequest != null)
					_orbrequest.close();
			}
		}
		return null; // never reached: the loop only ends by return or throw
	}

	/**
	 * Writes the new id before invoke, and writes it again on each retry because every attempt
	 * uses a new request.
	 */
	public void id(java.lang.String _new) {
		_Request _orbrequest = null;
		boolean _orbretry = true;
		int _orbretry_nbr = 0;
		while (_orbretry) {
			_orbretry = true;
			_orbrequest = null;
			try {
				_orbretry_nbr++;
				_orbrequest = __request("_set_id");
				_orbrequest.getOutputStream().write_string(_new);
				_orbrequest.invoke();
				return;
			} catch (TRANSIENT _orbtransient) {
				if (_orbretry_nbr == 10)
					throw _orbtransient;
			} catch (com.sybase.CORBA.UserException _orbuser) {
				throw new UNKNOWN(_orbuser.type);
			} finally {
				if (_orbrequest != null)
					_orbrequest.close();
			}
		}
	}

	/**
	 * Gets the name attribute through the _get_name operation.
	 */
	public java.lang.String name() {
		_Request _orbrequest = null;
		boolean _orbretry = true;
		int _orbretry_nbr = 0;
		while (_orbretry) {
			_orbretry = true;
			_orbrequest = null;
			try {
				_orbretry_nbr++;
				_orbrequest = __request("_get_name");
				_orbrequest.invoke();
				return _orbrequest.getInputStream().read_string();
			} catch (TRANSIENT _orbtransient) {
				if (_orbretry_nbr == 10)
					throw _orbtransient;
			} catch (com.sybase.CORBA.UserException _orbuser) {
				throw new UNKNOWN(_orbuser.type);
			} finally {
				if (_orbrequest != null)
					_orbrequest.close();
			}
		}
		return null; // never reached: the loop only ends by return or throw
	}

	/**
	 * Sets the name attribute; the string is marshalled before the request is sent.
	 */
	public void name(java.lang.String _new) {
		_Request _orbrequest = null;
		boolean _orbretry = true;
		int _orbretry_nbr = 0;
		while (_orbretry) {
			_orbretry = true;
			_orbrequest = null;
			try {
				_orbretry_nbr++;
				_orbrequest = __request("_set_name");
				_orbrequest.getOutputStream().write_string(_new);
				_orbrequest.invoke();
				return;
			} catch (TRANSIENT _orbtransient) {
				if (_orbretry_nbr == 10)
					throw _orbtransient;
			} catch (com.sybase.CORBA.UserException _orbuser) {
				throw new UNKNOWN(_orbuser.type);
			} finally {
				if (_orbrequest != null)
					_orbrequest.close();
			}
		}
	}

	/**
	 * Reads the version attribute as a string.
	 */
	public java.lang.String version() {
		_Request _orbrequest = null;
		boolean _orbretry = true;
		int _orbretry_nbr = 0;
		while (_orbretry) {
			_orbretry = true;
			_orbrequest = null;
			try {
				_orbretry_nbr++;
				_orbrequest = __request("_get_version");
				_orbrequest.invoke();
				return _orbrequest.getInputStream().read_string();
			} catch (TRANSIENT _orbtransient) {
				if (_orbretry_nbr == 10)
					throw _orbtransient;
			} catch (com.sybase.CORBA.UserException _orbuser) {
				throw new UNKNOWN(_orbuser.type);
			} finally {
				if (_orbrequest != null)
					_orbrequest.close();
			}
		}
		return null; // never reached: the loop only ends by return or throw
	}

	/**
	 * Sets the version attribute, sending only the new string.
	 */
	public void version(java.lang.String _new) {
		_Request _orbrequest = null;
		boolean _orbretry = true;
		int _orbretry_nbr = 0;
		while (_orbretry) {
			_orbretry = true;
			_orbrequest = null;
			try {
				_orbretry_nbr++;
				_orbrequest = __request("_set_version");
				_orbrequest.getOutputStream().write_string(_new);
				_orbrequest.invoke();
				return;
			} catch (TRANSIENT _orbtransient) {
				if (_orbretry_nbr == 10)
					throw _orbtransient;
			} catch (com.sybase.CORBA.UserException _orbuser) {
				throw new UNKNOWN(_orbuser.type);
			} finally {
				if (_orbrequest != null)
					_orbrequest.close();
			}
		}
	}

	/**
	 * Decodes the reply as an object reference to the enclosing Container using ContainerHelper.
	 */
	public Container defined_in() {
		_Request _orbrequest = null;
		boolean _orbretry = true;
		int _orbretry_nbr = 0;
		while (_orbretry) {
			_orbretry = true;
			_orbrequest = null;
			try {
				_orbretry_nbr++;
				_orbrequest = __request("_get_defined_in");
				_orbrequest.invoke();
				return ContainerHelper.read(_orbrequest.getInputStream());
			} catch (TRANSIENT _orbtransient) {
				if (_orbretry_nbr == 10)
					throw _orbtransient;
			} catch (com.sybase.CORBA.UserException _orbuser) {
				throw new UNKNOWN(_orbuser.type);
			} finally {
				if (_orbrequest != null)
					_orbrequest.close();
			}
		}
		return null; // never reached: the loop only ends by return or throw
	}

	/**
	 * Reads absolute_name, a read-only attribute, so no matching setter exists here.
	 */
	public java.lang.String absolute_name() {
		_Request _orbrequest = null;
		boolean _orbretry = true;
		int _orbretry_nbr = 0;
		while (_orbretry) {
			_orbretry = true;
			_orbrequest = null;
			try {
				_orbretry_nbr++;
				_orbrequest = __request("_get_absolute_name");
				_orbrequest.invoke();
				return _orbrequest.getInputStream().read_string();
			} catch (TRANSIENT _orbtransient) {
				if (_orbretry_nbr == 10)
					throw _orbtransient;
			} catch (com.sybase.CORBA.UserException _orbuser) {
				throw new UNKNOWN(_orbuser.type);
			} finally {
				if (_orbrequest != null)
					_orbrequest.close();
			}
		}
		return null; // never reached: the loop only ends by return or throw
	}

	/**
	 * Decodes the reply as a Repository object reference through RepositoryHelper.
	 */
	public Repository containing_repository() {
		_Request _orbrequest = null;
		boolean _orbretry = true;
		int _orbretry_nbr = 0;
		while (_orbretry) {
			_orbretry = true;
			_orbrequest = null;
			try {
				_orbretry_nbr++;
				_orbrequest = __request("_get_containing_repository");
				_orbrequest.invoke();
				return RepositoryHelper.read(_orbrequest.getInputStream());
			} catch (TRANSIENT _orbtransient) {
				if (_orbretry_nbr == 10)
					throw _orbtransient;
			} catch (com.sybase.CORBA.UserException _orbuser) {
				throw new UNKNOWN(_orbuser.type);
			} finally {
				if (_orbrequest != null)
					_orbrequest.close();
			}
		}
		return null; // never reached: the loop only ends by return or throw
	}

	/**
	 * Invokes describe with no arguments and unmarshals the whole Description structure with
	 * DescriptionHelper.
	 */
	public Description describe() {
		_Request _orbrequest = null;
		boolean _orbretry = true;
		int _orbretry_nbr = 0;
		while (_orbretry) {
			_orbretry = true;
			_orbrequest = null;
			try {
				_orbretry_nbr++;
				_orbrequest = __request("describe");
				_orbrequest.invoke();
				return DescriptionHelper.read(_orbrequest.getInputStream());
			} catch (TRANSIENT _orbtransient) {
				if (_orbretry_nbr == 10)
					throw _orbtransient;
			} catch (com.sybase.CORBA.UserException _orbuser) {
				throw new UNKNOWN(_orbuser.type);
			} finally {
				if (_orbrequest != null)
					_orbrequest.close();
			}
		}
		return null; // never reached: the loop only ends by return or throw
	}

	/**
	 * Sends the container, name and version as the three in-parameters of the move operation.
	 */
	public void move(Container new_container, java.lang.String new_name,
					 java.lang.String new_version) {
		_Request _orbrequest = null;
		boolean _orbretry = true;
		int _orbretry_nbr = 0;
		while (_orbretry) {
			_orbretry = true;
			_orbrequest = null;
			try {
				_orbretry_nbr++;
				_orbrequest = __request("move");
				OutputStream _output =
					_orbrequest.getOutputStream();
				// Writes the arguments in declaration order (container, then name, then version),
				// because the receiver reads them back positionally.
				ContainerHelper.write(_output, new_container);
				_output.write_string(new_name);
				_output.write_string(new_version);
				_orbrequest.invoke();
				return;
			} catch (TRANSIENT _orbtransient) {
				if (_orbretry_nbr == 10)
					throw _orbtransient;
			} catch (com.sybase.CORBA.UserException _orbuser) {
				throw new UNKNOWN(_orbuser.type);
			} finally {
				if (_orbrequest != null)
					_orbrequest.close();
			}
		}
	}

	/**
	 * Reads the type attribute straight from the reply as a TypeCode, with no helper class
	 * involved.
	 */
	public TypeCode type() {
		_Request _orbrequest = null;
		boolean _orbretry = true;
		int _orbretry_nbr = 0;
		while (_orbretry) {
			_orbretry = true;
			_orbrequest = null;
			try {
				_orbretry_nbr++;
				_orbrequest = __request("_get_type");
				_orbrequest.invoke();
				return _orbrequest.getInputStream().read_TypeCode();
			} catch (TRANSIENT _orbtransient) {
				if (_orbretry_nbr == 10)
					throw _orbtransient;
			} catch (com.sybase.CORBA.UserException _orbuser) {
				throw new UNKNOWN(_orbuser.type);
			} finally {
				if (_orbrequest != null)
					_orbrequest.close();
			}
		}
		return null; // never reached: the loop only ends by return or throw
	}
}
