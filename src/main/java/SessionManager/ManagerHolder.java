/*
 * Carries a Manager reference for out and inout parameters; value starts null unless one is given,
 * and stream reading and writing are handed to ManagerHelper.
 */
package SessionManager;

public final class ManagerHolder implements org.omg.CORBA.portable.Streamable
{
    public Manager value;

    public ManagerHolder() {
        this.value = null;
    }

    public ManagerHolder(Manager initial) {
        this.value = initial;
    }

    public org.omg.CORBA.TypeCode _type() {
        return ManagerHelper.type();
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        this.value = ManagerHelper.read( in );
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        ManagerHelper.write( out, this.value );
    }
}
