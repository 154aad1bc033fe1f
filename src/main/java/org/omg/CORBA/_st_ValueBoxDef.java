/*
 * Client-side proxy for a remote value box definition: each method sends one named request to the
 * remote object, and each getter decodes one reply value. Every method follows the same sequence:
 * create the request with __request, write any arguments to its output stream, invoke, read the
 * result from its input stream, and close the request in finally. Attribute reads and writes go
 * out as "_get_" and "_set_" requests, while destroy, describe and move use their own names. The
 * only shared state is the object reference held by the superclass.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA._Request;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.ContainedPackage.DescriptionHelper;
import org.omg.CORBA.portable.OutputStream;

// Client stub for ValueBoxDef; every operation is retried up to 10 times on TRANSIENT.
class _st_ValueBoxDef extends ObjectRef implements ValueBoxDef {

    /**
     * Hands the superclass the interface's repository ID together with the existing reference o.
     */
    _st_ValueBoxDef(ObjectRef o) {
	super("IDL:omg.org/CORBA/ValueBoxDef:1.0", o);
    }

    public DefinitionKind def_kind() {
 // The loop has no exit test: each pass either returns, throws, or continues after a TRANSIENT,
 // and i counts the attempts made so far.
 for (int i = 1; ; ++i) {
	// Reset to null on every pass so the finally block closes only a request this pass actually
	// created, not one left from a failed attempt.
	_Request ioReq = null;
	try {
	    ioReq = __request("_get_def_kind");
 	    ioReq.invoke();
	    DefinitionKind r =  DefinitionKindHelper.read(ioReq.getInputStream());
	    return (DefinitionKind) r;
	} catch (TRANSIENT ioEx) {
	    // With i starting at 1, attempts 1 through 9 that raise TRANSIENT go round again and the
	    // tenth rethrows it, so a caller sees at most ten sends.
	    if (i == 10)
		throw ioEx;
	    continue;
	} catch (com.sybase.CORBA.UserException uuu) {
	    // These methods declare no user exceptions, so a user exception from the reply is turned
	    // into the unchecked UNKNOWN carrying its type.
	    throw new UNKNOWN(uuu.type);
	} finally {
	    // Runs on return, continue and throw alike, so each attempt's request is closed before the
	    // next one is created.
	    if (ioReq != null) ioReq.close();
	}
 }
    }

    public void destroy() {
 for (int i = 1; ; ++i) {
	_Request ioReq = null;
	try {
	    ioReq = __request("destroy");
 	    ioReq.invoke();
	    // destroy has no reply value, so success is just invoke returning without an exception.
	    return; 
	} catch (TRANSIENT ioEx) {
	    if (i == 10)
		throw ioEx;
	    continue;
	} catch (com.sybase.CORBA.UserException uuu) {
	    throw new UNKNOWN(uuu.type);
	} finally {
	    if (ioReq != null) ioReq.close();
	}
 }
    }

    public String id() {
 for (int i = 1; ; ++i) {
	_Request ioReq = null;
	try {
	    ioReq = __request("_get_id");
 	    ioReq.invoke();
	    String r =  ioReq.getInputStream().read_string();
	    return r;
	} catch (TRANSIENT ioEx) {
	    if (i == 10)
		throw ioEx;
	    continue;
	} catch (com.sybase.CORBA.UserException uuu) {
	    throw new UNKNOWN(uuu.type);
	} finally {
	    if (ioReq != null) ioReq.close();
	}
 }
    }

    public void id(String value) {
 for (int i = 1; ; ++i) {
	_Request ioReq = null;
	try {
	    ioReq = __request("_set_id");
	    // Setters write the new value into the request before invoke, since invoke sends whatever
	    // has been marshalled by then.
	    ioReq.getOutputStream().write_string(value);
 	    ioReq.invoke();
	    return; 
	} catch (TRANSIENT ioEx) {
	    if (i == 10)
		throw ioEx;
	    continue;
	} catch (com.sybase.CORBA.UserException uuu) {
	    throw new UNKNOWN(uuu.type);
	} finally {
	    if (ioReq != null) ioReq.close();
	}
 }
    }

    public String name() {
 for (int i = 1; ; ++i) {
	_Request ioReq = null;
	try {
	    ioReq = __request("_get_name");
 	    ioReq.invoke();
	    String r =  ioReq.getInputStream().read_string();
	    return r;
	} catch (TRANSIENT ioEx) {
	    if (i == 10)
		throw ioEx;
	    continue;
	} catch (com.sybase.CORBA.UserException uuu) {
	    throw new UNKNOWN(uuu.type);
	} finally {
	    if (ioReq != null) ioReq.close();
	}
 }
    }

    public void name(String value) {
 for (int i = 1; ; ++i) {
	_Request ioReq = null;
	try {
	    ioReq = __request("_set_name");
	    ioReq.getOutputStream().write_string(value);
 	    ioReq.invoke();
	    return; 
	} catch (TRANSIENT ioEx) {
	    if (i == 10)
		throw ioEx;
	    continue;
	} catch (com.sybase.CORBA.UserException uuu) {
	    throw new UNKNOWN(uuu.type);
	} finally {
	    if (ioReq != null) ioReq.close();
	}
 }
    }

    public String version() {
 for (int i = 1; ; ++i) {
	_Request ioReq = null;
	try {
	    ioReq = __request("_get_version");
 	    ioReq.invoke();
	    String r =  ioReq.getInputStream().read_string();
	    return r;
	} catch (TRANSIENT ioEx) {
	    if (i == 10)
		throw ioEx;
	    continue;
	} catch (com.sybase.CORBA.UserException uuu) {
	    throw new UNKNOWN(uuu.type);
	} finally {
	    if (ioReq != null) ioReq.close();
	}
 }
    }

    public void version(String value) {
 for (int i = 1; ; ++i) {
	_Request ioReq = null;
	try {
	    ioReq = __request("_set_version");
	    ioReq.getOutputStream().write_string(value);
 	    ioReq.invoke();
	    return; 
	} catch (TRANSIENT ioEx) {
	    if (i == 10)
		throw ioEx;
	    continue;
	} catch (com.sybase.CORBA.UserException uuu) {
	    throw new UNKNOWN(uuu.type);
	} finally {
	    if (ioReq != null) ioReq.close();
	}
 }
    }

    public Container defined_in() {
 for (int i = 1; ; ++i) {
	_Request ioReq = null;
	try {
	    ioReq = __request("_get_defined_in");
 	    ioReq.invoke();
	    // Object references in the reply are decoded through the matching Helper rather than a
	    // primitive stream read.
	    Container r =  ContainerHelper.read(ioReq.getInputStream());
	    return (Container) r;
	} catch (TRANSIENT ioEx) {
	    if (i == 10)
		throw ioEx;
	    continue;
	} catch (com.sybase.CORBA.UserException uuu) {
	    throw new UNKNOWN(uuu.type);
	} finally {
	    if (ioReq != null) ioReq.close();
	}
 }
    }

    public String absolute_name() {
 for (int i = 1; ; ++i) {
	_Request ioReq = null;
	try {
	    ioReq = __request("_get_absolute_name");
 	    ioReq.invoke();
	    String r =  ioReq.getInputStream().read_string();
	    return r;
	} catch (TRANSIENT ioEx) {
	    if (i == 10)
		throw ioEx;
	    continue;
	} catch (com.sybase.CORBA.UserException uuu) {
	    throw new UNKNOWN(uuu.type);
	} finally {
	    if (ioReq != null) ioReq.close();
	}
 }
    }

    public Repository containing_repository() {
 for (int i = 1; ; ++i) {
	_Request ioReq = null;
	try {
	    ioReq = __request("_get_containing_repository");
 	    ioReq.invoke();
	    Repository r =  RepositoryHelper.read(ioReq.getInputStream());
	    return (Repository) r;
	} catch (TRANSIENT ioEx) {
	    if (i == 10)
		throw ioEx;
	    continue;
	} catch (com.sybase.CORBA.UserException uuu) {
	    throw new UNKNOWN(uuu.type);
	} finally {
	    if (ioReq != null) ioReq.close();
	}
 }
    }

    public Description describe() {
 for (int i = 1; ; ++i) {
	_Request ioReq = null;
	try {
	    ioReq = __request("describe");
 	    ioReq.invoke();
	    // The reply is a Description structure decoded in one call by DescriptionHelper.
	    Description r =  DescriptionHelper.read(ioReq.getInputStream());
	    return (Description) r;
	} catch (TRANSIENT ioEx) {
	    if (i == 10)
		throw ioEx;
	    continue;
	} catch (com.sybase.CORBA.UserException uuu) {
	    throw new UNKNOWN(uuu.type);
	} finally {
	    if (ioReq != null) ioReq.close();
	}
 }
    }

    public void move(Container newContainer, String newName, String newVersion) {
 for (int i = 1; ; ++i) {
	_Request ioReq = null;
	try {
	    ioReq = __request("move");
	    OutputStream _out = ioReq.getOutputStream();
	    // Arguments are written in declaration order, container then name then version; the
	    // receiving side reads them in that order, so swapping writes would mismatch them.
	    ContainerHelper.write(_out, newContainer);
	    _out.write_string(newName);
	    _out.write_string(newVersion);
 	    ioReq.invoke();
	    return; 
	} catch (TRANSIENT ioEx) {
	    if (i == 10)
		throw ioEx;
	    continue;
	} catch (com.sybase.CORBA.UserException uuu) {
	    throw new UNKNOWN(uuu.type);
	} finally {
	    if (ioReq != null) ioReq.close();
	}
 }
    }

    public TypeCode type() {
 for (int i = 1; ; ++i) {
	_Request ioReq = null;
	try {
	    ioReq = __request("_get_type");
 	    ioReq.invoke();
	    // TypeCode is a built-in stream type, so it is read directly without a Helper.
	    TypeCode r =  ioReq.getInputStream().read_TypeCode();
	    return r;
	} catch (TRANSIENT ioEx) {
	    if (i == 10)
		throw ioEx;
	    continue;
	} catch (com.sybase.CORBA.UserException uuu) {
	    throw new UNKNOWN(uuu.type);
	} finally {
	    if (ioReq != null) ioReq.close();
	}
 }
    }

    public IDLType original_type_def() {
 for (int i = 1; ; ++i) {
	_Request ioReq = null;
	try {
	    ioReq = __request("_get_original_type_def");
 	    ioReq.invoke();
	    IDLType r =  IDLTypeHelper.read(ioReq.getInputStream());
	    return (IDLType) r;
	} catch (TRANSIENT ioEx) {
	    if (i == 10)
		throw ioEx;
	    continue;
	} catch (com.sybase.CORBA.UserException uuu) {
	    throw new UNKNOWN(uuu.type);
	} finally {
	    if (ioReq != null) ioReq.close();
	}
 }
    }

    public void original_type_def(IDLType value) {
 for (int i = 1; ; ++i) {
	_Request ioReq = null;
	try {
	    ioReq = __request("_set_original_type_def");
	    OutputStream _out = ioReq.getOutputStream();
	    // The new IDLType reference is marshalled via IDLTypeHelper, unlike the string setters
	    // which call write_string.
	    IDLTypeHelper.write(_out, value);
 	    ioReq.invoke();
	    return; 
	} catch (TRANSIENT ioEx) {
	    if (i == 10)
		throw ioEx;
	    continue;
	} catch (com.sybase.CORBA.UserException uuu) {
	    throw new UNKNOWN(uuu.type);
	} finally {
	    if (ioReq != null) ioReq.close();
	}
 }
    }

}
