/*
 * Registers a coverage test with the test driver. The test builds a URL-based Dbio from the
 * connection URL property, then runs one group of checks chosen by the TYPE property. The host and
 * port are split out of the URL and handed to an InStreamMgr, and the later branches share that
 * manager and the Dbio. Failures from every branch are added to _failed, which decides pass or
 * fail before stop() ends the test.
 */
package com.sybase.timedio;

import com.sybase.jdbc.ErrorMessage;
import com.sybase.jdbc.SybProperty;
import com.sybase.utils.Debug;

import testdriver.JdbcTest;
import testdriver.TestDriver;
import testdriver.UnitTest;

public class CoverTimedio extends JdbcTest
{

    static
    {
	// Runs once when the class is loaded, so loading the class is enough to put an instance on the
	// driver's list of unit tests.
	TestDriver.registerUnitTest( new CoverTimedio() );
    }

    /**
     * Count of failed checks in one run; any non-zero value reports the test as failed.
     */
    int _failed;

    Dbio _dbio;

    /** Indicates whether or not the unit test should, or should not be run in
    * the Java Thread Safety test mode.
    */
    public boolean threadsafe()
    {
	return false;
    }

    public String testPurpose()
    {
	return "cover all methods that aren't covered during normal tests or use";
    }

    public void run()
    {
	try
	{
	    /***************************** URL DBIO *****************************/
	    /**
	    ** parse host and port out of the url
	    */
	    String url = _props.getProperty("URL", "jdbc:sybase:Tds:dbhost.example:3312");
	    // With the default URL, stripping the prefix leaves "dbhost.example:3312", where the colon
	    // is at index 14, so host is "dbhost.example" and port is 3312. A URL with no colon makes
	    // indexOf return -1, so substring throws, and the outer catch counts that as a failure.
	    url = url.substring("jdbc:sybase:Tds:".length());
	    int colon = url.indexOf(':');
	    String host = url.substring(0, colon);
	    String strport = url.substring(colon + 1);
	    int port = 0;
	    try
	    {
		port = (new Integer(strport)).intValue();
	    }
	    catch (NumberFormatException nfe)
	    {
		ErrorMessage.raiseError( "JZ003", nfe.toString());
	    }
	    
	    SybProperty props = new SybProperty(_props, 22);
	    // The manager and the Dbio are given the same host, port and properties.
	    InStreamMgr mgr = new InStreamMgr(host, port, props);
	    _dbio = new URLDbio(host, port, mgr, props); 

	    // cases: static, implemented methods, asserts and others

	    String testType =  _props.getProperty("TYPE");

	    // The TYPE checks are separate ifs on distinct values, so at most one branch runs. A
	    // missing TYPE makes equals throw NullPointerException, which the outer catch counts as a
	    // failure.
	    if( testType.equals("static") )
	    {    
		/*
		** static stuff
		*/
		TestDriver.info("--Testing static constructors");
	    }
	    
	    if( testType.equals("implement_methods") )
	    {
		/*
		** implemented abstract methods
		*/
		TestDriver.info("--Testing implement_methods");
	    }



	    if( testType.equals("asserts") )
	    {
		/*
		** methods that assert
		*/
		TestDriver.info("--Testing asserts");

		// Assert tracing is turned off only around the tunnelling stream calls and switched back
		// on at the end of this branch. Each call has its own try with an empty catch, so a throw
		// just skips that call's COVERED message and is not counted as a failure.
		Debug.disableAssertTrace(true);
		TDSTunnellingIS tunIS = new TDSTunnellingIS((URLDbio)_dbio);
		try
		{
		    tunIS.available();
		    TestDriver.info("TDSTunnellingIS.available Const.ASSERT off - COVERED");
	        }
		catch(Exception e){}

		try
		{
		    tunIS.read();
		    TestDriver.info("TDSTunnellingIS.read() Const.ASSERT off - COVERED");
		}
		catch(Exception e){}


		try
		{
		    tunIS.skip(23L);
		    TestDriver.info("TDSTunnellingIS.skip() Const.ASSERT off - COVERED");
		}
		catch(Exception e){}
		
		TDSTunnellingOS tunOS = new TDSTunnellingOS((URLDbio)_dbio);

		try
		{
		    tunOS.write(23);
		    TestDriver.info("TDSTunnellingOS.write(int) Const.ASSERT off - COVERED");
		}
		catch(Exception e){}
		Debug.disableAssertTrace(false);
	    }



	    if( testType.equals("other") )
	    {
		/*
		** others
		*/
		TestDriver.info("TESTING OTHERS");

		try
		{
		    // On this freshly built Dbio, startAsync must return false and getInputStream must
		    // return null; any other result counts as a failure.
		    if( _dbio.startAsync() )
		    {
		        TestDriver.error("Dbio.startAsync should have returned false");
		        _failed++;
		    }

		    if (_dbio.getInputStream() != null)
		    {
		        TestDriver.error("Dbio.getInputStream should have returned null, since _in should be null");
		        _failed++;
		    }

		
		    try
		    {
		        // markDead must throw here; reaching the next line means it returned normally,
		        // which counts as a failure.
		        mgr.markDead();
		        TestDriver.error("Expected an exception, since no connection"+
					 "to mark dead");
		        _failed++;
		    }
		    catch(Exception e)
		    {
		    	TestDriver.info("Caught expected error for markDead");
		    }

		}

		catch(Exception e)
		{
		    TestDriver.error("Unexpected Excpetion");
		    _failed++;
		}
	    }
	}
	catch(Exception e)
	{
	    TestDriver.error("caught Exception for unknown reason");
	    TestDriver.stackTrace(e);
	    _failed++;
	}

	if(_failed != 0)
	{
	    TestDriver.testFailed(this);
	}
	else
	{
	    TestDriver.testPassed(this);
	}

	stop();
    }

    private void didNotAssert( String methodName )
    {
        TestDriver.info(methodName + " Const.ASSERT off - COVERED");
    }

    private void didAssert( String methodName )
    {
    }

}
