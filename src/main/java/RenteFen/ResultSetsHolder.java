/*
 * Wraps a ResultSet array as a Streamable for out and inout parameters; _read swaps in a new array
 * and _write sends value through ResultSetsHelper.
 */
package RenteFen;

public final class ResultSetsHolder
  implements org.omg.CORBA.portable.Streamable
{
  public ResultSet[] value;

  public ResultSetsHolder()
  {
  }

  public ResultSetsHolder(ResultSet[] initial)
  {
    value = initial;
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return RenteFen.ResultSetsHelper.type();
  }

  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    value = RenteFen.ResultSetsHelper.read(in);
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    RenteFen.ResultSetsHelper.write(out, value);
  }
}
