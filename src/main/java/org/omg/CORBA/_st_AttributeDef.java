/*
 * Acts as the client-side proxy for a remote AttributeDef: each method turns one remote operation
 * into a request sent through the ObjectRef base class. Every method follows the same path. It
 * builds a request from an operation name and writes any arguments to its output stream. It then
 * invokes the request, reads the reply, and closes the request in a finally block. Attribute reads
 * and writes use the standard "_get_" and "_set_" operation names. A TRANSIENT failure is retried
 * until the tenth attempt, and a user exception is reported as UNKNOWN.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;

class _st_AttributeDef 
	extends ObjectRef
	implements AttributeDef
{
    /**
     * Hands the AttributeDef repository id and the given reference to ObjectRef, so this proxy
     * talks to the same target under that interface id.
     */
    _st_AttributeDef(ObjectRef ref)
    {
	super("IDL:omg.org/CORBA/AttributeDef:1.0", ref);
    }

    /**
     * Fetches the definition kind by reading the reply with DefinitionKindHelper; the retry loop
     * here is the pattern every method repeats.
     */
    public DefinitionKind def_kind ()
	{
	    com.sybase.CORBA._Request __r = null;
	    int tries = 1;
	    while (true) {
		try {
		    // A new request is built on each pass because the previous one was already closed in
		    // the finally block.
		    __r = __request("_get_def_kind");
		    __r.invoke();
		    org.omg.CORBA.DefinitionKind __result;
		    __result = org.omg.CORBA.DefinitionKindHelper.read(__r.getInputStream());
		    return __result;
		} catch (TRANSIENT e){
		    // tries counts attempts from 1, so TRANSIENT on attempts 1 through 9 falls through to
		    // tries++ and loops, while the tenth TRANSIENT is rethrown; at most 10 invocations are
		    // made, and other system exceptions escape at once.
		    if (tries == 10)
			throw e;
		} catch (com.sybase.CORBA.UserException e){
		    // None of these operations declare user exceptions, so any that arrives is turned into
		    // UNKNOWN carrying its type.
		    throw new org.omg.CORBA.UNKNOWN(e.type);
		} finally {
		    // finally also runs on return, so the request is closed only after the result has been
		    // read from its input stream; the null check covers __request itself throwing on the
		    // first attempt.
		    if (__r != null)
			__r.close();
		}
		tries++;
	    }
	}

    /**
     * No reply value is read, so a successful invoke leaves the loop with break instead of return.
     */
    public void destroy ()
	{
	    com.sybase.CORBA._Request __r = null;
	    int tries = 1;
	    while (true) {
		try {
		    __r = __request("destroy");
		    __r.invoke();
		    break;
		} catch (TRANSIENT e){
		    if (tries == 10)
			throw e;
		} catch (com.sybase.CORBA.UserException e){
		    throw new org.omg.CORBA.UNKNOWN(e.type);
		} finally {
		    if (__r != null)
			__r.close();
		}
		tries++;
	    }
	}

    /**
     * Reads the repository id attribute as a single string from the reply.
     */
    public java.lang.String id ()
	{
	    com.sybase.CORBA._Request __r = null;
	    int tries = 1;
	    while (true) {
		try {
		    __r = __request("_get_id");
		    __r.invoke();
		    java.lang.String __result;
		    __result = __r.getInputStream().read_string();
		    return __result;
		} catch (TRANSIENT e){
		    if (tries == 10)
			throw e;
		} catch (com.sybase.CORBA.UserException e){
		    throw new org.omg.CORBA.UNKNOWN(e.type);
		} finally {
		    if (__r != null)
			__r.close();
		}
		tries++;
	    }
	}

    /**
     * Writes the new id before invoke, because arguments must be on the output stream when the
     * request is sent.
     */
    public void id (java.lang.String value)
	{
	    com.sybase.CORBA._Request __r = null;
	    int tries = 1;
	    while (true) {
		try {
		    __r = __request("_set_id");
		    org.omg.CORBA.portable.OutputStream __output = __r.getOutputStream();
		    __output.write_string (value);
		    __r.invoke();
		    break;
		} catch (TRANSIENT e){
		    if (tries == 10)
			throw e;
		} catch (com.sybase.CORBA.UserException e){
		    throw new org.omg.CORBA.UNKNOWN(e.type);
		} finally {
		    if (__r != null)
			__r.close();
		}
		tries++;
	    }
	}

    /**
     * Same read pattern as id(), under the operation name "_get_name".
     */
    public java.lang.String name ()
	{
	    com.sybase.CORBA._Request __r = null;
	    int tries = 1;
	    while (true) {
		try {
		    __r = __request("_get_name");
		    __r.invoke();
		    java.lang.String __result;
		    __result = __r.getInputStream().read_string();
		    return __result;
		} catch (TRANSIENT e){
		    if (tries == 10)
			throw e;
		} catch (com.sybase.CORBA.UserException e){
		    throw new org.omg.CORBA.UNKNOWN(e.type);
		} finally {
		    if (__r != null)
			__r.close();
		}
		tries++;
	    }
	}

    /**
     * Sends the new name as the one string argument of "_set_name".
     */
    public void name (java.lang.String value)
	{
	    com.sybase.CORBA._Request __r = null;
	    int tries = 1;
	    while (true) {
		try {
		    __r = __request("_set_name");
		    org.omg.CORBA.portable.OutputStream __output = __r.getOutputStream();
		    __output.write_string (value);
		    __r.invoke();
		    break;
		} catch (TRANSIENT e){
		    if (tries == 10)
			throw e;
		} catch (com.sybase.CORBA.UserException e){
		    throw new org.omg.CORBA.UNKNOWN(e.type);
		} finally {
		    if (__r != null)
			__r.close();
		}
		tries++;
	    }
	}

    /**
     * Reads the version attribute as a string.
     */
    public java.lang.String version ()
	{
	    com.sybase.CORBA._Request __r = null;
	    int tries = 1;
	    while (true) {
		try {
		    __r = __request("_get_version");
		    __r.invoke();
		    java.lang.String __result;
		    __result = __r.getInputStream().read_string();
		    return __result;
		} catch (TRANSIENT e){
		    if (tries == 10)
			throw e;
		} catch (com.sybase.CORBA.UserException e){
		    throw new org.omg.CORBA.UNKNOWN(e.type);
		} finally {
		    if (__r != null)
			__r.close();
		}
		tries++;
	    }
	}

    /**
     * Sends the new version string with "_set_version".
     */
    public void version (java.lang.String value)
	{
	    com.sybase.CORBA._Request __r = null;
	    int tries = 1;
	    while (true) {
		try {
		    __r = __request("_set_version");
		    org.omg.CORBA.portable.OutputStream __output = __r.getOutputStream();
		    __output.write_string (value);
		    __r.invoke();
		    break;
		} catch (TRANSIENT e){
		    if (tries == 10)
			throw e;
		} catch (com.sybase.CORBA.UserException e){
		    throw new org.omg.CORBA.UNKNOWN(e.type);
		} finally {
		    if (__r != null)
			__r.close();
		}
		tries++;
	    }
	}

    /**
     * The reply holds an object reference, which ContainerHelper reads into a Container.
     */
    public org.omg.CORBA.Container defined_in ()
	{
	    com.sybase.CORBA._Request __r = null;
	    int tries = 1;
	    while (true) {
		try {
		    __r = __request("_get_defined_in");
		    __r.invoke();
		    org.omg.CORBA.Container __result;
		    __result = org.omg.CORBA.ContainerHelper.read(__r.getInputStream());
		    return __result;
		} catch (TRANSIENT e){
		    if (tries == 10)
			throw e;
		} catch (com.sybase.CORBA.UserException e){
		    throw new org.omg.CORBA.UNKNOWN(e.type);
		} finally {
		    if (__r != null)
			__r.close();
		}
		tries++;
	    }
	}

    /**
     * Returns the fully scoped name as the server computes it; this proxy does no string work
     * itself.
     */
    public java.lang.String absolute_name ()
	{
	    com.sybase.CORBA._Request __r = null;
	    int tries = 1;
	    while (true) {
		try {
		    __r = __request("_get_absolute_name");
		    __r.invoke();
		    java.lang.String __result;
		    __result = __r.getInputStream().read_string();
		    return __result;
		} catch (TRANSIENT e){
		    if (tries == 10)
			throw e;
		} catch (com.sybase.CORBA.UserException e){
		    throw new org.omg.CORBA.UNKNOWN(e.type);
		} finally {
		    if (__r != null)
			__r.close();
		}
		tries++;
	    }
	}

    /**
     * Reads a Repository reference through RepositoryHelper.
     */
    public org.omg.CORBA.Repository containing_repository ()
	{
	    com.sybase.CORBA._Request __r = null;
	    int tries = 1;
	    while (true) {
		try {
		    __r = __request("_get_containing_repository");
		    __r.invoke();
		    org.omg.CORBA.Repository __result;
		    __result = org.omg.CORBA.RepositoryHelper.read(__r.getInputStream());
		    return __result;
		} catch (TRANSIENT e){
		    if (tries == 10)
			throw e;
		} catch (com.sybase.CORBA.UserException e){
		    throw new org.omg.CORBA.UNKNOWN(e.type);
		} finally {
		    if (__r != null)
			__r.close();
		}
		tries++;
	    }
	}

    /**
     * Unmarshals the whole Description struct through its helper in one read.
     */
    public org.omg.CORBA.ContainedPackage.Description describe ()
	{
	    com.sybase.CORBA._Request __r = null;
	    int tries = 1;
	    while (true) {
		try {
		    __r = __request("describe");
		    __r.invoke();
		    org.omg.CORBA.ContainedPackage.Description __result;
		    __result = org.omg.CORBA.ContainedPackage.DescriptionHelper.read(__r.getInputStream());
		    return __result;
		} catch (TRANSIENT e){
		    if (tries == 10)
			throw e;
		} catch (com.sybase.CORBA.UserException e){
		    throw new org.omg.CORBA.UNKNOWN(e.type);
		} finally {
		    if (__r != null)
			__r.close();
		}
		tries++;
	    }
	}

    /**
     * The three arguments are written in declaration order: container, then name, then version.
     * The receiver reads them in that order, so swapping the two string writes would silently
     * exchange name and version.
     */
    public void move (org.omg.CORBA.Container new_container, java.lang.String new_name, java.lang.String new_version)
	{
	    com.sybase.CORBA._Request __r = null;
	    int tries = 1;
	    while (true) {
		try {
		    __r = __request("move");
		    org.omg.CORBA.portable.OutputStream __output = __r.getOutputStream();
		    org.omg.CORBA.ContainerHelper.write(__output, new_container);
		    __output.write_string (new_name);
		    __output.write_string (new_version);
		    __r.invoke();
		    break;
		} catch (TRANSIENT e){
		    if (tries == 10)
			throw e;
		} catch (com.sybase.CORBA.UserException e){
		    throw new org.omg.CORBA.UNKNOWN(e.type);
		} finally {
		    if (__r != null)
			__r.close();
		}
		tries++;
	    }
	}

    /**
     * The TypeCode is read directly with read_TypeCode, with no helper class involved.
     */
    public org.omg.CORBA.TypeCode type ()
	{
	    com.sybase.CORBA._Request __r = null;
	    int tries = 1;
	    while (true) {
		try {
		    __r = __request("_get_type");
		    __r.invoke();
		    org.omg.CORBA.TypeCode __result;
		    __result = __r.getInputStream().read_TypeCode();
		    return __result;
		} catch (TRANSIENT e){
		    if (tries == 10)
			throw e;
		} catch (com.sybase.CORBA.UserException e){
		    throw new org.omg.CORBA.UNKNOWN(e.type);
		} finally {
		    if (__r != null)
			__r.close();
		}
		tries++;
	    }
	}

    /**
     * Reads an IDLType reference with IDLTypeHelper.
     */
    public org.omg.CORBA.IDLType type_def ()
	{
	    com.sybase.CORBA._Request __r = null;
	    int tries = 1;
	    while (true) {
		try {
		    __r = __request("_get_type_def");
		    __r.invoke();
		    org.omg.CORBA.IDLType __result;
		    __result = org.omg.CORBA.IDLTypeHelper.read(__r.getInputStream());
		    return __result;
		} catch (TRANSIENT e){
		    if (tries == 10)
			throw e;
		} catch (com.sybase.CORBA.UserException e){
		    throw new org.omg.CORBA.UNKNOWN(e.type);
		} finally {
		    if (__r != null)
			__r.close();
		}
		tries++;
	    }
	}

    /**
     * Marshals the IDLType reference through IDLTypeHelper before invoking "_set_type_def".
     */
    public void type_def (org.omg.CORBA.IDLType value)
	{
	    com.sybase.CORBA._Request __r = null;
	    int tries = 1;
	    while (true) {
		try {
		    __r = __request("_set_type_def");
		    org.omg.CORBA.portable.OutputStream __output = __r.getOutputStream();
		    org.omg.CORBA.IDLTypeHelper.write(__output, value);
		    __r.invoke();
		    break;
		} catch (TRANSIENT e){
		    if (tries == 10)
			throw e;
		} catch (com.sybase.CORBA.UserException e){
		    throw new org.omg.CORBA.UNKNOWN(e.type);
		} finally {
		    if (__r != null)
			__r.close();
		}
		tries++;
	    }
	}

    /**
     * Reads the attribute mode enum with AttributeModeHelper.
     */
    public org.omg.CORBA.AttributeMode mode ()
	{
	    com.sybase.CORBA._Request __r = null;
	    int tries = 1;
	    while (true) {
		try {
		    __r = __request("_get_mode");
		    __r.invoke();
		    org.omg.CORBA.AttributeMode __result;
		    __result = org.omg.CORBA.AttributeModeHelper.read(__r.getInputStream());
		    return __result;
		} catch (TRANSIENT e){
		    if (tries == 10)
			throw e;
		} catch (com.sybase.CORBA.UserException e){
		    throw new org.omg.CORBA.UNKNOWN(e.type);
		} finally {
		    if (__r != null)
			__r.close();
		}
		tries++;
	    }
	}

    /**
     * Writes the mode with AttributeModeHelper, which matches the reader used by mode().
     */
    public void mode (org.omg.CORBA.AttributeMode value)
	{
	    com.sybase.CORBA._Request __r = null;
	    int tries = 1;
	    while (true) {
		try {
		    __r = __request("_set_mode");
		    org.omg.CORBA.portable.OutputStream __output = __r.getOutputStream();
		    org.omg.CORBA.AttributeModeHelper.write(__output, value);
		    __r.invoke();
		    break;
		} catch (TRANSIENT e){
		    if (tries == 10)
			throw e;
		} catch (com.sybase.CORBA.UserException e){
		    throw new org.omg.CORBA.UNKNOWN(e.type);
		} finally {
		    if (__r != null)
			__r.close();
		}
		tries++;
	    }
	}
}
