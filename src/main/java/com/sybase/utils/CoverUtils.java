/*
 * Registers a coverage test that does one of two things, depending on the TYPE property. It either
 * drives a stub CacheableInputStream, a cache manager and the localized message bundles, or it
 * checks JavaVersion.atOrAboveVersion against known version strings. Each failed check adds one to
 * _failed, and the outer catch counts one failure for any exception that escapes a branch. A TYPE
 * matching neither value runs no checks and reports a pass, and stop() ends every run.
 */
package com.sybase.utils;

import java.io.IOException;
import java.io.StringBufferInputStream;
import java.util.Locale;
import java.util.ResourceBundle;

import testdriver.JdbcTest;
import testdriver.TestDriver;
import testdriver.UnitTest;

public class CoverUtils extends JdbcTest
{

    static
    {
	TestDriver.registerUnitTest( new CoverUtils() );
    }

    int _failed;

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
	    String type =  _props.getProperty("TYPE");
	    // A missing TYPE makes equals throw NullPointerException, which the outer catch counts as
	    // a failure.
	    if( type.equals("hardToGet") )
	    {
		StringBuffer buf = new StringBuffer();
		CacheableInputStream in = new CoverCIS();
		// The buffer holds exactly the 30 characters of the source text, so one full read fills
		// it.
		byte[] buffer = new byte["Please do NOT feed the Mummies".length()];
		StringBufferInputStream sin = 
		    new StringBufferInputStream(
			"Please do NOT feed the Mummies");
		String bufferString;
		/***********************  CACHE MANAGER AND CACHESTREAM ********************/
		TestDriver.info("Reset CacheableInputStream");
		// The stream must be reset onto its source and opened before any read; open(false) reads
		// through without caching.
		in.resetInputStream(sin);


		TestDriver.info("Open without caching");
		in.open(false);

		TestDriver.info("CacheableInputStream.read(buf[])");
		if (in.read(buffer) >= 0)
		{
		    // Each byte is widened to a char, which rebuilds the ASCII text one character per
		    // byte.
		    for (int i=0; i < buffer.length; i++)
			buf.append( (char)buffer[i]);
		    bufferString = buf.toString();
		    TestDriver.info("We read: " + bufferString
			    + ", length: " + bufferString.length());
		    if (!bufferString.equals("Please do NOT feed the Mummies"))
		    {
			TestDriver.error("Expected to read Please do NOT feed the Mummies"
				+ ", length: " + bufferString.length() );
			_failed++;
		    }
		}
		else
		{
		    TestDriver.error("Expected to read stuff in the stream");
		    _failed++;
		}

		

		try
		{
		    // Checks only that building a manager and a stream with a timeout of 20 and calling
		    // available does not throw an IOException; the returned count is ignored.
		    CacheManager cacheManager = new CacheManager(in);
		    cacheManager.setCacheTimeout(20);
		    CacheStream cs = new CacheStream(cacheManager,
					       in, 20);
		    cs.available();
		}
		catch (IOException ioe)
		{
		    TestDriver.error("" + ioe);
		    _failed++;
		}

		try
		{
		    // Closing the stub stream must throw. Any Exception type is accepted, and returning
		    // normally counts as a failure.
		    in.close();
		    TestDriver.error("Expected " +
			"a NullPointerException, since this isn't a valid " +
                        "CacheableInputStream");
                    _failed++;
		}
		catch(Exception e)
		{
		    TestDriver.info("Caught Expected Exception");
		}

		// This is to show the japanese message
		try
		{
		    // getBundle falls back to the base bundle when no locale-specific one exists. These
		    // checks therefore fail only when the bundle or the IO_NOT_OPEN key cannot be found at
		    // all, which throws MissingResourceException.
		    ResourceBundle mums =
			ResourceBundle.getBundle(
			"com.sybase.utils.resource.Messages",Locale.JAPAN);
		    String fred = mums.getString("IO_NOT_OPEN");
		    TestDriver.info("Resource Bundle Japanese message = "+fred);
		}
		catch(Exception mume)
		{
		    mume.printStackTrace();
		    TestDriver.error("Resource Bundle Exception - failed");
		    _failed++;
		}

		// This is to show the french message
		try
		{
		    ResourceBundle mums =
			ResourceBundle.getBundle(
			"com.sybase.utils.resource.Messages",Locale.FRANCE);
		    String fred = mums.getString("IO_NOT_OPEN");
		    TestDriver.info("Resource Bundle French message = "+fred);
		}
		catch(Exception mume)
		{
		    mume.printStackTrace();
		    TestDriver.error("Resource Bundle Exception - failed");
		    _failed++;
		}

		// This is to show the german message
		try
		{
		    ResourceBundle mums =
			ResourceBundle.getBundle(
			"com.sybase.utils.resource.Messages",Locale.GERMANY);
		    String fred = mums.getString("IO_NOT_OPEN");
		    TestDriver.info("Resource Bundle German message = "+fred);
		}
		catch(Exception mume)
		{
		    mume.printStackTrace();
		    TestDriver.error("Resource Bundle Exception - failed");
		    _failed++;
		}
	    }
	    else if( type.equals("JavaVersion") )
	    {
		// Expected results: a malformed suffix and a far-future version must not be at or above
		// the running JVM. The JVM's own version, an old 0.8.3 and a long 1.1 string with many
		// zero parts must be at or above it.
		if (JavaVersion.atOrAboveVersion("1.2.Biteme") == true)
		{
		    TestDriver.error("negative version test failed");
		    _failed++;
		}

		if (JavaVersion.atOrAboveVersion(
			System.getProperty("java.version")) == false)
		{
		    TestDriver.error("same version test failed");
		    _failed++;
		}
		
		if (JavaVersion.atOrAboveVersion("1000.1") == true)
		{
		    TestDriver.error("future version test failed");
		    _failed++;
		}

		if (JavaVersion.atOrAboveVersion("0.8.3") == false)
		{
		    TestDriver.error("old version test failed");
		    _failed++;
		}

		if (JavaVersion.atOrAboveVersion("1.1.0.0.0.0.0.0.47") == false)
		{
		    TestDriver.error("long version test failed");
		    _failed++;
		}

		// the results of these are not checked

		JavaVersion.atOrAboveVersion("1.1.7B");

		JavaVersion.atOrAboveVersion("1.2fcs");

		JavaVersion.atOrAboveVersion("1.2fcs.2");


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

}
