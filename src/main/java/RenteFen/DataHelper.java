/*
 * Converts the Data union to and from CORBA streams and Anys, and describes it with a union
 * TypeCode. read and write both start with a long discriminator and branch on it to the matching
 * sequence helper. The discriminator values and their grouping must therefore agree across both
 * switches and the labels that type() builds. insert and extract go through write, read and
 * type(), and type() builds its TypeCode once and caches it in _type.
 */
package RenteFen;

/**
 * IDL:RenteFen/Data:1.0
 */
public abstract class DataHelper
{
  /**
   * Cached union TypeCode. It stays null until type() first runs; after that, every call returns
   * this same object.
   */
  public static org.omg.CORBA.TypeCode _type = null;
  /**
   * Reads the discriminator, then the single sequence it selects, and stores both in a new Data.
   * Labels that share a payload type, such as 1, 12 and -1 for strings, use one helper and pass
   * disc to the setter, so the Data records which label arrived. Single-label branches call
   * setters without disc. A discriminator that matches no case reads nothing further and returns
   * the Data as its constructor left it.
   */
  public static Data read(org.omg.CORBA.portable.InputStream istream)
  {
    Data result = new Data();
    int disc = istream.read_long();
    switch (disc)
    {
      case 1: // CHAR:
      case 12: // VARCHAR:
      case -1: // LONGVARCHAR:
        Object tmp0 = StringSeqHelper.read(istream);
        result.stringValues(disc,(String[])tmp0);
        break;
      case -2: // BINARY:
      case -3: // VARBINARY:
      case -4: // LONGVARBINARY:
        Object tmp1 = BinarySeqHelper.read(istream);
        result.binaryValues(disc,(byte[][])tmp1);
        break;
      case -7: // BIT:
        boolean[] tmp2 = BooleanSeqHelper.read(istream);
        result.booleanValues(tmp2);
        break;
      case -6: // TINYINT:
        byte[] tmp3 = OctetSeqHelper.read(istream);
        result.octetValues(tmp3);
        break;
      case 5: // SMALLINT:
        short[] tmp4 = ShortSeqHelper.read(istream);
        result.shortValues(tmp4);
        break;
      case 4: // INTEGER:
        int[] tmp5 = LongSeqHelper.read(istream);
        result.longValues(tmp5);
        break;
      // FLOAT (6) and DOUBLE (8) both travel as doubles; only REAL (7) uses the float sequence.
      case 6: // FLOAT:
      case 8: // DOUBLE:
        double[] tmp6 = DoubleSeqHelper.read(istream);
        result.doubleValues(disc,tmp6);
        break;
      case 7: // REAL:
        float[] tmp7 = FloatSeqHelper.read(istream);
        result.floatValues(tmp7);
        break;
      // BIGINT (-5) travels as a decimal sequence together with NUMERIC and DECIMAL, not as a long
      // sequence.
      case 2: // NUMERIC:
      case 3: // DECIMAL:
      case -5: // BIGINT:
        Object tmp8 = DecimalSeqHelper.read(istream);
        result.decimalValues(disc,(BCD.Decimal[])tmp8);
        break;
      case 91: // DATE:
        MJD.Date[] tmp9 = DateSeqHelper.read(istream);
        result.dateValues(tmp9);
        break;
      case 92: // TIME:
        MJD.Time[] tmp10 = TimeSeqHelper.read(istream);
        result.timeValues(tmp10);
        break;
      case 93: // TIMESTAMP:
        MJD.Timestamp[] tmp11 = TimestampSeqHelper.read(istream);
        result.timestampValues(tmp11);
        break;
    }
    return result;
  }

  /**
   * Mirrors read case by case, so a stream written here reads back into the same branch. A null
   * Data is replaced by new Data(), so the discriminator written is whatever that fresh object
   * reports.
   */
  public static void write(org.omg.CORBA.portable.OutputStream ostream, Data s)
  {
   if (s == null) {
    s = new Data();
  }
    // The discriminator must come first because read needs it to choose which sequence to decode.
    ostream.write_long(s.discriminator());
    switch (s.discriminator())
    {
      case 1: // CHAR:
      case 12: // VARCHAR:
      case -1: // LONGVARCHAR:
        Object tmp0 = s.stringValues();
        StringSeqHelper.write(ostream,(String[])tmp0);
        break;
      case -2: // BINARY:
      case -3: // VARBINARY:
      case -4: // LONGVARBINARY:
        Object tmp1 = s.binaryValues();
        BinarySeqHelper.write(ostream,(byte[][])tmp1);
        break;
      case -7: // BIT:
        boolean[] tmp2 = s.booleanValues();
        BooleanSeqHelper.write(ostream,tmp2);
        break;
      case -6: // TINYINT:
        byte[] tmp3 = s.octetValues();
        OctetSeqHelper.write(ostream,tmp3);
        break;
      case 5: // SMALLINT:
        short[] tmp4 = s.shortValues();
        ShortSeqHelper.write(ostream,tmp4);
        break;
      case 4: // INTEGER:
        int[] tmp5 = s.longValues();
        LongSeqHelper.write(ostream,tmp5);
        break;
      case 6: // FLOAT:
      case 8: // DOUBLE:
        double[] tmp6 = s.doubleValues();
        DoubleSeqHelper.write(ostream,tmp6);
        break;
      case 7: // REAL:
        float[] tmp7 = s.floatValues();
        FloatSeqHelper.write(ostream,tmp7);
        break;
      case 2: // NUMERIC:
      case 3: // DECIMAL:
      case -5: // BIGINT:
        Object tmp8 = s.decimalValues();
        DecimalSeqHelper.write(ostream,(BCD.Decimal[])tmp8);
        break;
      case 91: // DATE:
        MJD.Date[] tmp9 = s.dateValues();
        DateSeqHelper.write(ostream,tmp9);
        break;
      case 92: // TIME:
        MJD.Time[] tmp10 = s.timeValues();
        TimeSeqHelper.write(ostream,tmp10);
        break;
      case 93: // TIMESTAMP:
        MJD.Timestamp[] tmp11 = s.timestampValues();
        TimestampSeqHelper.write(ostream,tmp11);
        break;
    }
  }

  /**
   * On the first call, builds one UnionMember per discriminator label, each label held in an Any
   * as a long. The discriminator TypeCode is tk_long, matching the read_long and write_long used
   * on the wire. No default member is given.
   */
  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();

      // one label Any per union member
      org.omg.CORBA.Any[] any = {
        orb.create_any(),
        orb.create_any(),
        orb.create_any(),
        orb.create_any(),
        orb.create_any(),
        orb.create_any(),
        orb.create_any(),
        orb.create_any(),
        orb.create_any(),
        orb.create_any(),
        orb.create_any(),
        orb.create_any(),
        orb.create_any(),
        orb.create_any(),
        orb.create_any(),
        orb.create_any(),
        orb.create_any(),
        orb.create_any(),
        orb.create_any()};

      // any[i] is the label of m[i]. Reordering these lines without reordering the member list
      // pairs a label with the wrong member and sequence type.
      any[0].insert_long(-7); // BIT
      any[1].insert_long(-6); // TINYINT
      any[2].insert_long(5); // SMALLINT
      any[3].insert_long(4); // INTEGER
      any[4].insert_long(7); // REAL
      any[5].insert_long(8); // DOUBLE
      any[6].insert_long(6); // FLOAT
      any[7].insert_long(1); // CHAR
      any[8].insert_long(-1); // LONGVARCHAR
      any[9].insert_long(12); // VARCHAR
      any[10].insert_long(-2); // BINARY
      any[11].insert_long(-4); // LONGVARBINARY
      any[12].insert_long(-3); // VARBINARY
      any[13].insert_long(-5); // BIGINT
      any[14].insert_long(3); // DECIMAL
      any[15].insert_long(2); // NUMERIC
      any[16].insert_long(91); // DATE
      any[17].insert_long(92); // TIME
      any[18].insert_long(93); // TIMESTAMP

      // A member name repeats once per label, so doubleValues appears for 8 and 6, and
      // stringValues for 1, -1 and 12.
      org.omg.CORBA.UnionMember[] m = {
        new org.omg.CORBA.UnionMember("booleanValues",any[0],BooleanSeqHelper.type(),null),
        new org.omg.CORBA.UnionMember("octetValues",any[1],OctetSeqHelper.type(),null),
        new org.omg.CORBA.UnionMember("shortValues",any[2],ShortSeqHelper.type(),null),
        new org.omg.CORBA.UnionMember("longValues",any[3],LongSeqHelper.type(),null),
        new org.omg.CORBA.UnionMember("floatValues",any[4],FloatSeqHelper.type(),null),
        new org.omg.CORBA.UnionMember("doubleValues",any[5],DoubleSeqHelper.type(),null),
        new org.omg.CORBA.UnionMember("doubleValues",any[6],DoubleSeqHelper.type(),null),
        new org.omg.CORBA.UnionMember("stringValues",any[7],StringSeqHelper.type(),null),
        new org.omg.CORBA.UnionMember("stringValues",any[8],StringSeqHelper.type(),null),
        new org.omg.CORBA.UnionMember("stringValues",any[9],StringSeqHelper.type(),null),
        new org.omg.CORBA.UnionMember("binaryValues",any[10],BinarySeqHelper.type(),null),
        new org.omg.CORBA.UnionMember("binaryValues",any[11],BinarySeqHelper.type(),null),
        new org.omg.CORBA.UnionMember("binaryValues",any[12],BinarySeqHelper.type(),null),
        new org.omg.CORBA.UnionMember("decimalValues",any[13],DecimalSeqHelper.type(),null),
        new org.omg.CORBA.UnionMember("decimalValues",any[14],DecimalSeqHelper.type(),null),
        new org.omg.CORBA.UnionMember("decimalValues",any[15],DecimalSeqHelper.type(),null),
        new org.omg.CORBA.UnionMember("dateValues",any[16],DateSeqHelper.type(),null),
        new org.omg.CORBA.UnionMember("timeValues",any[17],TimeSeqHelper.type(),null),
        new org.omg.CORBA.UnionMember("timestampValues",any[18],TimestampSeqHelper.type(),null)};
      org.omg.CORBA.TypeCode disc = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
      _type = orb.create_union_tc(id(),"Data",disc,m);
    }
    return _type;
  }

  /**
   * Encodes s with write into a stream from the Any, then loads that stream back into the Any
   * under type(). The Any then holds both the encoded value and the union TypeCode.
   */
  public static void insert(org.omg.CORBA.Any a, Data s)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out, s);
    a.read_value(out.create_input_stream(),type());
  }

  /**
   * An Any whose TypeCode is not equal to type() gets BAD_OPERATION before any decoding, so read
   * only sees streams laid out as a Data.
   */
  public static Data extract(org.omg.CORBA.Any a)
  {
    if (!a.type().equal(type())) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    return read(a.create_input_stream());
  }

  /**
   * Repository id returned by id() and passed to create_union_tc as the union's id.
   */
  static final String _id = "IDL:RenteFen/Data:1.0";
  public static String id()
  {
    return _id;
  }
}
