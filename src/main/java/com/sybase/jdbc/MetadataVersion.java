package com.sybase.jdbc;

import java.sql.SQLException;

import testdriver.JdbcTest;
import testdriver.TestDriver;

public class MetadataVersion extends JdbcTest
{
    public MetadataVersion(){}
    boolean _pass = true;

    static {TestDriver.registerUnitTest(new MetadataVersion());}
    public boolean threadsafe() { return false; }
    public String testPurpose() { return 
		      "verify that we get a warning if metadata on server is outdated, but not if it is at least as recent as the driver";}
    public void run()
    {
	// May be null. The first call then expects no warning at all.
	String expectedException = _props.getProperty("EXPECT_EXCEPTION");
	// Order matters. If the out-of-date call throws, the current-version call is skipped.
	try{
	    // first supply a version number that's out of date
	    test(0, expectedException);

	    // then a current version 
	    test(6, null);
	}
	catch(SQLException se) 
	    {checkException(se, null);
	    // Any SQLException is checked against a null expectation and fails the run.
	    _pass = false;
	    }
	catch(Exception exc) 
	    {TestDriver.stackTrace(exc);
	    _pass = false;
	    }
	
	if (_pass) TestDriver.testPassed(this);
	else TestDriver.testFailed(this);
	stop();
    }

    // try to get metadata for a particular version number
    // expect there to be a warning if expectedWarning != null
    void test(int version, String expectedWarning) throws SQLException {

	TestDriver.info("testing version " + version + ", warning " + expectedWarning);
	SybConnection conn = (SybConnection)TestDriver.getObject("CONNECTION");

	// accessing MdaManager creates requested metadata
	new MdaManager(conn, version, conn._pc);

	// the connection creates a warning for out of date metadata
	SQLException warning = conn.getWarnings();
	// Only the first warning's SQLState is compared. A missing warning gives a null code.
	String code = warning == null? null : warning.getSQLState(); 

	// Passes when both are null or the codes are equal. An expected code with no warning fails.
	if ((expectedWarning == null && code == null) ||
	    (code != null && code.equals(expectedWarning))) 
	    TestDriver.info("got expected warning of "  + expectedWarning);
	else {
	    TestDriver.error("expected warning of "  + expectedWarning + ", got " + code);
	    _pass = false;
	}
	// Cleared so the next call sees only the warning its own version produced.
	conn.clearWarnings();
    }
}
