/*
 * Unpacks the digits nibble by nibble into a string, makes an unscaled integer of it, then applies
 * the sign nibble and the scale byte.
 */
package com.sybase.CORBA.bcd;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * BCD bytes, as StringToBinary makes them, back to a plain decimal string with as many digits
 * after the point as the first byte says.
 */
public abstract class BinaryToString
{
    public static String convert(byte[] value)
    {
        StringBuilder digits = new StringBuilder();
        for (int i = 1; i < value.length; i++)
        {
            digits.append((char)('0' + ((value[i] >> 4) & 0x0F)));
            // The last byte gives only its high nibble as a digit because its low nibble is the
            // sign: 02 01 25 0D gives digits 01250, negated and scaled by 2 to -12.50.
            if (i < value.length - 1)
                digits.append((char)('0' + (value[i] & 0x0F)));
        }
        // A value with only the scale byte has no digits and reads as zero.
        BigInteger unscaled = new BigInteger(digits.length() == 0 ? "0" : digits.toString());
        if ((value[value.length - 1] & 0x0F) == 0x0D)
            unscaled = unscaled.negate();
        return new BigDecimal(unscaled, value[0] & 0xFF).toPlainString();
    }
}
