/*
 * Drives calls on a SybLiteral built from comma-separated literal strings, with no database
 * connection, and picks which group of calls to make from the TYPE property. run() collects
 * failures in the _failed counter, which didAssert also increments. When the run ends, a non-zero
 * count makes it report failure to TestDriver, and stop() is called either way. In the asserts
 * group, each call is wrapped so that returning normally is logged as covered and any exception
 * counts as a failure, with assertion tracing switched off through Debug around the group. The
 * static block registers an instance with TestDriver when the class is initialized.
 */
package com.sybase.jdbc;

import com.sybase.utils.Debug;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import testdriver.JdbcTest;
import testdriver.TestDriver;

/**
 * This JdbcTest exists solely to cover the SybLiteral methods that normal
 * tests don't reach.  No database connection is made.
 */
public class CoverLiteral extends JdbcTest
{
    public boolean threadsafe()
    {
        return false;
    }
    
    public String testPurpose()
    {
        return "cover all methods that aren't covered during normal tests or use";
    }

    /**
     * Number of failed checks in a run; run() and didAssert() increment it, and any non-zero value
     * makes the run report failure.
     */
    int _failed;

    public void run()
    {
	
	try
	{
	    ResultSetMetaData rsmd;

	    // Each branch below compares TYPE with a different literal, so at most one group runs; a
	    // value matching none of them runs no checks and the test passes. If TYPE is absent,
	    // type.equals throws NullPointerException, which the outer catch records as a failure.
	    String type = _props.getProperty("TYPE");

	    if (type.equals("static"))
	    {
		// This group only logs; it makes no SybLiteral calls and cannot fail.
		TestDriver.info("--Testing static constructors for SybLiteral");        
	    }

	    if (type.equals("implement_methods"))
	    {
		TestDriver.info("--Testing implement_methods for SybLiteral");                
		// Builds a literal result over the string list and checks only that clearWarnings()
		// returns; a throw reaches the outer catch and fails the test.
		SybLiteral sybLit = new SybLiteral(LITERAL_STRING_QUERY,  6);
		sybLit.clearWarnings();
		TestDriver.info("SybLiteral.clearWarnings()");
	    }

	    if (type.equals("asserts"))
	    {
		TestDriver.info("--Testing asserts for SybLiteral");                
// set Const.ASSERT off 
		Debug.disableAssertTrace(true);
		// Every call below passes throwaway arguments such as index 0 or null values and is
		// expected to return normally while assertion tracing is disabled. didAssert counts any
		// exception as a failure, while didNotAssert only logs coverage.
		SybLiteral sybLit = new SybLiteral(LITERAL_STRING_QUERY,  6);
		
		try
		{
		    sybLit.executeQuery("aString");
		    didNotAssert("SybLiteral.executeQuery");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.executeQuery");
		}

		try
		{
		    sybLit.executeUpdate();
		    didNotAssert("SybLiteral.executeUpdate");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.executeUpdate");
		}

		try
		{
		    sybLit.executeUpdate("aString");
		    didNotAssert("SybLiteral.executeUpdate(String)");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.executeUpdate(String)");
		}

		try
		{
		    sybLit.execute();
		    didNotAssert("boolean SybLiteral.execute()");
		}
		catch( Exception e)
		{
		    didAssert("boolean SybLiteral.execute()");
		}

		try
		{
		    sybLit.execute("aString");
		    didNotAssert("boolean SybLiteral.execute(String)");
		}
		catch( Exception e)
		{
		    didAssert("boolean SybLiteral.execute(String)");
		}

		try
		{
		    sybLit.setNull(0,0);
		    didNotAssert("SybLiteral.setNull");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setNull");
		}

		try
		{
		    sybLit.setBoolean(0,false);
		    didNotAssert("SybLiteral.setBoolean");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setBoolean");
		}

		try
		{
		    sybLit.setByte(0,(byte)0);
		    didNotAssert("SybLiteral.setByte");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setByte");
		}

		try
		{
		    sybLit.setShort(0,(short)0);
		    didNotAssert("SybLiteral.setShort");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setShort");
		}

		try
		{
		    sybLit.setInt(0,0);
		    didNotAssert("SybLiteral.setInt");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setInt");
		}

		try
		{
		    sybLit.setLong(0,0L);
		    didNotAssert("SybLiteral.setLong");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setLong");
		}

		try
		{
		    sybLit.setFloat(0,0.0f);
		    didNotAssert("SybLiteral.setFloat");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setFloat");
		}

		try
		{
		    sybLit.setDouble(0,0.0);
		    didNotAssert("SybLiteral.setDouble");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setDouble");
		}

		try
		{
		    sybLit.setBigDecimal(0,null);
		    didNotAssert("SybLiteral.setBigDecimal");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setBigDecimal");
		}

		try
		{
		    sybLit.setString(0,"aString");
		    didNotAssert("SybLiteral.setString");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setString");
		}

		try
		{
		    sybLit.setBytes(0,null);
		    didNotAssert("SybLiteral.setBytes");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setBytes");
		}

		try
		{
		    sybLit.setDate(0,null);
		    didNotAssert("SybLiteral.setDate");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setDate");
		}

		try
		{
		    sybLit.setTime(0,null);
		    didNotAssert("SybLiteral.setTime");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setTime");
		}

		try
		{
		    sybLit.setTimestamp(0,null);
		    didNotAssert("SybLiteral.setTimestamp");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setTimestamp");
		}

		try
		{
		    sybLit.setAsciiStream(0,null,0);
		    didNotAssert("SybLiteral.setAsciiStream");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setAsciiStream");
		}

		try
		{
		    sybLit.setUnicodeStream(0,null,0);
		    didNotAssert("SybLiteral.setUnicodeStream");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setUnicodeStream");
		}

		try
		{
		    sybLit.setBinaryStream(0,null,0);
		    didNotAssert("SybLiteral.setBinaryStream");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setBinaryStream");
		}

		try
		{
		    sybLit.clearParameters();
		    didNotAssert("SybLiteral.clearParameters");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.clearParameters");
		}

		try
		{
		    sybLit.setObject(0,null,0,0);
		    didNotAssert("SybLiteral.setObject");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setObject");
		}

		try
		{
		    sybLit.setObject(0,null,0);
		    didNotAssert("SybLiteral.setObject");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setObject");
		}

		try
		{
		    sybLit.setObject(0,null);
		    didNotAssert("SybLiteral.setObject");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setObject");
		}

		try
		{
		    sybLit.getMaxFieldSize();
		    didNotAssert("SybLiteral.getMaxFieldSize");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.getMaxFieldSize");
		}

		try
		{
		    sybLit.setMaxFieldSize(1);
		    didNotAssert("SybLiteral.setMaxFieldSize");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setMaxFieldSize");
		}

		try
		{
		    sybLit.getMaxRows();
		    didNotAssert("SybLiteral.getMaxRows");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.getMaxRows");
		}

		try
		{
		    sybLit.setMaxRows(1);
		    didNotAssert("SybLiteral.setMaxRows");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setMaxRows");
		}

		try
		{
		    sybLit.setEscapeProcessing(false);
		    didNotAssert("SybLiteral.setEscapeProcessing");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setEscapeProcessing");
		}

		try
		{
		    sybLit.getQueryTimeout();
		    didNotAssert("SybLiteral.getQueryTimeout");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.getQueryTimeout");
		}

		try
		{
		    sybLit.setCursorName("aString");
		    didNotAssert("SybLiteral.setCursorName");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.setCursorName");
		}

		try
		{
		    sybLit.getResultSet();
		    didNotAssert("SybLiteral.getResultSet");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.getResultSet");
		}

		try
		{
		    sybLit.getUpdateCount();
		    didNotAssert("SybLiteral.getUpdateCount");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.getUpdateCount");
		}

		try
		{
		    sybLit.getMoreResults();
		    didNotAssert("SybLiteral.getMoreResults");
		}
		catch( Exception e)
		{
		    didAssert("SybLiteral.getMoreResults");
		}

		// Column reads need a current row, so next() is called first; if it returns false no reads
		// are tried and the missing row itself counts as one failure.
		if( sybLit.next() )
		{
		    try
		    {
			// Reading the first column as a string is a positive case that must succeed; an
			// exception is logged and counted here directly rather than through didAssert.
			sybLit.getString(1);
		    }	    
		    catch( Exception e)
		    {
			TestDriver.error("SybLiteral.getString, checking positive testcase ASSERTED");
			_failed++;
		    }	    
		    
		    try
		    {
			sybLit.getInt(1);
			didNotAssert("SybLiteral.getInt");
		    }	    
		    catch( NumberFormatException e)
		    {
			// a non-numeric literal may fail to convert; that is acceptable
		    }	    
		    catch( Exception e)
		    {
			didAssert("SybLiteral.getInt");
		    }	    
		    
		    try
		    {
			sybLit.getBoolean(1);
			didNotAssert("SybLiteral.getBoolean");
		    }	    
		    catch( Exception e)
		    {
			didAssert("SybLiteral.getBoolean");
		    }	    
		}
		else
		{
		    TestDriver.error("(string list) sybLit.next() returned false");	    
		    _failed++;
		}
		
// now try the integer and boolean literal lists
		sybLit = new SybLiteral(LITERAL_INTEGER_QUERY,  5);
		// A fresh SybLiteral over the integer list replaces the string one. Here getString and
		// getBoolean on the first column must both return without throwing, and no exception type
		// is tolerated, unlike getInt on the string list above.
		if( sybLit.next() )
		{
		    try
		    {
			sybLit.getString(1);
			didNotAssert("SybLiteral.getString");
		    }	    
		    catch( Exception e)
		    {
			didAssert("SybLiteral.getString");
		    }	    
		    
		    try
		    {
			sybLit.getBoolean(1);
			didNotAssert("SybLiteral.getBoolean");
		    }	    
		    catch( Exception e)
		    {
			didAssert("SybLiteral.getBoolean");
		    }	    
		}
		else
		{
		    TestDriver.error("(int list) sybLit.next() returned false");	    
		    _failed++;
		}

		// Same pattern with the boolean list, now requiring getInt and getString on the first
		// column to return normally.
		sybLit = new SybLiteral(LITERAL_BOOLEAN_QUERY,  4);
		if( sybLit.next() )
		{
		    try
		    {
			sybLit.getInt(1);
			didNotAssert("SybLiteral.getInt");
		    }	    
		    catch( Exception e)
		    {
			didAssert("SybLiteral.getInt");
		    }	    
		    
		    try
		    {
			sybLit.getString(1);
			didNotAssert("SybLiteral.getString");
		    }	    
		    catch( Exception e)
		    {
			didAssert("SybLiteral.getString");
		    }	    
		}
		else
		{
		    TestDriver.error("(boolean list) sybLit.next() returned false");	    
		    _failed++;
		}

		
// set Const.ASSERT on 
		Debug.disableAssertTrace(false);
	    }
	    
	    if (type.equals("other"))
	    {
		TestDriver.info("TESTING OTHERS for SybLiteral");
		int ival;
		rsmd = null;
// QueryTimeout
		SybLiteral sybLit = new SybLiteral(LITERAL_STRING_QUERY,  6);
		// setQueryTimeout(0) and cancel() must not throw SQLException; any other exception type
		// falls through to the outer catch and ends the group.
		try
		{
		    sybLit.setQueryTimeout(0);
		}
		catch(SQLException e)
		{
		    TestDriver.error("calling setQueryTimeout() threw an exception");
		    _failed++;
		}

		try
		{
		    sybLit.cancel();
		}
		catch(SQLException e)
		{
		    TestDriver.error("calling cancel() threw an exception");
		    _failed++;
		}


// check for exception when calling getString on an idle stmt.
		try 
		{
		    // Before next() is called there is no current row, so getString must throw
		    // SQLException; returning normally counts as a failure, and the empty catch accepts
		    // the expected throw.
		    sybLit.getString(1);
		    TestDriver.error("calling an IDLE result set did not throw an exception");
		    _failed++;
		} catch(SQLException e) 
		{
		}


// getMetaData

		if( sybLit.next() )
		{
		    // Metadata is checked only once next() yields a row; if next() returns false the check
		    // is skipped without recording a failure.
		    rsmd = sybLit.getMetaData();
		    if( rsmd != null )
		    {
			ival = rsmd.getColumnCount();
			// Expects 4 columns, the same as NO_OF_LITERAL_STRING_COLUMNS and the number of
			// comma-separated items in LITERAL_STRING_QUERY (a, literal, string, query).
			if( ival != 4 )
			{
			    TestDriver.error("incorrect value returned from getColumnCount(): " + ival );
			    _failed++; 
			}
		    }
		    else
		    {
			TestDriver.error( "call to getMetaData failed");
			_failed++; 
		    }
		}
	    }

	}
// catch any unknown exceptions
	catch (Exception e)
	{
	    // An exception not handled by an inner catch ends the current group early, logs a stack
	    // trace and counts one failure; the pass/fail report below still runs.
	    TestDriver.error("caught Exception for unknown reason");
	    TestDriver.stackTrace(e);
	    _failed++;
	}

        // A single failure of any kind fails the whole test.
        if (_failed != 0)
        {
            TestDriver.testFailed(this);
        }
        else
        {
            TestDriver.testPassed(this);
        }

        this.stop();
    }

    /**
     * Logs a call that returned normally as covered; despite the name this is the success path and
     * leaves _failed unchanged.
     */
    private void didNotAssert( String s )
    {
	TestDriver.info( s + " Const.ASSERT off - COVERED");
    }

    /**
     * Logs a call that threw while assertion tracing was disabled and counts it as one failure.
     */
    private void didAssert( String s )
    {
	TestDriver.error( s + " Const.ASSERT off, and ASSERTED");
	_failed++;
    }

    /**
     * Inputs for SybLiteral: four words, three integers and five 0/1 values, each list
     * comma-separated.
     */
    public final static String LITERAL_STRING_QUERY="a,literal,string,query";
    public final static int NO_OF_LITERAL_STRING_COLUMNS = 4;
    public final static String LITERAL_INTEGER_QUERY="1,2,3";
    public final static String LITERAL_BOOLEAN_QUERY="0,1,1,1,0";

    /**
     * Registers one instance with TestDriver when the class is initialized.
     */
    static
    {
        TestDriver.registerUnitTest(new CoverLiteral());
    }
}
