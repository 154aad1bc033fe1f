/*
 * Unit test, registered with the test driver, that runs one capability-negotiation coverage path
 * chosen by the COV property. run() first builds a RowToken from a null stream. It then sends COV
 * 1 to a login and protocol-context check, COV 2 to a CapabilityToken and CapabilitySet mask
 * check, and COV 3 to Token SQE coverage. Any exception that escapes the chosen path goes to
 * handleCOVs, which compares it with the EXPECT property. testLogin and coverCapToken return true
 * for failure; coverToken reports its own result.
 */
package com.sybase.tds;

import com.sybase.jdbc.Protocol;
import com.sybase.jdbc.SybConnection;
import com.sybase.jdbc.SybProperty;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

import testdriver.JdbcTest;
import testdriver.TestDriver;

import unittest.TestProvider;

public class CapabilityTokenTest extends JdbcTest{
    static { 
	TestDriver.registerUnitTest(new CapabilityTokenTest()); 
    }

    public boolean threadsafe() {
        return false;
    }

    public String testPurpose() {
	return "test capability operations";
    }

    public void run() {
	boolean failed = false;

        // first, define an invalid rowtoken
        try{
            // Building a RowToken from a null stream must not raise IOException; if it does, the
            // test is marked failed.
            RowToken tr = new RowToken(null);
        }catch (IOException e){
            failed=true;
        }

	// A missing COV falls back to "0", so zero or a negative value skips coverage entirely, while
	// any positive value other than 1 to 3 reaches the default branch and fails.
	int COV=TestDriver.intPropValue(_props, "COV", "0");
   	TestDriver.info("COV = " + COV);
        if(COV>0)
            try{
                switch(COV){
                    case 1:
                        if(testLogin())
                            failed=true;
                        break;
                    case 2:
                        if(coverCapToken())
                            failed=true;
                        break;
                    case 3:
                        // coverToken calls testPassed or testFailed and stop() itself, and its
                        // outcome is not folded into the failed flag here.
                        coverToken();
                        break;
                    default:
                        failed=true;
                        break;
                }
            }catch (Exception e){
                // This assignment replaces any failure already recorded by the RowToken step, so
                // an expected exception can turn the whole run into a pass.
                failed=handleCOVs(e);
            }

	if(failed) {
		TestDriver.testFailed(this);
	}else{
            TestDriver.testPassed(this);
        }
	stop();
    }//end run

    /**
     * Returns true for failure. It passes only when the URL is longer than the prefix, the
     * connection is built, and the protocol context's available() returns normally; a SQLException
     * is judged by handleCOVs instead.
     */
    private boolean testLogin(){
        Protocol tds=null;
        String url =_props.getProperty("URL");
        boolean covNPE=false;
        try{
            String host=url;
            // strip the "jdbc:sybase:Tds:" prefix
            if(host.length() > 16){
                // The prefix "jdbc:sybase:Tds:" is 16 characters, so "jdbc:sybase:Tds:host:5000"
                // becomes "host:5000"; covNPE is set only when this strip happens.
                host =  host.substring(16);
                covNPE=true;
            }
            Vector hosts= new Vector();
            hosts.addElement(host);

            tds = new Tds();
            SybProperty sp = new SybProperty(_props, 2);
            TestProvider pr= new TestProvider(hosts,sp,tds,"");
            // Constructing the SybConnection with the test provider runs tds before its protocol
            // context is queried; a SQLException from here goes to handleCOVs.
            SybConnection conn = new SybConnection(pr, url);
            if(covNPE){
                // this test is show we've covered the available() NPE failure
                TdsProtocolContext tpc=(TdsProtocolContext)tds.getProtocolContext(sp);
                try{
                    // Returning normally counts as a pass (false); any exception counts as a
                    // failure.
                    tpc.available();
                    TestDriver.info("tpc.available");
                    return false;
                }catch (Exception e){
                    TestDriver.error("tpc.available - Exceptions");
                    return true;
                }
            }
            // Reached only when the URL was 16 characters or shorter, which skips the available()
            // check and counts as a failure.
            return true;
        }catch (SQLException e){
            return handleCOVs(e);
        }
    }//end testLogin

    /* DO a number of methods in the Token class */
    private void coverToken (){
	TestDriver.info("--- Covering Token");
        boolean failed = false;

        try{
            IOException io=new IOException("this is an IOException");
            //sure to make Token.readSQE() throw an exception
            try{
                // Handed an IOException, readSQE must throw an IOException back; returning
                // normally is the failure case.
                Token.readSQE(io);
                TestDriver.error("Token.readSQE FAILED");
                failed = true;
            }catch(IOException exc){
                TestDriver.info("Token.readSQE COVERED");
                TestDriver.info("Token.getStackTrace COVERED");
            }

            try{
                Token.writeSQE(io);
                TestDriver.error("Token.writeSQE FAILED");
                failed = true;
            }catch(IOException exc){
                TestDriver.info("Token.writeSQE COVERED");
            }
        }catch(Exception e){
            TestDriver.error("Error instantiating CapabilityToken");
            TestDriver.stackTrace(e);
            failed = true;
        }
        // The result is reported here rather than returned, so run() never sees it.
        if (failed) {
            TestDriver.testFailed(this);
        } else {
            TestDriver.testPassed(this);
        }
	stop();
    }//end CoverToken()

    /* DO a number of methods in the CapabilityToken class */
    private boolean coverCapToken(){
	boolean failed = false;
        TestDriver.info("Testing CapabilityToken and CapabilitySet");

        CapabilityToken ct = new CapabilityToken();
        try{
            SybProperty sp = new SybProperty(null, 2);
            // Capabilities come from a SybProperty built with null properties.
            ct.setCapabilities(sp);

            TestDriver.info("Verify masks are properly set");
            CapabilitySet cs=ct._reqCaps;
            // Request mask check: bits 54 and 28 must be set and bits 39 and 41 clear; an early
            // return skips the out-of-range and printing steps.
            if((!cs.get(54)) ||
                    (!cs.get(28)) ||
                    cs.get(39) ||
                    cs.get(41) ){
                TestDriver.error("ReqCaps in the mask are incorrect");
                TestDriver.error(ct.toString());
                return true;
            }

            cs=ct._respCaps;
            // Response mask check: bits 27 and 30 must be set and bits 11 and 18 clear.
            if((cs.get(11)) ||
                (cs.get(18)) ||
                (!cs.get(27)) ||
                (!cs.get(30)) ){
                TestDriver.error("RespCaps in the mask are incorrect");
                TestDriver.error(ct.toString());
                return true;
            }

            TestDriver.info("Verify masks are shrunk when setCapabilities is called twice");
            // A second setCapabilities on the same token must leave both masks at 7 bytes, the
            // response mask at 56 bits, and the total length at 18, so a repeat must not grow
            // them.
            ct.setCapabilities(sp);
            //verifies we added too may bytes OR got the wrong total
            if((ct._reqCaps._maskLen !=7
                || ct._respCaps._maskLen != 7
                || ct._respCaps._bits != 56)
                || ct._totalLen != 18){
                TestDriver.error("masklen not properly set on retry");
                return true;
            }

         TestDriver.info("try out of bound indexes with CapabilitySet");
         // cs now refers to the response set. Negative and oversized indexes must be ignored
         // without an exception, and a set beyond the mask must not make get(9000) return true.
         cs.set(-1);
         cs.get(-707);
         cs.set(9000);
         if (cs.get(9000)){
             TestDriver.error("values beyond mask number of bits should not be set!?");
             failed=true;
         }
        }catch(IndexOutOfBoundsException e){
            TestDriver.error("CapabilitySet should have prevented this exception");
            e.printStackTrace();
            failed=true;
        }catch(SQLException e){
            TestDriver.error("We did not successfully instantiate a SybProperty object in coverCapToken()");
            TestDriver.stackTrace(e);
            return true;
        }

        TestDriver.info("Cover CapabilitySet.toString():\n"+ ct.toString());
         
        TestDriver.info("Cover CapabilitySet.printMask()");
        ct.printMask();

	return failed;
    }//end coverCapToken()

    /*
    * if PROP == EXPECT then we are expecting a given an exception and
    * get what we expect and PASS!
    */
    private boolean handleCOVs(Exception e){
        // Returns true (failed) unless the exception matches EXPECT: any SQLException when EXPECT
        // is "JZ003", or an ArrayIndexOutOfBoundsException when EXPECT is "ArrayOutOfBounds".
        // Every failure prints a stack trace.
        boolean failed=true;
        String EXPECT = _props.getProperty("EXPECT");

        if(EXPECT == null){
            TestDriver.stackTrace(e);
            return failed;
        }
        // The exception's actual SQL state is only logged, not compared with EXPECT.
        if((e instanceof SQLException )&& (EXPECT.equals("JZ003"))){
            SQLException sqle = (SQLException)e;
            TestDriver.info("Expected SQL Exception " + EXPECT.toString()
                    + " and got: " + sqle.getSQLState());
            failed=false;
        }else if((e instanceof ArrayIndexOutOfBoundsException) && (EXPECT.equals("ArrayOutOfBounds"))){
            TestDriver.info("caught ArrayIndexOutOfBoundsException");
            failed=false;
        }

        if(failed) TestDriver.stackTrace(e);

        return failed;
    }//end handleCOVs()
}//end CapabilityTokenTest Class
