/*
 * Holds one Column as a Streamable for use as a mutable argument, delegating _read, _write and
 * _type to ColumnHelper.
 */
package RenteFen;

final public class ColumnHolder implements org.omg.CORBA.portable.Streamable
{
    public RenteFen.Column value;

    public ColumnHolder()
    {
    }

    public ColumnHolder(RenteFen.Column initial)
    {
        this.value = initial;
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return RenteFen.ColumnHelper.type();
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        this.value = RenteFen.ColumnHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        RenteFen.ColumnHelper.write(out,this.value);
    }
}
