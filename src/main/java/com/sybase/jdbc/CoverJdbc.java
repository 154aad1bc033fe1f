/*
 * Coverage test that registers itself with the test driver when the class loads. run reads the
 * TYPE property and exercises one group of rarely reached driver methods for each of the values
 * static, implement_methods, asserts and other. Each group logs the calls it covered and adds to
 * _failed on unexpected outcomes, and any unexpected exception in run also counts as a failure.
 * Afterwards run reports pass or fail from _failed and calls stop. keyTest loads the key class
 * once, caching it in driverKeyClass, and checks the values its instance returns.
 */
package com.sybase.jdbc;

import com.sybase.utils.CacheStream;
import com.sybase.utils.Debug;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;
import java.util.ResourceBundle;

import testdriver.JdbcTest;
import testdriver.TestDriver;

public class CoverJdbc extends JdbcTest {

     RawInputStream   _ris;
    
    /**
     * Failure count; any nonzero value makes run report the test as failed, and nothing resets it.
     */
    int _failed;


  static {
        // Loading the class registers one instance with the test driver.
        TestDriver.registerUnitTest(new CoverJdbc());
    }

    /**
     * Declares the test not thread safe; it uses the shared CONNECTION object and the mutable
     * _failed count.
     */
    public boolean threadsafe() { return false; }

    public String testPurpose() {
	return "cover all methods that aren't covered during normal tests or use"; 
    }


    public void run() {
	try {
	    // If TYPE is missing, equals on the null value throws NullPointerException, which the
	    // outer handler counts as a failure.
	    String type =  _props.getProperty("TYPE");
	    
	    if (type.equals("static")) {
                // The stream is built with null and zero arguments only so that cache can be
                // called on it; an IOException is logged but not added to _failed.
                RawInputStream r = new RawInputStream(null, 0, 0, null);
                try {
                    r.cache(new CacheStream(null, null, 0));
                    TestDriver.info("RawInputStream.cache() COVERED");
                } catch(java.io.IOException e) {
                    TestDriver.error("IOException in RawInputStream.cache() coverage");
                }

                SybConnection conn = (SybConnection)TestDriver.getObject("CONNECTION");
                ProtocolContext context = conn.initProtocol();
                SybStatement stmt = new SybStatement(context);
                // Any exception from handleParam is swallowed silently, so this step can never
                // fail the test; only success is logged.
                try {
                    stmt.handleParam();
                    TestDriver.info("SybStatement handleParam COVERED");
                } catch (Exception e) {
                }
            }

	    if (type.equals("implement_methods")) {
		TestDriver.info("--Testing implement_methods");

		SybStatement stmt = (SybStatement)getStatement();
		ResultGetter ir = new ResultGetter(stmt);
		ir.reset();
		TestDriver.info("ResultGetter.reset() COVERED");

		ir.resetInputStream(null);
		TestDriver.info("ResultGetter.resetInputStream(is) COVERED");
	
		ir.cache();
		TestDriver.info("ResultGetter.cache() COVERED");

		// Expects state 1 after reset, resetInputStream(null) and cache have run in that order;
		// any other value counts as a failure.
		if (ir.getState() == 1)
		    TestDriver.info("ResultGetter.getState() COVERED");
		else {
		    TestDriver.error("ResultGetter.getState() returned incorrect value");
		    _failed++;
		}

                // The array and the count 1 are only constructor arguments for a ParamManager to
                // reset; a failure in construction or reset counts against the test.
                int[] resultTypes = {1, 2};
                try {
                    new ParamManager(1, resultTypes, stmt).reset();
                    TestDriver.info("ParamManager.reset() COVERED");
                } catch (Exception e) {
                    TestDriver.error("Error instantiating ParamManager"+
                                     e.toString());
                    TestDriver.stackTrace(e);
                    _failed++;
                }
	    }

	    if (type.equals("asserts")) {
		TestDriver.info("--Testing asserts");

                //  testing resultset with disabled ASSERT...
                //
                Debug.disableAssertTrace(true);

                // Assert tracing stays disabled for every reset call in this block. Either outcome
                // of each call is accepted, and only a normal return is logged.
                try {
                    Statement tstmt = getStatement();
                    SybResultSet srs =
                        (SybResultSet)tstmt.executeQuery("select 1");
                    try {
                        srs.reset();
                        didNotAssert("SybResultSet.reset");
                    } catch (Exception e) {
                        didAssert("SybResultSet.reset");
                    }
                    
                    try {
                        srs.resetInputStream(null);
                        didNotAssert("SybResultSet.resetInputStream");
                    } catch (Exception e) {
                        didAssert("SybResultSet.resetInputStream");
                    }

                    // A normal return from this second resetInputStream(null) logs nothing.
                    try {
                        srs.resetInputStream(null);
                    } catch (Exception e) {
                        didAssert("SybResultSet.resetInputStream");
                    }
                } catch (SQLException sqe2) {
                    TestDriver.error("Error creating SybResultSet");
                    // The error is logged, but _failed is not incremented here.
                    checkException(sqe2, null);
                }
                // Re-enabled even when creating the result set failed, because that SQLException
                // is caught inside the block above.
                Debug.disableAssertTrace(false);
                

                SybConnection conn = null;
                try {
                    conn = (SybConnection)TestDriver.getObject("CONNECTION");
                    
                    // regWatch must throw SQLException; a normal return counts as a failure. The
                    // caught exception is then passed to chainWarnings on the same connection.
                    conn.regWatch("eventName", null, 2);
                    TestDriver.error("Should have thrown an exception");
                    _failed++;

                } catch (SQLException exx) {
                    TestDriver.info("Threw exception as expected, now " +
                                    "chaining warning");
                    conn.chainWarnings(exx);
                }
                
                try {
                    // Uses the conn assigned above; regNoWatch must also throw SQLException to
                    // pass.
                    conn.regNoWatch("eventName");
                    TestDriver.error("Should have thrown an exception");
                    _failed++;
                    
                } catch (SQLException exx) {
                    TestDriver.info("Threw exception as expected, now " +
                                    "chaining warning");
                    conn.chainWarnings(exx);
                }
            }

            if (type.equals("other")) {
               TestDriver.info("TESTING OTHERS");
               // markSupported must return false; a true result is logged as an error but, unlike
               // the other checks, does not increment _failed.
               _ris = new RawInputStream(null, 10, 15, null);
               boolean marksupported  = _ris.markSupported();
               if (marksupported)
                  TestDriver.error("Expected RawInputStream.markSupported to "+
                            " return false and got " + marksupported);
               // Prints under the given code, with text marking the output as expected test noise.
               ErrorMessage.print("000D3","\nIGNORE, THIS IS A COVERME TEST");
               if (keyTest() == true) {
                  TestDriver.info("Driver key is correct.");
                 } else {
                  TestDriver.error("Driver key is incorrect.");
                  _failed++;
                 }
                try {
                    // raiseIOException must throw; reaching the next line counts as a failure.
                    // Both the form with extra text and the code-only form are checked.
                    ErrorMessage.raiseIOException("JZ006",
				"\n IGNORE, THIS IS A COVERME TEST");
                    TestDriver.error(" Should have thrown JZ006");
                    _failed++;
                } catch (Exception e) {
                    TestDriver.info("Caught expected exception, " +
                                     e.toString());
                }
		try {
		    ErrorMessage.raiseIOException("JZ006");
                    TestDriver.error(" Should have thrown JZ006");
                    _failed++;
                } catch (Exception e) {
                    TestDriver.info("Caught expected exception, " +
                                     e.toString());
		}
                try {
                    // Each of the three locale blocks loads the Messages bundle and reads key
                    // JZ006, and a missing bundle or key counts as one failure per locale.
                    // ResourceBundle can fall back to a parent bundle, so success does not prove a
                    // translated message exists.
                    Locale thisLocale = Locale.JAPAN;
                    ResourceBundle resourceBundle = ResourceBundle.getBundle(
                                                   "com.sybase.jdbc.resource.Messages", thisLocale);
                    String logical_msg = resourceBundle.getString("JZ006");
                    TestDriver.info("Resource Bundle Japanese message = " +
                                     logical_msg );
                } catch (Exception e) {
                      e.printStackTrace();
                      TestDriver.error("Resource Bundle Exception - failed");
                     _failed++;
                }
                try {
                    Locale thisLocale = Locale.FRANCE;
                    ResourceBundle resourceBundle = ResourceBundle.getBundle(
                                                   "com.sybase.jdbc.resource.Messages", thisLocale);
                    String logical_msg = resourceBundle.getString("JZ006");
                    TestDriver.info("Resource Bundle French message = " +
                                     logical_msg );
                } catch (Exception e) {
                      e.printStackTrace();
                      TestDriver.error("Resource Bundle Exception - failed");
                     _failed++;
                }
                try {
                    Locale thisLocale = Locale.GERMANY;
                    ResourceBundle resourceBundle = ResourceBundle.getBundle(
                                                   "com.sybase.jdbc.resource.Messages", thisLocale);
                    String logical_msg = resourceBundle.getString("JZ006");
                    TestDriver.info("Resource Bundle German message = " +
                                     logical_msg );
                } catch (Exception e) {
                      e.printStackTrace();
                      TestDriver.error("Resource Bundle Exception - failed");
                     _failed++;
                }
            }
	}
	catch (Exception e) {
	    TestDriver.error("caught Exception for unknown reason");
	    TestDriver.stackTrace(e);
	    _failed++;
	}
	// Pass or fail is decided only after the selected group has run, from the accumulated count.
	if (_failed != 0) {
	    TestDriver.testFailed(this);
	}
	else {
	    TestDriver.testPassed(this);
        }
        stop();
    }

    /**
     * Logged when a reset call returned normally while assert tracing was off.
     */
    private void didNotAssert(String whichMethod) {
        TestDriver.info(whichMethod + " Const.ASSERT off - COVERED");
    }
    /**
     * Does nothing, so a call that throws is accepted without a log entry or a failure count.
     */
    private void didAssert(String whichMethod) { 
    }
                
    /**
     * Returns true only when the key loads, k2 returns exactly Licensed, and k3 and k5 both return
     * null. A load failure logs an error and then yields false through the null check.
     */
    private boolean keyTest()
    {
    SybKey key = null;

	try {
            // The class is loaded on the first call and cached in driverKeyClass; newInstance
            // creates a fresh key on every call.
            key = (SybKey) ( driverKeyClass != null
                                ? driverKeyClass
                                : (driverKeyClass = loadClass("com.sybase.jdbc.SybDriverKey"))
                           ).newInstance();
	}
	catch ( Exception exc )
	{
            // just let the null key fall thru
	    TestDriver.error("Unable to obtain driver key. "+exc);
        }

        if ( key == null || key.k2().equals("Licensed")       == false
                         || key.k3()  != null                  ||
                                               key.k5()       != null       )
        {
            return false;
        }
        return true;
    }
     /**
      * Shared by all instances; stays null until keyTest first loads the class.
      */
     static Class driverKeyClass = null;

    /**
     * Turns a missing class into NoClassDefFoundError, an Error, so the Exception handlers in
     * keyTest and run do not catch it and it leaves run before the result is reported.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	}
	catch (ClassNotFoundException cnf) {
	    // NoClassDefFoundError instead
	    throw new NoClassDefFoundError(cnf.getMessage());
	}
    }


}
