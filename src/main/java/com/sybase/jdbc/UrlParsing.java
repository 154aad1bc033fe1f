/*
 * Registers a test that hands the URL property to a new SybDriver and checks whether connect
 * accepts or rejects it. Properties set what is expected: SQLSTATE names the state wanted from a
 * SQLException, and EXPECT set to NULL means connect should return null. A returned connection has
 * its warning chain logged and is then closed. The result goes to TestDriver.testPassed or
 * testFailed, and stop() is called after each.
 */
package com.sybase.jdbc;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.NoSuchElementException;

import testdriver.JdbcTest;
import testdriver.TestDriver;

public class UrlParsing extends JdbcTest {
    static {TestDriver.registerUnitTest(new UrlParsing());}

    public boolean threadsafe() { return false; }

    public String testPurpose() { return "Test whether the SybDriver class correctly parses urls"; }

    public void run() {


	Connection conn = null;

	String expectedError = null;
	String expectedReturn = "";
	String expectedExtra = "";

	try {
	    String urlname = _props.getProperty("URL");
	    if (urlname == null)
	    {
		TestDriver.error("Property URL must be specified");    
		TestDriver.testFailed(this);
		stop();
	    }

	    // When T_140400 is empty or missing, the whole property set goes to connect; any other
	    // value passes null instead.
	    String db = _props.getProperty("T_140400","");

	    expectedError = _props.getProperty("SQLSTATE");
		
 	    expectedReturn = _props.getProperty("EXPECT", "");
	   
            TestDriver.info("Trying to connect to: " + urlname);
            SybDriver driver = new SybDriver();
	    conn = driver.connect(urlname,
				  (db.equals("") ? _props :
				   null));

            if (conn != null) {
                // check for warnings
                SQLWarning wn = conn.getWarnings();

                // Walks the whole chain through getNextWarning, so every connect warning is
                // logged, not just the first.
                while (wn != null) {
                    TestDriver.warning("SQLState = " +
                        wn.getSQLState() + ", ErrorCode = " +
                        wn.getErrorCode() +
                        ", connect warning: " + wn.toString());
                    wn = wn.getNextWarning();
                }

                conn.close();
            }
	}
	catch (SQLException e) {
	    // A SQLException counts as a pass only when checkException returns false for the SQLSTATE
	    // given.
	    if (checkException(e,expectedError))
		TestDriver.testFailed(this);
	    else
		TestDriver.testPassed(this);
	    stop();
	}
	catch (NoSuchElementException nse) {
	    TestDriver.error("Exception " + nse.toString());
	    TestDriver.testFailed(this);
	    stop();
	} catch (Exception e) {
	    TestDriver.error("Exception " + e.toString());
	    TestDriver.stackTrace(e);
	    TestDriver.testFailed(this);
	    stop();
	}

	// compareTo is case sensitive, so only EXPECT exactly equal to NULL takes this branch.
	if (expectedReturn.compareTo("NULL") == 0)
	    {
		if (conn != null)
		    {
			TestDriver.error("Expected driver to return null, it didn't");
			TestDriver.testFailed(this);
			stop();
		    }
		else
		    {
			TestDriver.testPassed(this);
			stop();
		    }
	    }
	    
	// Without EXPECT=NULL, a null connection means the driver refused the URL.
	if (conn == null)
	    {
		TestDriver.error("Expected driver connect, rejected the URL");
		TestDriver.testFailed(this);
		stop();
	    }
	TestDriver.testPassed(this);
	stop();
    }
	    
}
