/*
 * Marshals an unbounded sequence of ResultSet structs as an unsigned-long element count followed
 * by each element written by ResultSetHelper, and read takes them back in the same order. insert
 * and extract carry the sequence through an Any, and type() builds the sequence TypeCode from the
 * element TypeCode once and caches it.
 */
package RenteFen;

abstract public class ResultSetsHelper
{
  public static org.omg.CORBA.TypeCode _type = null;
  public static void write (org.omg.CORBA.portable.OutputStream out, RenteFen.ResultSet[] that)
  {
    // A null array is sent as count 0, so read returns a zero-length array, not null.
    that = (that == null ? new RenteFen.ResultSet[0] : that);
    out.write_ulong(that.length);
    for (int i = 0; i < that.length; i++)
      RenteFen.ResultSetHelper.write(out, that[i]);
  }

  public static RenteFen.ResultSet[] read (org.omg.CORBA.portable.InputStream in)
  {
    int len0 = in.read_ulong();
    RenteFen.ResultSet[] that = new RenteFen.ResultSet[len0];
    for (int i = 0; i < len0; i++)
      that[i] = RenteFen.ResultSetHelper.read(in);
    return that;
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
         org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
         // Bound 0 marks the sequence as unbounded.
         _type = orb.create_sequence_tc(0, RenteFen.ResultSetHelper.type());
    }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any any, RenteFen.ResultSet[] that)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write(out, that);
    any.read_value(out.create_input_stream(), type());
  }

  public static RenteFen.ResultSet[] extract (org.omg.CORBA.Any any)
  {
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_OPERATION();
    return read(any.create_input_stream());
  }


  public static String id()
  {
    return "IDL:RenteFen/ResultSets:1.0";
  }

}
