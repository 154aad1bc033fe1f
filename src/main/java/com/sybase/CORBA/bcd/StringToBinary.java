/*
 * Packs a decimal's unscaled digits into nibbles after a scale byte, with the sign in the low
 * nibble of the last byte.
 */
package com.sybase.CORBA.bcd;

import java.math.BigDecimal;

/**
 * A decimal string ("-12.50", "3E+2") to BCD bytes: the first byte is the count of digits after
 * the point (0 to 255), then the digits packed two to a byte, most significant first, with a sign
 * nibble last (0xC plus, 0xD minus) and a leading 0 nibble when the digit count is even. For
 * example "-12.50" gives 02 01 25 0D.
 */
public abstract class StringToBinary
{
    public static byte[] convert(String value)
    {
        BigDecimal d = new BigDecimal(value.trim());
        // A negative scale is raised to 0, so "3E+2" becomes 300 with scale 0 and gives 00 30 0C.
        if (d.scale() < 0)
            d = d.setScale(0);
        String digits = d.unscaledValue().abs().toString();
        // The padding makes the digits plus the one sign nibble fill whole bytes.
        if (digits.length() % 2 == 0)
            digits = "0" + digits;
        byte[] b = new byte[1 + (digits.length() + 1) / 2];
        b[0] = (byte)d.scale();
        // n counts nibbles from 2, so an even n writes the high half of b[n / 2] and an odd n its
        // low half, starting at b[1].
        int n = 2;
        for (int i = 0; i < digits.length(); i++, n++)
            b[n / 2] |= (digits.charAt(i) - '0') << (n % 2 == 0 ? 4 : 0);
        b[b.length - 1] |= d.signum() < 0 ? 0x0D : 0x0C;
        return b;
    }
}
