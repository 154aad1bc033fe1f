package com.sybase.utils;

/**
 * Stand-in for the hex helper of the vendor's JDBC driver family, which can't be had. It holds
 * only the member that the program calls: the interactive SQL window's hex viewer (HexFrame)
 * shows binary column data with it.
 */
public class HexConverts
{
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Returns the bytes as hex digits, two per byte, high half first: {0x1f, (byte) 0xa0}
     * gives "1fa0".
     */
    public static String hexConvert(byte[] bytes)
    {
        StringBuffer hex = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++)
        {
            hex.append(DIGITS[(bytes[i] >> 4) & 0x0f]);
            hex.append(DIGITS[bytes[i] & 0x0f]);
        }
        return hex.toString();
    }
}
