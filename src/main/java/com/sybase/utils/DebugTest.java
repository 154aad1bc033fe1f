/*
 * Registers a test that exercises the Debug object returned by the registered Sybase JDBC driver.
 * run saves the static debug class list and output stream, then switches debugging on and off for
 * several class lists while sending output to a stream that discards it. It also checks that a
 * false assertion throws, then restores the saved settings. testSomeMethods covers the timer
 * methods afterwards and returns its own failure flag, and the combined result decides pass or
 * fail before stop().
 */
package com.sybase.utils;

import com.sybase.jdbcx.SybDriver;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Enumeration;

import testdriver.TestDriver;
import testdriver.UnitTest;

/**
* Exercises the Debug object obtained from the SybDriver.
*/
public class DebugTest extends UnitTest
{
    static
    {
	TestDriver.registerUnitTest( new DebugTest() );
    }



    /**
     * Set in run and reused by testSomeMethods, so run must obtain it first.
     */
    private com.sybase.jdbcx.Debug _sybDebug;

    public boolean threadsafe()
    {
	return false;
    }


    public String testPurpose()
    {
	return "make sure that Debug class works";
    }

    public void run()
    {
	boolean failed = false;
	// Snapshot of Debug's static settings, taken before any change so the finally block can put
	// them back.
	String savedDebugClassList = Debug._debugClassList;
	PrintStream savedDebugOutputStream = Debug._debugOutputStream;
	PrintStream junkStream = new PrintStream (new NullOutputStream(this));
	RuntimeException assertEx = null;

	SybDriver sybDriver = null;

	try
	{
	    // this code is going to make a sybdriver if it is not there

	    Enumeration drivers =
		DriverManager.getDrivers();

	    Driver drv = null;
	    sybDriver = null;
	    

	    // Uses the first registered driver that is a SybDriver; a new instance is created by
	    // reflection only when none is registered.
	    while (drivers.hasMoreElements())
	    {
		drv = (Driver)drivers.nextElement();
		if( drv instanceof SybDriver)
		{
		    sybDriver = (SybDriver)drv;
                    break;
		}
	    }

	    if( sybDriver == null )
	    {
		TestDriver.info("SybDriver not found, loading a new one");

		sybDriver = 
		    (SybDriver)Class.forName("com.sybase.jdbc.SybDriver")
				     .newInstance();
	    }
	}
	catch(Exception e)
	{
	    TestDriver.stackTrace(e);
	    TestDriver.testFailed(this);
	    stop();
	}

	_sybDebug =  sybDriver.getDebug();

	try
	{

	    _sybDebug.debug(true, "ALL", junkStream);
	    _sybDebug.println(this, "we should see a nice debug message now.");
	    _sybDebug.println("unconditionally writting to the debugOutputStream");
	    _sybDebug.debug(false, "ALL", junkStream);

	    _sybDebug.debug(true, "thisisnotaclassname");
	    _sybDebug.debug(false, "thisisnotaclassname");


	    _sybDebug.println(this, "if you see this line, this test has failed");

	    _sybDebug.debug(true, "STATIC:DebugTest", junkStream); 

	    _sybDebug.println(this, "we should see another nice debug message.");
	    _sybDebug.println(null, "and another nice debug message now.");

	    _sybDebug.assert_(this, true, "this should never assert");
	    try
	    {
		// A false condition must raise a RuntimeException; finishing normally marks the test as
		// failed.
		_sybDebug.assert_(this, false, "this should always assert");
	    }
	    catch(RuntimeException e)
	    {
		assertEx = e;
	    }
	    if (assertEx == null)
	    {
		TestDriver.error("No Expected runtime error for assert(false)");
		failed = true;
	    }
	    assertEx = null;
         }
	 catch (Exception e)
	 {
	    TestDriver.stackTrace(e);
	    TestDriver.testFailed(this);
	    stop();
	 }
	finally
	{
	    try
	    {
		// Restoring is skipped when either saved value was null or no Debug object was obtained,
		// and any exception while restoring is ignored.
		if (savedDebugOutputStream != null
		    && savedDebugClassList != null && _sybDebug != null)
		{
			_sybDebug.debug(true, savedDebugClassList, 
				savedDebugOutputStream);
		}
	    }
	    catch (Exception e)
	    {
	    }
	}


	// Runs after the restore, so it sets its own debug class list and stream before using them.
	if (testSomeMethods())
	    failed = true;

	if(failed)
	{
	    TestDriver.testFailed(this);
	}
	else
	{
	    TestDriver.testPassed(this);
	}

	stop();

    } //end run

    private boolean testSomeMethods()
    {
	PrintStream junkStream = new PrintStream (new NullOutputStream(this));
	boolean failed = false;

	/**************** Coverage for Debug methods **********************/
	try
	{
	    _sybDebug.debug(true, "ALL", junkStream);

	    // Both timer calls pass null as the owner; the only check is that neither throws.
	    _sybDebug.startTimer(null);
	    TestDriver.info("Debug.startTimer() COVERED");
	    _sybDebug.stopTimer(null, "Null has been timed");
	    TestDriver.info("Debug.stopTimer() COVERED");
	}
	catch(Exception e)
	{
	    TestDriver.error("Failed testing Debug methods");
	    TestDriver.stackTrace(e);
	    failed = true;
	}
       return failed;
    } //endtestsomemethods

    /**
     * OutputStream's other write methods end up in write(int), so everything printed through a
     * PrintStream on this is discarded.
     */
    static class NullOutputStream extends OutputStream
    {
    	private DebugTest owner;
        public NullOutputStream(DebugTest test)
        {
	    super();
	    this.owner = test;
        }

        // discards every byte written
        public void write(int i) throws IOException
        {
            return;
        }

    }//end class nulloutputstream

}//end class
