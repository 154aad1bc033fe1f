/*
 * Wraps a byte-array sequence in a Streamable so it can be passed as a mutable argument: _read
 * replaces value from a stream and _write sends it, both through BinarySeqHelper.
 */
package RenteFen;

final public class BinarySeqHolder implements org.omg.CORBA.portable.Streamable
{
    public byte[][] value;

    public BinarySeqHolder()
    {
    }

    public BinarySeqHolder(byte[][] initial)
    {
        this.value = initial;
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return RenteFen.BinarySeqHelper.type();
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        this.value = RenteFen.BinarySeqHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        RenteFen.BinarySeqHelper.write(out,this.value);
    }
}
