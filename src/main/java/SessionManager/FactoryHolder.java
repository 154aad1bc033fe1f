/*
 * Carries a Factory reference for out and inout parameters; value starts null unless one is given,
 * and stream reading and writing are handed to FactoryHelper.
 */
package SessionManager;

public final class FactoryHolder implements org.omg.CORBA.portable.Streamable
{
    public Factory value;

    public FactoryHolder() {
        this.value = null;
    }

    public FactoryHolder(Factory initial) {
        this.value = initial;
    }

    public org.omg.CORBA.TypeCode _type() {
        return FactoryHelper.type();
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        this.value = FactoryHelper.read( in );
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        FactoryHelper.write( out, this.value );
    }
}
