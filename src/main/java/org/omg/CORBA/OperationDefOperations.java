/*
 * Declares what an operation definition in an interface repository exposes: the IRObject and
 * Contained members it shares with other definitions, plus its own signature parts. Those parts
 * are the result type, the result definition, the parameters, the mode, the context names and the
 * exceptions it raises. Each part except result pairs a getter with a same-named setter overload;
 * result is read-only and returns a TypeCode, while result_def works in IDLType.
 */
package org.omg.CORBA;

public interface OperationDefOperations
    extends ContainedOperations
{
    //
    // IDL:omg.org/CORBA/IRObject/def_kind:1.0
    //
    public abstract DefinitionKind def_kind()
    ;


    //
    // IDL:omg.org/CORBA/IRObject/destroy:1.0
    //
    public abstract void destroy();


    //
    // IDL:omg.org/CORBA/Contained/id:1.0
    //
    public abstract String id();

    /**
     * Setter overload for the repository id.
     */
    public abstract void id(
        String id)
    ;

    //
    // IDL:omg.org/CORBA/Contained/name:1.0
    //
    public abstract String name();

    /**
     * Setter overload for the simple name.
     */
    public abstract void name(
        String name)
    ;

    //
    // IDL:omg.org/CORBA/Contained/version:1.0
    //
    public abstract String version();

    /**
     * Setter overload for the version string.
     */
    public abstract void version(
        String version)
    ;

    //
    // IDL:omg.org/CORBA/Contained/defined_in:1.0
    //
    public abstract Container defined_in();

    //
    // IDL:omg.org/CORBA/Contained/absolute_name:1.0
    //
    public abstract String absolute_name();

    //
    // IDL:omg.org/CORBA/Contained/containing_repository:1.0
    //
    public abstract Repository containing_repository();

    //
    // IDL:omg.org/CORBA/Contained/describe:1.0
    //
    public abstract org.omg.CORBA.ContainedPackage.Description describe();


    //
    // IDL:omg.org/CORBA/Contained/move:1.0
    //
    public abstract void move(
        Container new_container,
        String new_name,
        String new_version)
    ;

    //
    // IDL:omg.org/CORBA/OperationDef/result:1.0
    //
    public abstract TypeCode result();

    //
    // IDL:omg.org/CORBA/OperationDef/result_def:1.0
    //
    public abstract IDLType result_def();

    /**
     * result() has no setter of its own; only this IDLType form of the result is writable.
     */
    public abstract void result_def(
        IDLType new_result_def)
    ;

    //
    // IDL:omg.org/CORBA/OperationDef/params:1.0
    //
    public abstract ParameterDescription[] params();

    /**
     * Replaces the whole parameter list in one call. Each ParameterDescription carries a name, a
     * TypeCode, an IDLType and a ParameterMode.
     */
    public abstract void params(
        ParameterDescription[] new_params)
    ;

    //
    // IDL:omg.org/CORBA/OperationDef/mode:1.0
    //
    public abstract OperationMode mode();

    /**
     * OperationMode offers only OP_NORMAL and OP_ONEWAY.
     */
    public abstract void mode(
        OperationMode new_mode)
    ;

    //
    // IDL:omg.org/CORBA/OperationDef/contexts:1.0
    //
    public abstract String[] contexts();

    /**
     * Replaces the full list of context names at once.
     */
    public abstract void contexts(
        String[] new_contexts)
    ;

    //
    // IDL:omg.org/CORBA/OperationDef/exceptions:1.0
    //
    public abstract ExceptionDef[] exceptions();

    /**
     * Replaces the full list of raised exceptions, given as ExceptionDef references.
     */
    public abstract void exceptions(
        ExceptionDef[] new_exceptions)
    ;
} // interface OperationDefOperations
