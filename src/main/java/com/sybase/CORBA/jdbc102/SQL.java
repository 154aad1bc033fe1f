/*
 * Converts IDL values back to jdbc.* types, reversing the IDL class in this package. Binary
 * decimals and money are turned back into text for BigDecimal. Day counts lose the 40587.0 offset,
 * become milliseconds after _baseTime, and are read back as year, month and day. Day fractions are
 * split into hours, minutes, seconds and nanoseconds.
 */
package com.sybase.CORBA.jdbc102;

import BCD.Decimal;
import BCD.Money;

import com.sybase.CORBA.bcd.BinaryToString;

import jdbc.math.BigDecimal;
import jdbc.sql.Date;
import jdbc.sql.ResultSet;
import jdbc.sql.Time;
import jdbc.sql.Timestamp;

public abstract class SQL
{
    private static long _baseTime = Date.valueOf("1970-01-01").getTime();

    public static BigDecimal getBigDecimal(Decimal obj)
    {
        return new BigDecimal(BinaryToString.convert(obj.value));
    }

    public static BigDecimal getBigDecimal(Money obj)
    {
        return new BigDecimal(BinaryToString.convert(obj.value));
    }

    public static Date getDate(MJD.Date obj)
    {
        // The cast truncates toward zero; 40588.0 gives 86400000 ms, so the date lands one day
        // after _baseTime.
        long lv = (long)( (obj.dateValue - 40587.0) * 8.64E07);
	java.util.Date d = new java.util.Date(_baseTime + lv);
        int year = d.getYear();
        int month = d.getMonth();
        int day = d.getDate();
	return new Date(year, month, day);
    }

    public static Time getTime(MJD.Time obj)
    {
        // Rounds to the nearest millisecond, so 0.25 becomes 21600000 ms and a Time of 06:00 on
        // the base day.
        long lv = Math.round(obj.timeValue * 8.64E07);
	return new Time(_baseTime + lv);
    }

    public static Timestamp getTimestamp(MJD.Timestamp obj)
    {
        long lv = (long)( (obj.dateValue - 40587.0) * 8.64E07);
	java.util.Date d = new java.util.Date(_baseTime + lv);
        int year = d.getYear();
        int month = d.getMonth();
        int day = d.getDate();

	double timeValue = obj.timeValue;
	while (true) {
	    double t = timeValue;
	    int hours = (int)(t * 24.0);
	    t -= hours / 24.0;
	    int minutes = (int)(t * 1440.0);
	    t -= minutes / 1440.0;
	    int seconds = (int)(t * 86400.0);
	    // Hours, minutes and seconds are truncated but nanoseconds are rounded, so a fraction just
	    // short of the next second can give 1000000000; the check below rejects that value.
	    int nanos = (int)Math.round((t - seconds / 86400.0) * 8.64E13);
	    if (nanos <= 999999999) {
		return new Timestamp(year, month, day,
		    hours, minutes, seconds, nanos);
	    }
	    // Nanoseconds rounded up to a full second; nudge the value and split again
	    timeValue += 1.1574074074074073e-15;
	}
    }

    public static ResultSet getResultSet(RenteFen.ResultSet obj)
    {
         return new SqlResultSet(obj);
    }
}
