/*
 * Declares the operations of a native-type definition in an interface repository: the IRObject
 * kind and destroy calls, the Contained identity and placement members including move, and the
 * TypedefDef type() that yields its TypeCode. Of these, id, name and version are writable, each
 * through a same-named setter overload.
 */
package org.omg.CORBA;

public interface NativeDefOperations
    extends TypedefDefOperations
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
     * Setter overload for the repository id; Java tells it from the getter only by its String
     * parameter.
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
    // IDL:omg.org/CORBA/TypedefDef/type:1.0
    //
    public abstract TypeCode type();

} // interface NativeDefOperations
