/*
 * Stand-in for the hex conversion of the vendor JDBC driver's utilities.
 */
package com.sybase.utils;

public class HexConverts {

	private HexConverts() {
	}

	/** The bytes as the server shows binary values: 0x and two hex digits a byte. */
	public static String hexConvert(byte[] bytes) {
		StringBuilder b = new StringBuilder("0x");
		for (int i = 0; i < bytes.length; i++)
			b.append(Character.forDigit((bytes[i] >> 4) & 0xf, 16)).append(
			    Character.forDigit(bytes[i] & 0xf, 16));
		return b.toString();
	}
}
