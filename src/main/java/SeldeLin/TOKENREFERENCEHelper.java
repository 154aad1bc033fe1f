/*
 * Treats TOKENREFERENCE as a named alias of a CORBA long: read and write move a single 32-bit
 * signed int. type() wraps the primitive long TypeCode in an alias TypeCode, which is built once
 * and cached in _type.
 */
package SeldeLin;

abstract public class TOKENREFERENCEHelper
{
    public static org.omg.CORBA.TypeCode _type;

    public static int read(org.omg.CORBA.portable.InputStream in)
    {
        return in.read_long();
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, int s)
    {
        out.write_long(s);
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            _type = orb.create_alias_tc(SeldeLin.TOKENREFERENCEHelper.id(),"TOKENREFERENCE", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
        }
        return _type;
    }

    public static void insert(org.omg.CORBA.Any a, int s)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        SeldeLin.TOKENREFERENCEHelper.write(out,s);
        a.read_value(out.create_input_stream(),SeldeLin.TOKENREFERENCEHelper.type());
    }

    public static int extract(org.omg.CORBA.Any a)
    {
        // equal compares the alias TypeCode itself, so an Any typed as a bare long rather than
        // this alias is refused with BAD_OPERATION.
        if(!a.type().equal(SeldeLin.TOKENREFERENCEHelper.type()))
            throw new org.omg.CORBA.BAD_OPERATION();
        return SeldeLin.TOKENREFERENCEHelper.read(a.create_input_stream());
    }

    public static String id()
    {
        return "IDL:SeldeLin/TOKENREFERENCE:1.0";
    }
}
