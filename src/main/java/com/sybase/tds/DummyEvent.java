/*
 * Exercises event-notification dispatch without a server-sent event. The test builds the stream
 * managers and a TdsEventContext directly and registers a TestEventHandler for the event "DUMMY".
 * It then assembles by hand a PDU holding a 0xA2 token with the event name plus a done token. The
 * PDU is queued into the context and the test waits up to one second for the handler. Finally it
 * drops the handler; a SQLException from that step must carry "16509" on SqlAnywhere and "ZZZZZ"
 * otherwise.
 */
package com.sybase.tds;

import com.sybase.jdbc.ErrorMessage;
import com.sybase.jdbc.SybConnection;
import com.sybase.jdbc.SybProperty;
import com.sybase.timedio.InStreamMgr;
import com.sybase.timedio.OutStreamMgr;
import com.sybase.utils.BufferInterval;
import com.sybase.utils.BufferPool;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

import testdriver.JdbcTest;
import testdriver.TestDriver;

import unittest.EventTest;
import unittest.TestEventHandler;
import unittest.TestProvider;

public class DummyEvent extends EventTest {

	static {
		TestDriver.registerUnitTest(new DummyEvent());
	}

	public boolean threadsafe() {
		return true;
	}

	public String testPurpose() {
		return "event notification coverge without JOS";
	}

	public void run() {
		boolean failed = false;

		SybConnection conn = null;
		TdsEventContext tec = null;
		InStreamMgr ism = null;
		OutStreamMgr osm = null;
		String expectedException = _props.getProperty("EXPECTED_EXCEPTION");

		// Event name -- what event we are registering for
		byte[] name = new byte[] { 'D', 'U', 'M', 'M', 'Y' };
		String eventName = new String(name);
	
		try {
			// A clone is used so that the user and password defaults do not change the shared
			// _props.
			Properties props = (Properties) _props.clone();
			props.put("user", _props.getProperty("user", "username"));
			props.put("password", _props.getProperty("password", "password"));

			SybProperty sp = new SybProperty(props, 0);
			String url = _props
					.getProperty("URL", "jdbc:sybase:Tds:testhost.example:3312");
			// Strips the 16-character "jdbc:sybase:Tds:" prefix; the default URL leaves
			// "testhost.example:3312".
			String host = url.substring(16);
			Vector hosts = new Vector();
			hosts.addElement(host);

			int port = 0;
			TestDriver.info("Trying to connect to: " + host);
			// split "host:port"
			String hostname = null;
			// Splits at the first colon, so the host part needs a "host:port" form.
			int ndx = host.indexOf(':');
			hostname = host.substring(0, ndx);
			String portstring = host.substring(ndx + 1);
			try {
				Integer integer = new Integer(portstring);
				port = integer.intValue();
			} catch (NumberFormatException ne) {
				// A non-numeric port is reported under state JZ003 and judged at the SQLException
				// catch against EXPECTED_EXCEPTION.
				ErrorMessage.raiseError("JZ003", ne.toString());
			}
			TestDriver.info("login: host = '" + hostname + "', port = '" + port
					+ "'");
			ism = new InStreamMgr(hostname, port, sp);
			osm = new OutStreamMgr(ism);

			Tds tds = new Tds();
			TestProvider pr = new TestProvider(hosts, sp, tds, "");
			conn = new SybConnection(pr, url);
			tec = new TdsEventContext(tds, ism, osm);
			// The context gets its connection by direct field assignment, since it is built
			// outside the normal connection path.
			tec._conn = conn;

			TestEventHandler eh = null;
			eh = new TestEventHandler(eventName, this, "DATAINFO");
			
			// Start async reads
			ism.startAsync();

			// Now start our handler...
			tec.addHandler(eventName, eh, 4);
		} catch (SQLException sqle) {
			failed = JdbcTest.checkException(sqle, expectedException);
		} catch (IOException ioexc) {
			TestDriver.stackTrace(ioexc);
			failed =  true;
		}

		// Now we can send the command and look for responses
		if (!failed && tec != null) {
			// Only runs when setup succeeded; the token is written straight into a pooled buffer's
			// byte array.
			BufferPool bp = new BufferPool(ism, 0, 512);
			BufferInterval bi = bp.getBI(false);
			byte[] cba = bi._buf;

			// the token starts after the 8-byte PDU header
			int cur = 8;

			cba[0] = (byte) 0x10;
			cba[1] = (byte) 0x09;			// pdu_id

			cba[cur++] = (byte) 0xA2;			// code
			// Reserves the token's two length bytes, which are not written here.
			cur += 2;						// length
			cba[cur++] = 5;						// len of event name
			System.arraycopy(name, 0, cba, cur, name.length);
			cur += name.length;

			cba[cur++] = (byte) 0xFD;			// done token
			cba[cur++] = 0x00;
			cba[cur++] = 0x40;	
			cba[cur++] = 0x00;
			cba[cur++] = 0x00;
			cba[cur++] = 0x00;
			cba[cur++] = 0x00;
			cba[cur++] = 0x00;
			cba[cur++] = 0x00;

			// PDU length
			cba[2] = (byte) ((cur & 65280) >> 8);
			cba[3] = (byte) (cur & 255);
			bi._length = cur;

			// wait() needs this object's monitor. The handler was given this test object, and
			// wait(1000) releases the monitor until a notify or one second passes.
			synchronized(this) {
			tec.queueData(bi);
			tec.responseState();

			// wait for event handler thread to finish
			try {
				this.wait(1000);
			} catch (InterruptedException ie) {
			}
		
			}
			// Cleanup
			ism.close();
		}

		// tec is null when setup failed, and a missing DBMSType property also throws here; both
		// NullPointerExceptions are swallowed, as is any other non-SQL exception.
		try {
			tec.dropHandler(eventName);
		} catch (SQLException sqle) {
			if(!_props.getProperty("DBMSType").equals("SqlAnywhere")){
				if (JdbcTest.checkException(sqle, "ZZZZZ")) {
					failed = true;
				}
			} else if (JdbcTest.checkException(sqle, "16509")) {
				failed = true;
			}
		} 
		catch (NullPointerException npe) {
			//No big deal...sometimes we cleanup before we ever get to the thread
		} catch (Exception e) {
		    // ignore any other exception as well
		}
		

		if (failed) {
			TestDriver.testFailed(this);
		} else {
			TestDriver.testPassed(this);
		}
		stop();
	}

}
