/*
 * Marshals the otid_t struct to and from CORBA streams and Any values, and describes it with a
 * struct TypeCode. Fields travel in a fixed order, formatID, bqual_length, then tid, and read
 * mirrors write exactly. insert and extract are built on write, read and the cached TypeCode.
 */
package org.omg.CosTransactions;

public abstract class otid_tHelper
{
    public static void write(org.omg.CORBA.portable.OutputStream out, org.omg.CosTransactions.otid_t that)
    {
        // A null struct is written as a newly constructed default instance instead of failing.
        if (that == null)
            that = new otid_t();
            
        out.write_long(that.formatID);
        out.write_long(that.bqual_length);
        _otid_t_tid_seqHelper.write(out, that.tid);
    }
    public static org.omg.CosTransactions.otid_t read(org.omg.CORBA.portable.InputStream in)
    {
        org.omg.CosTransactions.otid_t _result = new org.omg.CosTransactions.otid_t();
        _result.formatID = in.read_long();
        _result.bqual_length = in.read_long();
        _result.tid = _otid_t_tid_seqHelper.read(in);
        return _result;
    }
    public static org.omg.CORBA.TypeCode type()
    {
        // Built on first use from the default ORB and cached in _type, with the member list in the
        // same order as the stream fields.
        if (_type == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[3];
            members[0] = new org.omg.CORBA.StructMember("formatID", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long), null);
            members[1] = new org.omg.CORBA.StructMember("bqual_length", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long), null);
            members[2] = new org.omg.CORBA.StructMember("tid", _otid_t_tid_seqHelper.type(), null);
            _type = orb.create_struct_tc(id(), "otid_t", members);
        }
        return _type;
    }
    public static void insert(org.omg.CORBA.Any any, org.omg.CosTransactions.otid_t that)
    {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, that);
        any.read_value(out.create_input_stream(), type());
    }
    public static org.omg.CosTransactions.otid_t extract(org.omg.CORBA.Any any)
    {
        // An Any holding any other type is rejected with BAD_OPERATION before anything is read.
        if (! any.type().equal(type()))
            throw new org.omg.CORBA.BAD_OPERATION();
        return read(any.create_input_stream());
    }
    public static String id()
    {
        return "IDL:omg.org/CosTransactions/otid_t:1.0";
    }
    public static org.omg.CORBA.TypeCode _type;

}
