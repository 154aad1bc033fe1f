/*
 * Converts java.sql and java.math values into their IDL counterparts. Decimals and money pass
 * through their string form into a binary encoding. A date becomes a day count, which is the days
 * since 1970-01-01 UTC plus 40587.0. A time becomes a fraction of a day after the local midnight
 * in _baseTime. A timestamp holds both parts.
 */
package com.sybase.CORBA.jdbc11;

import BCD.Decimal;
import BCD.Money;

import MJD.Time;
import MJD.Timestamp;

import RenteFen.ResultSet;

import com.sybase.CORBA.bcd.StringToBinary;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;

public abstract class IDL
{
    /**
     * java.sql.Date.valueOf reads the string in the default time zone, so this holds the
     * milliseconds of local midnight on 1970-01-01.
     */
    private static long _baseTime = Date.valueOf("1970-01-01").getTime();

    public static Decimal getDecimal(BigDecimal sql)
    {
	return new Decimal(StringToBinary.convert(sql.toString()));
    }

    public static Money getMoney(BigDecimal sql)
    {
	return new Money(StringToBinary.convert(sql.toString()));
    }

    public static MJD.Date getDate(Date sql)
    {
	// Integer division of the UTC milliseconds by a day keeps whole days, so 1970-01-02 becomes
	// 40588.0.
	double dateValue = 40587.0
	   + java.util.Date.UTC(sql.getYear(),
                               sql.getMonth(),
			       sql.getDate(),
			       0, 0, 0)
	    / 86400000L;
	return new MJD.Date(dateValue);
    }

    /**
     * Only the time of day is kept: adding a day before the remainder keeps the dividend
     * non-negative, and 06:00 local gives 21600000 ms and 0.25.
     */
    public static MJD.Time getTime(java.sql.Time sql)
    {
	// Time of day relative to 1970-01-01, as a fraction of a day
	double timeValue = (sql.getTime()
	    + 86400000L
	    - _baseTime) % 86400000L / 8.64E07;
	return new MJD.Time(timeValue);
    }

    public static MJD.Timestamp getTimestamp(java.sql.Timestamp sql)
    {
	double dateValue = 40587.0
	   + java.util.Date.UTC(sql.getYear(),
                        sql.getMonth(),
			sql.getDate(),
			0, 0, 0)
	    / 86400000L;
	// 18:00:00 with no nanoseconds gives 0.75; nanoseconds are divided by the 8.64E13 nanoseconds
	// in a day.
	double timeValue = ( sql.getHours()   / 24.0)
	                 + ( sql.getMinutes() / 1440.0)
			 + ( sql.getSeconds() / 86400.0)
			 + ( sql.getNanos() / 8.64E13);
	return new MJD.Timestamp(dateValue, timeValue);
    }

    public static RenteFen.ResultSet getResultSet(java.sql.ResultSet rs)
	throws SQLException
    {
	return new IdlResultSet(rs).getResultSet();
    }
}
