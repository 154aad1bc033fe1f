/*
 * Wraps a byte array in a mutable Streamable so it can travel as an out or inout argument. _read,
 * _write and _type all delegate to BINARYHelper.
 */
package SeldeLin;

//
// IDL:SeldeLin/BINARY:1.0
//
public final class BINARYHolder implements org.omg.CORBA.portable.Streamable {
    public byte[] value;

    public BINARYHolder() {
    }

    public BINARYHolder(byte[] val) {
        value = val;
    }

    public org.omg.CORBA.TypeCode _type() {
        return BINARYHelper.type();
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = BINARYHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        BINARYHelper.write(out, value);
    }
}
