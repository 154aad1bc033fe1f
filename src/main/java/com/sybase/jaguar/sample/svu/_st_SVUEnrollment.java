/*
 * Client-side proxy for the enrollment interface, turning each Java call into a remote request
 * named after the operation. Each method writes its string arguments to the request's output
 * stream in declaration order, invokes the request, and decodes the reply as a RenteFen.ResultSet;
 * addClass reads no reply. All methods share one error path. A user exception whose repository id
 * matches DatabaseError is rebuilt from the exception's input stream and rethrown, and any other
 * id becomes CORBA UNKNOWN. The request is closed in finally whether the call succeeded or failed.
 */
package com.sybase.jaguar.sample.svu;

/**
 * Stub class for class com.sybase.jaguar.sample.svu.SVUEnrollment
 */
class _st_SVUEnrollment 
  extends com.sybase.CORBA.ObjectRef 
  implements com.sybase.jaguar.sample.svu.SVUEnrollment
{

  /**
   * Passes this interface's repository id and the wrapped reference impl to the superclass. The
   * constructor is package-private, so instances can only be created from inside this package.
   */
  _st_SVUEnrollment(com.sybase.CORBA.ObjectRef impl) {
    super("IDL:SVU/SVUEnrollment:1.0", impl);
  }

  public RenteFen.ResultSet getMajors() 
    throws com.sybase.jaguar.sample.svu.DatabaseError
  {

    com.sybase.CORBA._Request __req = this.__request("getMajors");
    try {
      // getMajors sends no arguments, so the request is invoked at once. The reply stream is
      // fetched only after invoke returns, because it holds the server's answer.
      __req.invoke();
      org.omg.CORBA.portable.InputStream __is = __req.getInputStream();
      return RenteFen.ResultSetHelper.read(__is);
    } catch (com.sybase.CORBA.UserException __ex) {
      // The user exception carries its repository id in type. Comparing it with the DatabaseError
      // id decides between decoding the typed exception and falling back to UNKNOWN, which keeps
      // the id as its message.
      String id = __ex.type;
      if (id.equals("IDL:SVU/DatabaseError:1.0")) {
        throw com.sybase.jaguar.sample.svu.DatabaseErrorHelper.read(__ex.input);
      }
      else throw new org.omg.CORBA.UNKNOWN(id);
    } finally {
      // Runs on return and on every exception, so the request is released even when the reply is a
      // DatabaseError or a system exception.
      __req.close();
    }

  }


  public RenteFen.ResultSet getSemesters() 
    throws com.sybase.jaguar.sample.svu.DatabaseError
  {

    com.sybase.CORBA._Request __req = this.__request("getSemesters");
    try {
      __req.invoke();
      org.omg.CORBA.portable.InputStream __is = __req.getInputStream();
      return RenteFen.ResultSetHelper.read(__is);
    } catch (com.sybase.CORBA.UserException __ex) {
      String id = __ex.type;
      if (id.equals("IDL:SVU/DatabaseError:1.0")) {
        throw com.sybase.jaguar.sample.svu.DatabaseErrorHelper.read(__ex.input);
      }
      else throw new org.omg.CORBA.UNKNOWN(id);
    } finally {
      __req.close();
    }

  }


  public RenteFen.ResultSet getCoursesTaken(String p0, String p1, String p2) 
    throws com.sybase.jaguar.sample.svu.DatabaseError
  {

    com.sybase.CORBA._Request __req = this.__request("getCoursesTaken");
    try {
      // The three strings are written as p0, p1, p2, and the server reads them by position.
      // Reordering these writes would hand it the wrong values without any error.
      org.omg.CORBA.portable.OutputStream __os = __req.getOutputStream();
      __os.write_string(p0);
      __os.write_string(p1);
      __os.write_string(p2);
      __req.invoke();
      org.omg.CORBA.portable.InputStream __is = __req.getInputStream();
      return RenteFen.ResultSetHelper.read(__is);
    } catch (com.sybase.CORBA.UserException __ex) {
      String id = __ex.type;
      if (id.equals("IDL:SVU/DatabaseError:1.0")) {
        throw com.sybase.jaguar.sample.svu.DatabaseErrorHelper.read(__ex.input);
      }
      else throw new org.omg.CORBA.UNKNOWN(id);
    } finally {
      __req.close();
    }

  }


  public RenteFen.ResultSet getCoursesOffered(String p0, String p1) 
    throws com.sybase.jaguar.sample.svu.DatabaseError
  {

    com.sybase.CORBA._Request __req = this.__request("getCoursesOffered");
    try {
      org.omg.CORBA.portable.OutputStream __os = __req.getOutputStream();
      // This operation takes two arguments, while getCoursesTaken and getCoursesRemaining take
      // three. The count and order must match the operation's IDL signature, or the server
      // misreads the stream.
      __os.write_string(p0);
      __os.write_string(p1);
      __req.invoke();
      org.omg.CORBA.portable.InputStream __is = __req.getInputStream();
      return RenteFen.ResultSetHelper.read(__is);
    } catch (com.sybase.CORBA.UserException __ex) {
      String id = __ex.type;
      if (id.equals("IDL:SVU/DatabaseError:1.0")) {
        throw com.sybase.jaguar.sample.svu.DatabaseErrorHelper.read(__ex.input);
      }
      else throw new org.omg.CORBA.UNKNOWN(id);
    } finally {
      __req.close();
    }

  }


  public RenteFen.ResultSet getCoursesRemaining(String p0, String p1, String p2) 
    throws com.sybase.jaguar.sample.svu.DatabaseError
  {

    com.sybase.CORBA._Request __req = this.__request("getCoursesRemaining");
    try {
      org.omg.CORBA.portable.OutputStream __os = __req.getOutputStream();
      __os.write_string(p0);
      __os.write_string(p1);
      __os.write_string(p2);
      __req.invoke();
      org.omg.CORBA.portable.InputStream __is = __req.getInputStream();
      return RenteFen.ResultSetHelper.read(__is);
    } catch (com.sybase.CORBA.UserException __ex) {
      String id = __ex.type;
      if (id.equals("IDL:SVU/DatabaseError:1.0")) {
        throw com.sybase.jaguar.sample.svu.DatabaseErrorHelper.read(__ex.input);
      }
      else throw new org.omg.CORBA.UNKNOWN(id);
    } finally {
      __req.close();
    }

  }


  public void addClass(String p0, String p1) 
    throws com.sybase.jaguar.sample.svu.DatabaseError
  {

    com.sybase.CORBA._Request __req = this.__request("addClass");
    try {
      org.omg.CORBA.portable.OutputStream __os = __req.getOutputStream();
      __os.write_string(p0);
      __os.write_string(p1);
      // addClass returns void, so no reply stream is opened. A DatabaseError from the server still
      // arrives through the catch below.
      __req.invoke();

    } catch (com.sybase.CORBA.UserException __ex) {
      String id = __ex.type;
      if (id.equals("IDL:SVU/DatabaseError:1.0")) {
        throw com.sybase.jaguar.sample.svu.DatabaseErrorHelper.read(__ex.input);
      }
      else throw new org.omg.CORBA.UNKNOWN(id);
    } finally {
      __req.close();
    }

  }


}
