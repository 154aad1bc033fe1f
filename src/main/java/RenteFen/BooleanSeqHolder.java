/*
 * Carries a boolean array as a Streamable, so it can serve as an out or inout argument; _read
 * overwrites value and _write sends it through BooleanSeqHelper.
 */
package RenteFen;

final public class BooleanSeqHolder implements org.omg.CORBA.portable.Streamable
{
    public boolean[] value;

    public BooleanSeqHolder()
    {
    }

    public BooleanSeqHolder(boolean[] initial)
    {
        this.value = initial;
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return RenteFen.BooleanSeqHelper.type();
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        this.value = RenteFen.BooleanSeqHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        RenteFen.BooleanSeqHelper.write(out,this.value);
    }
}
