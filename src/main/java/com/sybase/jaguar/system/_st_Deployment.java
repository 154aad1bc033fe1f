/*
 * Sends Deployment calls to a remote object through the ObjectRef it extends, passing the
 * Deployment repository id to that constructor. Each method opens a named request, writes its in
 * arguments in order, invokes, then reads the boolean result followed by the out values into the
 * caller's holders. The request is closed in finally after every attempt.
 */
package com.sybase.jaguar.system;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA.UserException;
import com.sybase.CORBA._Request;

import org.omg.CORBA.StringHolder;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Java mapping of IDL interface Deployment
 */
class _st_Deployment extends ObjectRef implements Deployment
{
	_st_Deployment(ObjectRef o) {
		super("IDL:Jaguar/Deployment:1.0", o);
	}

	public boolean compile(String[] clsPaths, String[] clsNames, StringHolder errors) {
	 // The loop ends only by return or throw: attempt 10 rethrows TRANSIENT, so at most ten
	 // invocations are made.
	 for (int retry=1;;retry++)
         {
	 _Request _r = null;
         try
         {
		try {
			_r = __request("compile");
			OutputStream _o = _r.getOutputStream();
			// IN parameter
            ListHelper.write(_o, clsPaths);
			ListHelper.write(_o, clsNames);
			_r.invoke();
			InputStream _i = _r.getInputStream();
			boolean result = _i.read_boolean();
			errors.value = _i.read_string();
			return result;
		} catch(TRANSIENT e) {
			if (retry == 10) throw e;
		} catch(UserException e2) {
			// compile declares no user exceptions, so any that arrives is rethrown as UNKNOWN
			// carrying e2.type.
			throw new UNKNOWN(e2.type);
		} 
	 } finally {
		if (_r != null) _r.close();
	} } // for
	} // compile

	public boolean compileGeneratedFiles(String fileName, String options, String[] classNames, StringHolder errors, ListHolder classBytes) {
	 for (int retry=1;;retry++)
         {
	 _Request _r = null;
         try
         {
		try {
			_r = __request("compileGeneratedFiles");
			OutputStream _o = _r.getOutputStream();
			// IN parameter
			_o.write_string(fileName);
			_o.write_string(options);
			ListHelper.write(_o, classNames);
			_r.invoke();
			InputStream _i = _r.getInputStream();
			// Replies must be read in the order they were written: result, errors, then
			// classBytes.
			boolean result = _i.read_boolean();
			errors.value = _i.read_string();
			classBytes.value = ListHelper.read(_i);
			return result;
		} catch(TRANSIENT e) {
			if (retry == 10) throw e;
		} catch(UserException e2) {
			throw new UNKNOWN(e2.type);
		} 
	 } finally {
		if (_r != null) _r.close();
	} } // for
	} // compileGeneratedFiles
 } // _st_Deployment
