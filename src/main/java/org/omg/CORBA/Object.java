/*
 * Root interface for object references; OperationDef extends it. Its underscore-prefixed
 * pseudo-operations cover type checks, existence and equivalence tests, hashing, duplicating and
 * releasing references, building dynamic requests, and policy and domain queries.
 * OperationDefHelper.narrow relies on _is_a to decide whether a reference can be wrapped as an
 * OperationDef.
 */
package org.omg.CORBA;

//
// NAME
//
// Object - base OBJREF type.
//
// PUBLIC INTERFACE
//
public interface Object
{
    /**
     * Takes a repository id string such as the one from OperationDefHelper.id(); narrow uses the
     * boolean result as its type test.
     */
    public abstract boolean _is_a(
        String                     repository_id)
    ;

    public abstract boolean _non_existent()
    ;

    public abstract boolean _is_equivalent(
        org.omg.CORBA.Object               other_object)
    ;

    /**
     * maximum is the upper bound on the returned hash value.
     */
    public abstract int _hash(
        int                   maximum)
    ;

    public abstract org.omg.CORBA.Object _duplicate()
    ;

    public abstract void _release()
    ;

    public abstract org.omg.CORBA.InterfaceDef _get_interface()
    ;

    public abstract org.omg.CORBA.ImplementationDef _get_implementation()
    ;

    public abstract org.omg.CORBA.Request _request(
        String                     operation)
    ;

    /**
     * The second overload also takes the exception and context lists.
     */
    public abstract org.omg.CORBA.Request _create_request(
        org.omg.CORBA.Context              ctx,
        String                     operation,
        org.omg.CORBA.NVList               arg_list,
        org.omg.CORBA.NamedValue           result)
    ;

    public abstract org.omg.CORBA.Request _create_request(
        org.omg.CORBA.Context              ctx,
        String                     operation,
        org.omg.CORBA.NVList               arg_list,
        org.omg.CORBA.NamedValue           result,
        org.omg.CORBA.ExceptionList        exclist,
        org.omg.CORBA.ContextList          ctxlist)
    ;

    public abstract org.omg.CORBA.Policy _get_policy(
        int policy_type)
    ;

    public abstract org.omg.CORBA.Object _set_policy_override(
        org.omg.CORBA.Policy[] policies,
        org.omg.CORBA.SetOverrideType set_add)
    ;

    public abstract org.omg.CORBA.DomainManager[] _get_domain_managers()
    ;
}
