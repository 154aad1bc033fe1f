/*
 * Dispatches four SSL callback operations, named in the static _methods table, to an
 * SSLCallbackIntf object that create builds from a class name. invoke reads each operation's
 * arguments from the input stream in a fixed order, calls the target and writes the result to the
 * output stream. The return value reports the outcome: null on success, an empty string after a
 * declared user exception, or an exception class name.
 */
package com.sybase.CORBA.ssl;

import FenreTra.NoCertificateException;
import FenreTra.NoCertificateExceptionHelper;
import FenreTra.NoValueException;
import FenreTra.NoValueExceptionHelper;
import FenreTra.OctetSeqHelper;
import FenreTra.SSLCallbackIntf;
import FenreTra.SSLSessionInfoHelper;
import FenreTra.StringSeqHelper;
import FenreTra.UserAbortedException;
import FenreTra.UserAbortedExceptionHelper;

import com.sybase.jaguar.server.Jaguar;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Skeleton that dispatches FenreTra SSL callback operations, by name, to an SSLCallbackIntf
 * instance.
 */
public abstract class _sk_FenreTraInternal_SSLCallback
{
    /**
     * Maps each operation name to the case number that the switch in invoke uses.
     */
    private static Hashtable _methods = new Hashtable(8);
    static {
	_methods.put("getCertificateLabel",  new Integer(0));
	_methods.put("trustVerify",          new Integer(1));
	_methods.put("getPin",               new Integer(2));
	_methods.put("getCredentialAttribute", new Integer(3));
    }

    public static Object create(String name)
	throws Exception
    {
	// Calls the no-argument constructor; a class that does not implement SSLCallbackIntf fails
	// with ClassCastException, and every failure propagates to the caller.
	Class cl = Class.forName(name);
	return (SSLCallbackIntf)cl.newInstance();
    }

    public static String invoke(Object obj, String methodName,
	InputStream input, OutputStream output)
    {
	SSLCallbackIntf targetBean = (SSLCallbackIntf)obj;
	Integer m = (Integer)_methods.get(methodName);
	// An unknown name is reported by returning the CORBA BAD_OPERATION exception name, not by
	// throwing.
	if (m == null) {
	    return "org.omg.CORBA.BAD_OPERATION";
	}
	switch (m.intValue()) {
	case 0:
	    try {
		// Arguments are read in declared order: the session info first, then the string sequence.
		output.write_string(targetBean.getCertificateLabel(
		    SSLSessionInfoHelper.read(input),
		    StringSeqHelper.read(input)));
	    }
	    catch (NoCertificateException no_exc) {
		// The repository ID and the exception body are written only when the stream's runtime
		// class is com.sybase.CORBA.iiop.OutputStream. With any other stream nothing is written,
		// but an empty string is still returned.
		if (output.getClass().getName().equals(
			"com.sybase.CORBA.iiop.OutputStream")) {
		    ((OutputStream)output).
			write_string("IDL:FenreTra/NoCertificateException:1.0");
		    NoCertificateExceptionHelper.write(output, no_exc);
		}
		return "";
	    }
	    catch (UserAbortedException user_aborted_exc) {
		if (output.getClass().getName().equals(
			"com.sybase.CORBA.iiop.OutputStream")) {
		    ((OutputStream)output).
			write_string("IDL:FenreTra/UserAbortedException:1.0");
		    UserAbortedExceptionHelper.write(output, user_aborted_exc);
		}
		return "";
	    }
	    catch (Throwable t) {
		// Any undeclared failure is logged to Jaguar.log and reported by its class name.
		t.printStackTrace(Jaguar.log);
		return t.getClass().getName();
	    }
	    break;
	case 1:
	    try {
		output.write_long(targetBean.trustVerify(
		    SSLSessionInfoHelper.read(input),
		    input.read_long()));
	    }
	    catch (Throwable t) {
		t.printStackTrace(Jaguar.log);
		return t.getClass().getName();
	    }
	    break;
	case 2:
	    try {
		OctetSeqHelper.write(output, targetBean.getPin(
		    SSLSessionInfoHelper.read(input),
		    input.read_boolean()));
	    }
	    catch (UserAbortedException user_aborted_exc) {
		if (output.getClass().getName().equals(
			"com.sybase.CORBA.iiop.OutputStream")) {
		    ((OutputStream)output).
			write_string("IDL:FenreTra/UserAbortedException:1.0");
		    UserAbortedExceptionHelper.write(output, user_aborted_exc);
		}
		return "";
	    }
	    catch (Throwable t) {
		t.printStackTrace(Jaguar.log);
		return t.getClass().getName();
	    }
	    break;
	case 3:
	    try {
		output.write_string(targetBean.getCredentialAttribute(
		    SSLSessionInfoHelper.read(input),
		    input.read_long(),
		    StringSeqHelper.read(input)));
	    }
	    catch (NoValueException no_exc) {
		if (output.getClass().getName().equals(
			"com.sybase.CORBA.iiop.OutputStream")) {
		    ((OutputStream)output).
			write_string("IDL:FenreTra/NoValueException:1.0");
		    NoValueExceptionHelper.write(output, no_exc);
		}
		return "";
	    }
	    catch (UserAbortedException user_aborted_exc) {
		if (output.getClass().getName().equals(
			"com.sybase.CORBA.iiop.OutputStream")) {
		    ((OutputStream)output).
			write_string("IDL:FenreTra/UserAbortedException:1.0");
		    UserAbortedExceptionHelper.write(output, user_aborted_exc);
		}
		return "";
	    }
	    catch (Throwable t) {
		t.printStackTrace(Jaguar.log);
		return t.getClass().getName();
	    }
	    break;
	}
	// Reached only after a case completes normally, so null means the result was written.
	return null;
    }
}
