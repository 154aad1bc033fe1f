/*
 * Abstract ORB base. Concrete ORBs implement the abstract factory, request and TypeCode methods,
 * while the optional operations here default to throwing NO_IMPLEMENT. The static init methods
 * choose a concrete class name through a fixed search order, load it by reflection and pass it its
 * configuration through one of the two set_parameters overloads. The no-argument init builds one
 * shared ORB from a separate class property and caches it in a static field; the Helper classes in
 * this package call it to build their TypeCodes.
 */
package org.omg.CORBA;

public abstract class ORB
{
    public abstract org.omg.CORBA.Object string_to_object(
        String            str)
    ;

    public abstract String object_to_string(
        org.omg.CORBA.Object         obj)
    ;

    public abstract org.omg.CORBA.NVList create_list(
        int                   count)
    ;
    public abstract org.omg.CORBA.NVList create_operation_list(
        org.omg.CORBA.OperationDef         oper)
    ;

    /**
     * The overload taking a general Object has no default behaviour; a subclass must override it,
     * or callers get NO_IMPLEMENT.
     */
    public org.omg.CORBA.NVList create_operation_list(
        org.omg.CORBA.Object               oper)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public abstract org.omg.CORBA.NamedValue create_named_value(
        String                     s,
        org.omg.CORBA.Any          value,
        int                        flags)
    ;

    public abstract org.omg.CORBA.ExceptionList create_exception_list()
    ;

    public abstract org.omg.CORBA.ContextList create_context_list()
    ;

    public abstract org.omg.CORBA.Context get_default_context()
    ;

    public abstract org.omg.CORBA.Environment create_environment()
    ;

    public abstract void send_multiple_requests_oneway(
        org.omg.CORBA.Request[]              req)
    ;

    public abstract void send_multiple_requests_deferred(
        org.omg.CORBA.Request[]              req)
    ;

    public abstract boolean poll_next_response()
    ;

    public abstract org.omg.CORBA.Request get_next_response()
        throws org.omg.CORBA.WrongTransaction
    ;

    /**
     * Always throws NO_IMPLEMENT unless overridden, so the holder is never filled here.
     */
    public boolean get_service_information(
        short service_type,
        org.omg.CORBA.ServiceInformationHolder service_information)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    };

    public abstract String[] list_initial_services()
    ;

    public abstract org.omg.CORBA.Object resolve_initial_references(
        String object_name)
        throws org.omg.CORBA.ORBPackage.InvalidName
    ;

    public abstract org.omg.CORBA.TypeCode create_struct_tc(
        String        id,
        String        name,
        org.omg.CORBA.StructMember[] members)
    ;

    public abstract org.omg.CORBA.TypeCode create_union_tc(
        String                    id,
        String                    name,
        org.omg.CORBA.TypeCode               discriminator_type,
        org.omg.CORBA.UnionMember[]          members)
    ;

    public abstract org.omg.CORBA.TypeCode create_enum_tc(
        String        id,
        String        name,
        String[]      members)
    ;

    public abstract org.omg.CORBA.TypeCode create_alias_tc(
        String        id,
        String        name,
        org.omg.CORBA.TypeCode               original_type)
    ;

    public abstract org.omg.CORBA.TypeCode create_exception_tc(
        String        id,
        String        name,
        org.omg.CORBA.StructMember[] members)
    ;

    public abstract org.omg.CORBA.TypeCode create_interface_tc(
        String        id,
        String        name)
    ;

    public abstract org.omg.CORBA.TypeCode create_string_tc(
        int           bound)
    ;

    public abstract org.omg.CORBA.TypeCode create_wstring_tc(
        int           bound)
    ;

    /**
     * From create_fixed_tc down to create_policy, each non-abstract method throws NO_IMPLEMENT
     * unless a subclass overrides it.
     */
    public org.omg.CORBA.TypeCode create_fixed_tc(
        short digits,
        short scale)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public abstract org.omg.CORBA.TypeCode create_sequence_tc(
        int                       bound,
        org.omg.CORBA.TypeCode               element_type)
    ;

    public abstract org.omg.CORBA.TypeCode create_recursive_sequence_tc(
        int bound,
        int offset)
    ;

    public abstract org.omg.CORBA.TypeCode create_array_tc(
        int                       length,
        org.omg.CORBA.TypeCode               element_type)
    ;

    public org.omg.CORBA.TypeCode create_value_tc(
        String id,
        String name,
        short type_modifier,
        org.omg.CORBA.TypeCode concrete_base,
        org.omg.CORBA.ValueMember[] members)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public org.omg.CORBA.TypeCode create_value_box_tc(
        String id,
        String name,
        org.omg.CORBA.TypeCode boxed_type)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public org.omg.CORBA.TypeCode create_native_tc(
        String id,
        String name)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public org.omg.CORBA.TypeCode create_recursive_tc(
        String id)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public org.omg.CORBA.TypeCode create_abstract_interface_tc(
        String id,
        String name)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public org.omg.CORBA.Current get_current()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void connect(org.omg.CORBA.Object obj)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void disconnect(org.omg.CORBA.Object obj)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public boolean work_pending()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void perform_work()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void run()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void shutdown(boolean wait_for_completion)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void destroy()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public org.omg.CORBA.Policy create_policy(
        short type, org.omg.CORBA.Any val) throws org.omg.CORBA.PolicyError
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public abstract org.omg.CORBA.TypeCode get_primitive_tc(
        org.omg.CORBA.TCKind       tcKind)
    ;

    public abstract org.omg.CORBA.Any create_any()
    ;

    public abstract org.omg.CORBA.portable.OutputStream create_output_stream()
    ;

    /**
     * Cached ORB for the no-argument init; it stays null until the first such call and is never
     * replaced after that.
     */
    private static ORB _singleton = null;

    /**
     * Application entry. For the property org.omg.CORBA.ORBClass the search order is the
     * command-line pair first, then props, then system properties, then the fixed default.
     */
    public static ORB init(
        String[]                   args,
        java.util.Properties  props)
    {
        return init(args, null, props, "org.omg.CORBA.ORBClass", false);
    }

    /**
     * Applet entry. args is null, so the search starts at the applet's parameter, and applet_mode
     * true routes configuration to the applet overload of set_parameters.
     */
    public static ORB init(
        java.applet.Applet         app,
        java.util.Properties  props)
    {
        return init(null, app, props, "org.omg.CORBA.ORBClass", true);
    }

    /**
     * Passes no args, applet or props, so only system properties or the fixed default can choose
     * the class, named by org.omg.CORBA.ORBSingletonClass. set_parameters then receives null args
     * and null props.
     */
    public static ORB init()
    {
        if (_singleton == null)
            _singleton = init(null, null, null, "org.omg.CORBA.ORBSingletonClass", false);
        return _singleton;
    }

    /**
     * The class name comes from the first source that yields one, then the class is instantiated
     * and configured. Any exception from loading, constructing, casting or set_parameters becomes
     * BAD_PARAM carrying the property name, the chosen class and the cause.
     */
    private static ORB init(
        String[]                   args,
        java.applet.Applet         app,
        java.util.Properties  props,
        String                     orb_class_name,
        boolean                    applet_mode)
    {
        String orb_class = null;

        if (args != null) { // look for "-{$orb_class_name}" and value pair
            String opt = "-" + orb_class_name;
            for (int i = 0; i < args.length; i++) {
                // Example: args {"-org.omg.CORBA.ORBClass", "my.Orb"} yields my.Orb, and only the
                // first match counts. A flag in the last slot has no value after it and is
                // skipped, so the search falls through to later sources.
                if (args[i].equals(opt) && (i+1) < args.length) {
                    orb_class = args[i+1];
                    break;
                }
            }
        }

        if ((orb_class == null) && (app != null)){
            // Reached only with a non-null applet, which only the applet entry supplies.
            orb_class = app.getParameter(orb_class_name);
        }

        if ((orb_class == null) && (props != null)){
            // A missing key yields null, so the search falls through to the next source.
            orb_class = (String) props.get(orb_class_name);
        }

        if (orb_class == null) {
            orb_class = (String) System.getProperties().get(orb_class_name);
        }

        if (orb_class == null) {
            // Fallback class name, used when no source names a class.
            orb_class = "com.sybase.CORBA.ORB";
        }

        try {
            // Needs an accessible no-argument constructor. The cast fails for a class that does
            // not extend ORB, and both failures land in the catch below.
            ORB orb = (ORB) (Class.forName(orb_class)).newInstance();

            // Applet mode gets the applet and props. Otherwise the args array, possibly null, goes
            // through instead.
            if (applet_mode){
                orb.set_parameters(app, props);
            } else {
                orb.set_parameters(args, props);
            }

            return orb;
        }
        catch (Exception e) {
            throw new org.omg.CORBA.BAD_PARAM(
                "ORB.init: " + orb_class_name + " = " + orb_class + ": " + e.toString());
        }
    }

    /**
     * init calls this once, right after construction and before returning the ORB; args and props
     * may be null.
     */
    protected abstract void set_parameters(
        String[]                   args,
        java.util.Properties  props)
    ;

    /**
     * Called by init in applet mode in place of the args overload; props may be null.
     */
    protected abstract void set_parameters(
        java.applet.Applet         app,
        java.util.Properties  props)
    ;

}
