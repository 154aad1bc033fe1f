/*
 * Holds a TOKENINFO as a Streamable so it can be passed as a mutable argument, with _read, _write
 * and _type all going through TOKENINFOHelper.
 */
package SeldeLin;

final public class TOKENINFOHolder implements org.omg.CORBA.portable.Streamable
{
    public SeldeLin.TOKENINFO value;

    public TOKENINFOHolder()
    {
    }

    public TOKENINFOHolder(SeldeLin.TOKENINFO initial)
    {
        this.value = initial;
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return SeldeLin.TOKENINFOHelper.type();
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        this.value = SeldeLin.TOKENINFOHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        SeldeLin.TOKENINFOHelper.write(out,this.value);
    }
}
