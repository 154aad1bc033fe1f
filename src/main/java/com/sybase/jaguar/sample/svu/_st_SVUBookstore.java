/*
 * Client-side proxy for the bookstore interface: each method opens a request named after the
 * operation, writes its string arguments to the request's output stream, invokes it and, for the
 * four query methods, reads a ResultSet from the reply. A remote DatabaseError arrives as a
 * UserException with the DatabaseError id and is rethrown as DatabaseError; any other user
 * exception becomes a CORBA UNKNOWN. Every request is closed in a finally block, whether the call
 * returns or throws.
 */
package com.sybase.jaguar.sample.svu;

import RenteFen.ResultSet;
import RenteFen.ResultSetHelper;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA.UserException;
import com.sybase.CORBA._Request;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.OutputStream;

class _st_SVUBookstore extends ObjectRef implements SVUBookstore {
    _st_SVUBookstore(final ObjectRef objectRef) {
        super("IDL:SVU/SVUBookstore:1.0", objectRef);
    }
    
    @Override
    public void addBook(final String s, final String s2, final String s3) throws DatabaseError {
        final _Request request = __request("addBook");
        try {
            final OutputStream outputStream = request.getOutputStream();
            // The three strings go out in parameter order; the receiving side has to read them in
            // the same order.
            outputStream.write_string(s);
            outputStream.write_string(s2);
            outputStream.write_string(s3);
            request.invoke();
        }
        catch (UserException ue) {
            // Only a user exception carrying the DatabaseError id is turned back into a
            // DatabaseError, read from the exception's input; any other id becomes a CORBA
            // UNKNOWN.
            if (ue.type.equals("IDL:SVU/DatabaseError:1.0")) {
                throw DatabaseErrorHelper.read(ue.input);
            }
            throw new UNKNOWN(ue.type);
        }
        finally {
            // Runs on success and on every exception, so the request is closed whichever way the
            // call ends.
            request.close();
        }
    }
    
    @Override
    public ResultSet getBooksByCourse(final String s) throws DatabaseError {
        final _Request request = __request("getBooksByCourse");
        try {
            request.getOutputStream().write_string(s);
            request.invoke();
            // The reply is read only after invoke returns normally; a user exception skips this
            // read and goes to the catch.
            return ResultSetHelper.read(request.getInputStream());
        }
        catch (UserException ue) {
            if (ue.type.equals("IDL:SVU/DatabaseError:1.0")) {
                throw DatabaseErrorHelper.read(ue.input);
            }
            throw new UNKNOWN(ue.type);
        }
        finally {
            request.close();
        }
    }
    
    @Override
    public ResultSet getCoursesByMajor(final String s) throws DatabaseError {
        final _Request request = __request("getCoursesByMajor");
        try {
            request.getOutputStream().write_string(s);
            request.invoke();
            return ResultSetHelper.read(request.getInputStream());
        }
        catch (UserException ue) {
            if (ue.type.equals("IDL:SVU/DatabaseError:1.0")) {
                throw DatabaseErrorHelper.read(ue.input);
            }
            throw new UNKNOWN(ue.type);
        }
        finally {
            request.close();
        }
    }
    
    @Override
    public ResultSet getMajors() throws DatabaseError {
        final _Request request = __request("getMajors");
        try {
            request.invoke();
            return ResultSetHelper.read(request.getInputStream());
        }
        catch (UserException ue) {
            if (ue.type.equals("IDL:SVU/DatabaseError:1.0")) {
                throw DatabaseErrorHelper.read(ue.input);
            }
            throw new UNKNOWN(ue.type);
        }
        finally {
            request.close();
        }
    }
    
    @Override
    public ResultSet getSemesters() throws DatabaseError {
        final _Request request = __request("getSemesters");
        try {
            request.invoke();
            return ResultSetHelper.read(request.getInputStream());
        }
        catch (UserException ue) {
            if (ue.type.equals("IDL:SVU/DatabaseError:1.0")) {
                throw DatabaseErrorHelper.read(ue.input);
            }
            throw new UNKNOWN(ue.type);
        }
        finally {
            request.close();
        }
    }
}
