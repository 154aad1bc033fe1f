/*
 * Converts a RenteFen.ResultSet struct to and from CORBA streams and Any values, and describes it
 * with a TypeCode. write and read fix the wire layout: the row count as an unsigned long, then the
 * column sequence through ColumnSeqHelper, so read must keep the same order as write. insert and
 * extract go through write and read and check against the TypeCode that type() builds on first
 * use.
 */
package RenteFen;

abstract public class ResultSetHelper
{
  /**
   * Cached TypeCode; stays null until the first type() call fills it, and later calls reuse it.
   */
  public static org.omg.CORBA.TypeCode _type = null;
  public static void write (org.omg.CORBA.portable.OutputStream out, RenteFen.ResultSet that)
  {
    // A null argument is written as a freshly constructed ResultSet, so the receiver gets a struct
    // rather than a null.
    that = (that == null ? new RenteFen.ResultSet() : that);
    out.write_ulong(that.rows);
    ColumnSeqHelper.write(out, that.columns);
  }

  public static RenteFen.ResultSet read (org.omg.CORBA.portable.InputStream in)
  {
    RenteFen.ResultSet that = new RenteFen.ResultSet();
    that.rows = in.read_ulong();
    that.columns = ColumnSeqHelper.read(in);
    return that;
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
         org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
         org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];
         _members[0] = new org.omg.CORBA.StructMember(
            "rows",
            orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong),
            null);
         _members[1] = new org.omg.CORBA.StructMember(
            "columns",
            ColumnSeqHelper.type(),
            null);
          // The struct TypeCode carries the repository id from id() and the two members in wire
          // order, so any reorder in write or read must also change it.
          _type = orb.create_struct_tc(RenteFen.ResultSetHelper.id(),"ResultSet",_members);
    }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any any, RenteFen.ResultSet that)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write(out, that);
    any.read_value(out.create_input_stream(), type());
  }

  public static RenteFen.ResultSet extract (org.omg.CORBA.Any any)
  {
    // Rejects an Any whose TypeCode is not equal to this struct's by throwing BAD_OPERATION before
    // any bytes are read.
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_OPERATION();
    return read(any.create_input_stream());
  }


  public static String id()
  {
    return "IDL:RenteFen/ResultSet:1.0";
  }

}
