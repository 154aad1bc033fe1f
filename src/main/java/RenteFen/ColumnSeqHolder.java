/*
 * Gives a Column array a Streamable wrapper, so it can be an out or inout argument; reading
 * replaces value and writing sends it via ColumnSeqHelper.
 */
package RenteFen;

final public class ColumnSeqHolder implements org.omg.CORBA.portable.Streamable
{
    public RenteFen.Column[] value;

    public ColumnSeqHolder()
    {
    }

    public ColumnSeqHolder(RenteFen.Column[] initial)
    {
        this.value = initial;
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return RenteFen.ColumnSeqHelper.type();
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        this.value = RenteFen.ColumnSeqHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        RenteFen.ColumnSeqHelper.write(out,this.value);
    }
}
