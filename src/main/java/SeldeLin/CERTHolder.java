/*
 * Wraps a CERT byte array as a Streamable for out and inout arguments, and delegates all
 * marshalling and its TypeCode to CERTHelper.
 */
package SeldeLin;

//
// IDL:SeldeLin/CERT:1.0
//
public final class CERTHolder implements org.omg.CORBA.portable.Streamable {
    public byte[] value;

    public CERTHolder() {
    }

    public CERTHolder(byte[] val) {
        value = val;
    }

    public org.omg.CORBA.TypeCode _type() {
        return CERTHelper.type();
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = CERTHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        CERTHelper.write(out, value);
    }
}
