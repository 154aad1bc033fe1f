/*
 * Wraps one ResultSet as a Streamable for out and inout parameters; _read replaces value from the
 * stream and _write sends it through ResultSetHelper.
 */
package RenteFen;

public final class ResultSetHolder
  implements org.omg.CORBA.portable.Streamable
{
  public ResultSet value;

  public ResultSetHolder()
  {
  }

  public ResultSetHolder(ResultSet initial)
  {
    value = initial;
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return RenteFen.ResultSetHelper.type();
  }

  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    value = RenteFen.ResultSetHelper.read(in);
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    RenteFen.ResultSetHelper.write(out, value);
  }
}
