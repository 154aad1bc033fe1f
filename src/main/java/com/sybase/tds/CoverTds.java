/*
 * Coverage test whose TYPE property selects one of four groups of rarely reached tds calls.
 * "static" builds parser and formatter objects on null streams. "notImplemented" expects some
 * RowFormatToken metadata methods to throw SQLException. "fake_metadata" expects empty schema,
 * catalog and table names. "difficult" rewrites a column's DataFormat to check unusual
 * sqlTypeToJdbcType mappings. Failed checks are counted in _failed, and run() reports failure when
 * the count is nonzero.
 */
package com.sybase.tds;

import com.sybase.jdbc.SybProperty;
import com.sybase.utils.Debug;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Properties;

import testdriver.JdbcTest;
import testdriver.TestDriver;

public class CoverTds extends JdbcTest {
	/**
	 * The result set, its metadata and _rftObj are one chain; the driver's metadata object is cast
	 * directly to RowFormatToken.
	 */
	ResultSet _rs;
	ResultSetMetaData _rsmd;
	RowFormatToken _rftObj;
	/**
	 * Count of failed checks; only noNIException and the explicit checks increment it.
	 */
	int _failed;

	static {
		TestDriver.registerUnitTest(new CoverTds());
	}

	public boolean threadsafe() {
		return false;
	}

	public String testPurpose() {
		return "cover all methods that aren't covered during normal tests or use";
	}

	@SuppressWarnings("null")
	public void run() {
		try {
			String type=_props.getProperty("TYPE");
			// Both query groups select from an authors table, so the database named by USE
			// (default shown) must contain one.
			String useDb = _props.getProperty("USE", "jdbc_test_cuervo");
			ParamsToken p = new ParamsToken();
			TestDriver.info("ParamsToken() Constructor COVERED");
			ParamsToken p2 = null;
			try {
				// Only the constructor path matters here; an IOException from the null stream is
				// ignored.
				p2 = new ParamsToken(null);
			} catch (IOException IOe) {
			} //Don't care about this :-)
			TestDriver.info("ParamsToken(TdsDataInputStream) Constructor COVERED");
			DoneToken dt = null;
			dt = new DoneToken(0, 0, 0);
			TestDriver.info("DoneToken(int,int,int) Constructor COVERED");
			if (type.equals("static")) {
				try {
					// A null input stream is deliberate. A NullPointerException from reset() is
					// the expected outcome, and an IOException is logged as an error but does not
					// increment _failed.
					PduInputFormatter pif = new PduInputFormatter(null);
					pif.available();
					TestDriver.info("PduInputFormatter.available() COVERED");
					pif.reset();
				} catch (IOException ex) {
					TestDriver.error("IOException in PduRowFormatter coverage");
					TestDriver.stackTrace(ex);
				} catch (NullPointerException nulle) {
					TestDriver
							.info("PduInputFormatter.reset(): Nullpointerexception as expected and COVERED");
				}
				Properties propz = new Properties();
				propz.put("user","sa");
				SybProperty prop = new SybProperty(propz, 2);
				PduOutputFormatter pof = new PduOutputFormatter(null, 0x200,null);

				// changeOutput is called with null on a formatter built with a null output stream.
				pof.changeOutput(null);
				TestDriver.info("PduOutputFormatter.changeOutput() COVERED");
			}
			// Methods throwing not implemented errors should go here.
			if (type.equals("notImplemented")) {
				try {
					
					TestDriver.info("Getting a statement");
			    		Statement stmt = this.getStatement();
					stmt.execute("use "+useDb);
					_rs = stmt.executeQuery("select * from authors");
					_rsmd = _rs.getMetaData();

					// In this group the cast relies on the metadata object being a RowFormatToken.
					_rftObj=(RowFormatToken)_rsmd;
					
				} catch (SQLException sqle) {
					TestDriver.error("!!!! Error setting up RowFormatToken");
					JdbcTest.checkException(sqle, null);
				}

				int i = 1;
				// Test all methods excpet for where rsm returns a Not Implemented Error
				try {
					// This call must succeed; a SQLException counts one failure.
					_rftObj.getColumnDisplaySize(i);
				} catch (SQLException sqle) {
					TestDriver.error("getColumnDisplaySize should pass");
					JdbcTest.checkException(sqle, null);
					_failed++;
				}
				//Test the methods resulting in NI errors
				try {
					// For these methods a normal return is a failure and any SQLException is a
					// pass; its state is not inspected.
					_rftObj.getSchemaName(i);
					noNIException("getSchemaName");
				} catch (SQLException sqle) {
					notImplementedException("getSchemaName");
				}
				try {
					_rftObj.getCatalogName(i);
					noNIException("getCatalogName");
				} catch (SQLException sqle) {
					notImplementedException("getCatalogName");
				}
				try {
					_rftObj.getSchemaName(i);
					noNIException("getSchemaName");
				} catch (SQLException sqle) {
					notImplementedException("getSchemaName");
				}
				// resync(null) runs on a fresh Tds; an exception is logged as an error but not
				// added to _failed.
				Tds tds = new Tds();
				try{
				    tds.resync(null);
				} catch(Exception e) {
				    TestDriver.error("caught unexpected exception, resync");
				}
			}
			// Relies on the connection being configured with the FAKE_METADATA property, under
			// which the name lookups below must return empty strings.
			if (type.equals("fake_metadata")) {
				TestDriver.info("Using FAKE_METADATA connection property");
				try {
					TestDriver.info("Getting a statement");
			    		Statement stmt = this.getStatement();
					stmt.execute("use "+useDb);
					_rs = stmt.executeQuery("select * from authors");
					_rsmd = _rs.getMetaData();

					_rftObj=(RowFormatToken)_rsmd;
					
				} catch (SQLException sqle) {
					TestDriver.error("!!!! Error setting up RowFormatToken");
					JdbcTest.checkException(sqle, null);
				}

				int i = 1;
				// Test fake metadata
                                String actual;
				try {
					// A non-empty name or a SQLException each add one failure.
					if (!(actual=_rftObj.getSchemaName(i)).equals("")) {
						TestDriver.error("Expected \"\" for schemaName but got "+actual);
						_failed++;
					}  else {
						TestDriver.info("Got expected \"\" for schemaName");
                                        }
				} catch (SQLException sqle) {
					JdbcTest.checkException(sqle, null);
					_failed++;
				}
				try {
					if ((actual=_rftObj.getCatalogName(i)).equals("")==false) {
						TestDriver.error("Expected \"\" for catalogName but got "+actual);
						_failed++;
					}  else {
						TestDriver.info("Got expected \"\" for catalogName");
					}
				} catch (SQLException sqle) {
					JdbcTest.checkException(sqle, null);
					_failed++;
				}
				try {
					if ((actual=_rftObj.getTableName(i)).equals("")==false) {
						TestDriver.error("Expected \"\" for tableName but got "+actual);
						_failed++;
					}  else {
						TestDriver.info("Got expected \"\" for tableName");
                                        }
				} catch (SQLException sqle) {
					JdbcTest.checkException(sqle, null);
					_failed++;
				}
			}
			// Uses column index 0 with RowFormatToken's own accessors, unlike the index 1 used
			// with the JDBC metadata methods above.
			if (type.equals("difficult")) {
		    		Statement stmt = this.getStatement();
				int i=0; //see if this works
				_rs = stmt.executeQuery("select 1"); //just to get connected
				_rsmd = _rs.getMetaData();
				_rftObj = (RowFormatToken)_rsmd;
				TestDriver.info("RowFormatToken.getStatus("+i+") = "+_rftObj.getStatus(i));
				TestDriver.info("RowFormatToken.getDatatype("+i+") = "+_rftObj.getDatatype(i));
				TestDriver.info("RowFormatToken.getLength("+i+") = "+_rftObj.getLength(i));

			    try {
				// Change the datatype of the format to reach unusual type mappings
				TestDriver.info(" MANIPULATING THE DATA FORMAT inorder to cover unusual types");
				// The same DataFormat object is reused and mutated for every case below. Each
				// check sets _datatype first, while _length stays 8 from the first case onward.
				DataFormat df = _rftObj.getDataFormat(i);

				df._datatype=38;
				df._length=8;
				TestDriver.info(" TESTING BIGINT ");
				// The second argument is false for every mapping checked here.
				if(_rftObj.sqlTypeToJdbcType(df,false) != Types.BIGINT){
					 TestDriver.error("Expected Types.BIGINT = " +Types.BIGINT+
						" and didn't get it");
					 _failed++;
				}

				df._datatype=175;
				TestDriver.info(" TESTING LONGCHAR ");
				if(_rftObj.sqlTypeToJdbcType(df,false) != Types.LONGVARCHAR){
					 TestDriver.error("Expected Types.LONGVARCHAR = " +Types.LONGVARCHAR+
						" and didn't get it");
					 _failed++;
				 }

				df._datatype=225;
				TestDriver.info(" TESTING LONGBINARY ");
				if(_rftObj.sqlTypeToJdbcType(df,false) != Types.LONGVARBINARY){
					 TestDriver.error("Expected Types.LONGVARBINARY = " +Types.LONGVARBINARY+ 
								" and didn't get it");
					 _failed++;
				}

				df._datatype=31;
				TestDriver.info(" TESTING VOID ");
				// Type 31 (VOID), 103 (SENSITIVITY) and 104 (BOUNDARY) must each fall back to
				// Types.OTHER.
				if(_rftObj.sqlTypeToJdbcType(df,false) !=  Types.OTHER){
					 TestDriver.error("Expected Types.OTHER = " +Types.OTHER+ 
								" and didn't get it");
					 _failed++;
				}

				df._datatype=103;
				TestDriver.info(" TESTING SENSITIVITY ");
				if(_rftObj.sqlTypeToJdbcType(df,false) !=  Types.OTHER){
					 TestDriver.error("Expected Types.OTHER = " +Types.OTHER+ 
								" and didn't get it");
					 _failed++;
				}

				df._datatype=104;
				TestDriver.info(" TESTING Tds.BOUNDARY ");
				if(_rftObj.sqlTypeToJdbcType(df,false) !=  Types.OTHER){
					 TestDriver.error("Expected Types.OTHER = " +Types.OTHER+ 
								" and didn't get it");
					 _failed++;
				}

				// Assert tracing is switched off around the unknown (255) and default (-33333)
				// cases, which may throw. Those exceptions are swallowed, and tracing is restored
				// after both cases.
				Debug.disableAssertTrace(true);

				TestDriver.info(" TESTING Tds.UNKNOWN ");
				try{
					df._datatype=255;
					if(_rftObj.sqlTypeToJdbcType(df,false) !=  Types.OTHER){
						 TestDriver.error("Expected Types.OTHER = " +Types.OTHER+ 
									" and didn't get it");
						 _failed++;
					}
					TestDriver.info("RowFormatToken.sqlTypeToJdbcType - Testing UNKNOWN Const.ASSERT off - COVERED");
				} catch (Exception E){} // It's ok if this threw

				TestDriver.info(" TESTING DEFAULT ");
				// Value will fall to default:
				try{
				    df._datatype=-33333;
				    if(_rftObj.sqlTypeToJdbcType(df,false) !=  Types.OTHER){
					    TestDriver.error("Expected Types.OTHER = " +Types.OTHER+ 
							" and didn't get it");
					    _failed++;
				    }
				    TestDriver.info("RowFormatToken.sqlTypeToJdbcType - Testing DEFAULT Const.ASSERT off - COVERED");
				} catch (Exception E){} // It's ok here if this threw
				Debug.disableAssertTrace(false);
			    }catch(Exception e){
			        TestDriver.error("Exception");
                                TestDriver.error(""+e);
                            }
			}
		} catch (SQLException sqle) {
			TestDriver.error("Caught Unknown Exception!!");
			JdbcTest.checkException(sqle, null);
			_failed++;
		}

		if (_failed != 0)
			TestDriver.testFailed(this);
		else
			TestDriver.testPassed(this);
		stop();
	}

	/**
	 * Called when a method expected to throw returned normally; adds one failure.
	 */
	public void noNIException(String meth) {
		TestDriver.error(meth
				+ " should have given Not Implemented Error");
		_failed++;
	}

	/**
	 * Logs only; a thrown SQLException is the passing outcome for these methods.
	 */
	public void notImplementedException(String meth) {
		TestDriver.info(meth
				+ " notImplemented threw exceptiona and is COVERED.");
	}
	private void didNotAssert(String meth) {
		TestDriver.info(meth
				+ " Const.ASSERT off - COVERED");
	}
	private void didAssert(String meth) {
	}
}
