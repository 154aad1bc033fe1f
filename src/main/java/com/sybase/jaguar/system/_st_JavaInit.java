/*
 * Client stub for two remote calls, local and setenv, which send their arguments and read no reply
 * value. Both retry TRANSIENT failures up to ten attempts and close each request in a finally
 * block.
 */
package com.sybase.jaguar.system;

import com.sybase.CORBA._Request;

import org.omg.CORBA.portable.OutputStream;

class _st_JavaInit extends com.sybase.CORBA.ObjectRef
	implements JavaInit {
	_st_JavaInit(com.sybase.CORBA.ObjectRef ref) {
		super("IDL:Jaguar/JavaInit:1.0", ref);
	}

	public void local(
	    String p0
	    , int p1
	    , String p2
	    , String p3
	    , boolean p4
	    , int p5
	    , int p6
	    , int p7
	    ) {
	    for (int loop = 1;; loop++) {
		_Request req = null;
		try {
		    //add the parameters to the request body
		    req = __request("local");
		    OutputStream o_stream = req.getOutputStream();
		    // Arguments are marshalled strictly in parameter order and read back by position, so
		    // reordering the writes or changing a write type breaks the call; each Java int goes
		    // out as a 32-bit CORBA long.
		    o_stream.write_string(p0);
		    o_stream.write_long(p1);
		    o_stream.write_string(p2);
		    o_stream.write_string(p3);
		    o_stream.write_boolean(p4);
		    o_stream.write_long(p5);
		    o_stream.write_long(p6);
		    // Only p7 goes out as unsigned; a negative int is sent with the same 32 bits, so -1
		    // arrives as 4294967295.
		    o_stream.write_ulong(p7);
		    req.invoke();
		    return;
		} catch (org.omg.CORBA.TRANSIENT ex) {
		    //retry until the loop count reaches 10
		    if (loop == 10)
			throw ex;
		    else
			continue;
		} catch (com.sybase.CORBA.UserException ex) {
		    throw new org.omg.CORBA.UNKNOWN(ex.type);
		} finally {
		    if (req != null) {
			req.close();
		    }
		}
	    }
	}

	public void setenv(String p0, String p1) {
	    for (int loop = 1;; loop++) {
		_Request req = null;
		try {
		    //add the parameters to the request body
		    req = __request("setenv");
		    OutputStream o_stream = req.getOutputStream();
		    o_stream.write_string(p0);
		    o_stream.write_string(p1);
		    req.invoke();
		    return;
		} catch (org.omg.CORBA.TRANSIENT ex) {
		    //retry until the loop count reaches 10
		    if (loop == 10)
			throw ex;
		    else
			continue;
		} catch (com.sybase.CORBA.UserException ex) {
		    throw new org.omg.CORBA.UNKNOWN(ex.type);
		} finally {
		    if (req != null) {
			req.close();
		    }
		}
	    }
	}

}
