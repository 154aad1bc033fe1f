/*
 * Holds a type id, a Profile and an object key, and gives stubs a _Request for each operation
 * through __request. _is_a is the only remote call made here; the other standard Object operations
 * throw NO_IMPLEMENT. The constructors set the fields, and nothing changes them afterwards.
 */
package com.sybase.CORBA;

import org.omg.CORBA.NO_IMPLEMENT;

/**
 * An object reference: the interface's type id, the server's host and port, and the key that
 * names the object there. The client stubs extend it and send their operations with __request.
 */
public class ObjectRef implements org.omg.CORBA.Object
{
    private String _type;
    private Profile _profile;
    private byte[] _key;

    /**
     * A reference of the given type to the object that ref names.
     */
    public ObjectRef(String repositoryId, ObjectRef ref)
    {
        // Shares ref's profile and key array without copying them, so the new reference names the
        // same object under a different type id.
        this(repositoryId, ref._profile, ref._key);
    }

    public ObjectRef(String repositoryId, Profile profile, byte[] objectKey)
    {
        _type = repositoryId;
        _profile = profile;
        _key = objectKey;
    }

    public String getTypeId()
    {
        return _type;
    }

    public Profile getProfile()
    {
        return _profile;
    }

    public byte[] getObjectKey()
    {
        // Returns the stored array itself, so changing it changes the key this reference sends.
        return _key;
    }

    protected _Request __request(String operation)
    {
        // Each call gives a new request bound to this reference; the caller writes arguments,
        // invokes, reads the results and closes it, as _is_a does.
        return new _Request(this, operation);
    }

    /**
     * True for the reference's own type; otherwise the object itself is asked.
     */
    public boolean _is_a(String repository_id)
    {
        // Only an exact match of the type id is answered locally, with no request; any other id, a
        // base interface included, goes to the server.
        if (repository_id.equals(_type))
            return true;
        _Request r = __request("_is_a");
        try {
            // The argument is the id as a string, and the reply body is one boolean.
            r.getOutputStream().write_string(repository_id);
            r.invoke();
            return r.getInputStream().read_boolean();
        }
        catch (UserException e) {
            // _is_a declares no user exceptions, so one arriving in the reply is reported as
            // UNKNOWN carrying the exception's type.
            throw new org.omg.CORBA.UNKNOWN(e.type);
        }
        finally {
            // Closes the request on every path, including when invoke or the read throws.
            r.close();
        }
    }

    public boolean _non_existent()
    {
        throw new NO_IMPLEMENT();
    }

    public boolean _is_equivalent(org.omg.CORBA.Object other_object)
    {
        throw new NO_IMPLEMENT();
    }

    public int _hash(int maximum)
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.Object _duplicate()
    {
        throw new NO_IMPLEMENT();
    }

    public void _release()
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.InterfaceDef _get_interface()
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.ImplementationDef _get_implementation()
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.Request _request(String operation)
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context ctx, String operation,
                                                 org.omg.CORBA.NVList arg_list,
                                                 org.omg.CORBA.NamedValue result)
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context ctx, String operation,
                                                 org.omg.CORBA.NVList arg_list,
                                                 org.omg.CORBA.NamedValue result,
                                                 org.omg.CORBA.ExceptionList exclist,
                                                 org.omg.CORBA.ContextList ctxlist)
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.Policy _get_policy(int policy_type)
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.Object _set_policy_override(org.omg.CORBA.Policy[] policies,
                                                     org.omg.CORBA.SetOverrideType set_add)
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.DomainManager[] _get_domain_managers()
    {
        throw new NO_IMPLEMENT();
    }
}
