/*
 * Registers a test that sends Text or Image data through a TextPointer whose fields are set by
 * hand rather than filled in by a select. It takes the shared connection and opens a protocol
 * context with initProtocol(). It gives the pointer fixed pointer, timestamp, table and column
 * values. It then streams an in-memory value through sendData. Any exception marks the test
 * failed; otherwise it passes.
 */
package com.sybase.jdbc;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import testdriver.TestDriver;

import unittest.SendData;

/* A version of SendData that uses the initProtocol() API and doesn't
 * actually read Text or Image to be sent from the server.
 */
public class JustSendData extends SendData
{
    /**
     * Fixed 16-byte text pointer put straight onto the TextPointer, so no server row has to supply
     * one.
     */
    private final static byte[] TEXT_PTR = new byte[] {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16};
    /**
     * Fixed 8-byte timestamp set next to the text pointer.
     */
    private final static byte[] TIME_STAMP = new byte[] {5,6,7,8,9,10,11,12};

    static {TestDriver.registerUnitTest(new JustSendData());}

    public boolean threadsafe() { return false; }

    public String testPurpose() { return "Use TextPointer.sendData w/out using select to create the TextPointer. ";  }

    public void run() {
	try {
	    SybConnection conn = (SybConnection) TestDriver.getObject("CONNECTION");

	    ProtocolContext pc = conn.initProtocol();

	    // The TextPointer is built on the protocol context from initProtocol(), not on a result
	    // set.
	    TextPointer ptrValue = new TextPointer(pc);

	    ptrValue._textPtr = TEXT_PTR;
            ptrValue._timeStamp = TIME_STAMP;

	    ptrValue._tableName = "someTable";
	    // The column name defaults to imageColumn when the COLUMN property is absent.
	    String column = _props.getProperty("COLUMN", "imageColumn");
	    TestDriver.info("Using column " + column);
            ptrValue._columnName = column;
	    
	    InputStream is;
	    // Only the exact string true selects Text; any other value, or no TEXT property at all,
	    // sends Image data.
	    if (_props.getProperty("TEXT","false").equals("true")) {
		// getBytes() turns the literal into bytes with the platform default charset.
		TestDriver.info("sending Text data");
		is = new ByteArrayInputStream("'ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz' boink smitherABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz' boink smitherABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz' boink smitherABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz' boink smitherABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz' boink smitherABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz' boink smitherABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz' boink smitherABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz' boink smitherABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz' boink smitherABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz' boink smitherABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz' boink smitherABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz' boink smither'".getBytes());
	    }
	    else {
		// IMAGE_VALUE is not declared in this class, so it comes from SendData.
		TestDriver.info("sending Image data");
		is = new ByteArrayInputStream(IMAGE_VALUE);
	    }

	    ptrValue.sendData(is, false);

	    TestDriver.testPassed(this);
	}
	catch (Exception e) {
	    // Any failure, from the connection cast to the send, lands here and fails the test.
	    TestDriver.stackTrace(e);
	    TestDriver.testFailed(this);
	}
    }
}
