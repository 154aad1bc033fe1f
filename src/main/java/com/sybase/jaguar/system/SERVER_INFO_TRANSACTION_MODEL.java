/*
 * Holds a single short constant, 0xd, in the field value.
 */
package com.sybase.jaguar.system;

public interface SERVER_INFO_TRANSACTION_MODEL
{
	public static final short value =  0xd;
} // SERVER_INFO_TRANSACTION_MODEL
