/*
 * Holds one of several typed arrays as a discriminated union: _switch records which branch is
 * active and _object holds the array. Every setter writes both fields together, and every getter
 * checks _switch before casting. Most branches own a single discriminator value, but the double,
 * string, binary and decimal branches accept several, and their two-argument setters let the
 * caller pick which one. A getter whose branch is not active throws BAD_OPERATION.
 */
package RenteFen;

final public class Data implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Starts at 0, which no getter accepts, so a fresh Data answers every getter with
     * BAD_OPERATION until a setter runs.
     */
    private int _switch = 0;
    private Object _object;

    public Data() 
    {
    }

    public int discriminator()
    {
        return _switch;
    }

    public boolean[] booleanValues()
    {
        // Only discriminator -7 selects this branch; for example, after octetValues(bytes) the
        // switch is -6 and this call throws.
        if(this._switch != -7)
            throw new org.omg.CORBA.BAD_OPERATION();
        return (boolean[])_object;
    }

    public void booleanValues(boolean[] __booleanValues)
    {
        _switch = -7;
        _object = __booleanValues;
    }

    public byte[] octetValues()
    {
        if(this._switch != -6)
            throw new org.omg.CORBA.BAD_OPERATION();
        return (byte[])_object;
    }

    public void octetValues(byte[] __octetValues)
    {
        _switch = -6;
        _object = __octetValues;
    }

    public short[] shortValues()
    {
        if(this._switch != 5)
            throw new org.omg.CORBA.BAD_OPERATION();
        return (short[])_object;
    }

    public void shortValues(short[] __shortValues)
    {
        _switch = 5;
        _object = __shortValues;
    }

    public int[] longValues()
    {
        if(this._switch != 4)
            throw new org.omg.CORBA.BAD_OPERATION();
        return (int[])_object;
    }

    public void longValues(int[] __longValues)
    {
        _switch = 4;
        _object = __longValues;
    }

    public float[] floatValues()
    {
        if(this._switch != 7)
            throw new org.omg.CORBA.BAD_OPERATION();
        return (float[])_object;
    }

    public void floatValues(float[] __floatValues)
    {
        _switch = 7;
        _object = __floatValues;
    }

    public double[] doubleValues()
    {
        // Both 8 and 6 select the double branch; the one-argument setter always picks 8.
        if(!(this._switch == 8 || this._switch == 6))
            throw new org.omg.CORBA.BAD_OPERATION();
        return (double[])_object;
    }

    public void doubleValues(double[] __doubleValues)
    {
        _switch = 8;
        _object = __doubleValues;
    }

    /**
     * disc is stored without a check, so it must be 8 or 6 for doubleValues() to return the array.
     * Any other value makes that getter throw, or, if the value belongs to another branch, lets
     * that getter accept it and then fail its cast with ClassCastException.
     */
    public void doubleValues(int disc, double[] __doubleValues)
    {
        _switch = disc;
        _object = __doubleValues;
    }

    public String[] stringValues()
    {
        // Accepts 1, -1 and 12; the one-argument setter stores 1 and the two-argument one stores
        // whatever it is given.
        if(!(this._switch == 1 || this._switch == -1 || this._switch == 12))
            throw new org.omg.CORBA.BAD_OPERATION();
        return (String[])_object;
    }

    public void stringValues(String[] __stringValues)
    {
        _switch = 1;
        _object = __stringValues;
    }

    public void stringValues(int disc, String[] __stringValues)
    {
        _switch = disc;
        _object = __stringValues;
    }

    public byte[][] binaryValues()
    {
        // Accepts -2, -4 and -3; the one-argument setter picks -2.
        if(!(this._switch == -2 || this._switch == -4 || this._switch == -3))
            throw new org.omg.CORBA.BAD_OPERATION();
        return (byte[][])_object;
    }

    public void binaryValues(byte[][] __binaryValues)
    {
        _switch = -2;
        _object = __binaryValues;
    }

    public void binaryValues(int disc, byte[][] __binaryValues)
    {
        _switch = disc;
        _object = __binaryValues;
    }

    public BCD.Decimal[] decimalValues()
    {
        // Accepts -5, 3 and 2; the one-argument setter picks -5.
        if(!(this._switch == -5 || this._switch == 3 || this._switch == 2))
            throw new org.omg.CORBA.BAD_OPERATION();
        return (BCD.Decimal[])_object;
    }

    public void decimalValues(BCD.Decimal[] __decimalValues)
    {
        _switch = -5;
        _object = __decimalValues;
    }

    public void decimalValues(int disc, BCD.Decimal[] __decimalValues)
    {
        _switch = disc;
        _object = __decimalValues;
    }

    public MJD.Date[] dateValues()
    {
        if(this._switch != 91)
            throw new org.omg.CORBA.BAD_OPERATION();
        return (MJD.Date[])_object;
    }

    public void dateValues(MJD.Date[] __dateValues)
    {
        _switch = 91;
        _object = __dateValues;
    }

    public MJD.Time[] timeValues()
    {
        if(this._switch != 92)
            throw new org.omg.CORBA.BAD_OPERATION();
        return (MJD.Time[])_object;
    }

    public void timeValues(MJD.Time[] __timeValues)
    {
        _switch = 92;
        _object = __timeValues;
    }

    public MJD.Timestamp[] timestampValues()
    {
        if(this._switch != 93)
            throw new org.omg.CORBA.BAD_OPERATION();
        return (MJD.Timestamp[])_object;
    }

    public void timestampValues(MJD.Timestamp[] __timestampValues)
    {
        _switch = 93;
        _object = __timestampValues;
    }

    public void __default()
    {
        _switch = 0;
        _object = null;
    }

    /**
     * Clears the array but keeps disc as given. discriminator() reports disc, and if disc belongs
     * to a branch, that branch's getter returns null instead of throwing; for example, after
     * __default(8), doubleValues() returns null.
     */
    public void __default(int disc)
    {
        _switch = disc;
        _object = null;
    }
}
