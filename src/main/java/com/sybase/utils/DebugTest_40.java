/*
 * Registers a test that calls Debug's static methods directly, following the same pattern as the
 * driver-based test. It saves the static class list and output stream, toggles debugging for
 * several class lists into a discarding stream, checks assertions and restores the saved settings.
 * It also covers the flag-only debug switch and notImplemented, and testSomeMethods adds the timer
 * and checkObj calls. Either part can mark the test failed before stop().
 */
package com.sybase.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import testdriver.TestDriver;
import testdriver.UnitTest;

/**
* Exercises the static methods of the Debug class.
*/
public class DebugTest_40 extends UnitTest
{
    static
    {
	TestDriver.registerUnitTest( new DebugTest_40() );
    }

    /**
    * Let the test driver know this test is not thread safe
    */
    public boolean threadsafe()
    {
	return false;
    }

    /**
    * Description to display when test starts up
    */
    public String testPurpose()
    {
	return "make sure that Debug class works";
    }

    public void run()
    {
	boolean failed = false;
	// Saved before any change so the finally block can restore Debug's static state.
	String savedDebugClassList = Debug._debugClassList;
	PrintStream savedDebugOutputStream = Debug._debugOutputStream;
	PrintStream junkStream = new PrintStream (new NullOutputStream(this));
	RuntimeException assertEx = null;
	RuntimeException notImplEx = null;

	try
	{
	    Debug.debug(true, "ALL", junkStream);
	    Debug.println(this, "we should see a nice debug message now.");
	    Debug.debug(false, "ALL", junkStream);

	    // Covers the overload that takes only the on/off flag, with no class list or stream.
	    Debug.debug(true);
	    Debug.debug(false);

	    Debug.debug(true, "thisisnotaclassname");
	    Debug.debug(false, "thisisnotaclassname");

	    Debug.println(this, "if you see this line, this test has failed");

	    Debug.debug(true, "STATIC:DebugTest",junkStream); 

	    Debug.println(this, "we should see another nice debug message.");
	    Debug.println(null, "and another nice debug message now.");

	    Debug.assert__2(this, true);
 
	    try
	    {
		// A false condition must throw a RuntimeException; otherwise the test is marked failed.
		Debug.assert__2(this, false);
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

	    try
	    {
		// Whether notImplemented throws is only logged, never counted as a failure.
		Debug.notImplemented(this, "go away");
	    }
	    catch (RuntimeException e)
	    {
		notImplEx = e;
	    }

	    if (notImplEx == null)
	    {
		TestDriver.info("No Expected runtime error for notImplemented");
	    }
	    notImplEx = null;


         }
	 catch (Exception e)
	 {
	    TestDriver.stackTrace(e);
	    failed = true;
	    stop();
	 }
	finally
	{
	    try
	    {
		// Restores only when both saved values are non-null; exceptions while restoring are
		// ignored.
		if (savedDebugOutputStream != null
		    && savedDebugClassList != null)
		{
			Debug.debug(true, savedDebugClassList, 
				savedDebugOutputStream);
		}
	    }
	    catch (Exception e)
	    {
	    }
	}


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

	/**************** Coverage for Debug.java methods **********************/
	try
	{
	    Debug.debug(true, "ALL", junkStream);

	    Debug.startTimer(null);
	    TestDriver.info("Debug.startTimer() COVERED");
	    Debug.stopTimer(null, "Null has been timed");
	    TestDriver.info("Debug.stopTimer() COVERED");
	    // checkObj is called with null for both the object and the last argument; only a throw
	    // counts as a failure.
	    Debug.checkObj(null, "Null being checked", null);
	    TestDriver.info("Debug.checkObj() COVERED");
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
    	private DebugTest_40 owner;
        public NullOutputStream(DebugTest_40 test)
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
