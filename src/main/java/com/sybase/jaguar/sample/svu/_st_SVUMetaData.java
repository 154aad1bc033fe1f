/*
 * Client-side proxy for the metadata interface. Each method sends a request named after the remote
 * operation and decodes the reply as a RenteFen.ResultSet. Only getCoursesByMajor marshals an
 * argument; the others invoke with an empty request body. Error handling is shared: a
 * DatabaseError repository id is decoded into the typed exception, any other user exception id
 * becomes CORBA UNKNOWN, and the request is closed in finally.
 */
package com.sybase.jaguar.sample.svu;

/**
 * Stub class for class com.sybase.jaguar.sample.svu.SVUMetaData
 */
class _st_SVUMetaData 
  extends com.sybase.CORBA.ObjectRef 
  implements com.sybase.jaguar.sample.svu.SVUMetaData
{

  /**
   * The repository id given here identifies the SVUMetaData interface. getMajors and getSemesters
   * repeat operation names used by the enrollment proxy, but each proxy has its own copy, so
   * editing one does not change the other.
   */
  _st_SVUMetaData(com.sybase.CORBA.ObjectRef impl) {
    super("IDL:SVU/SVUMetaData:1.0", impl);
  }

  public RenteFen.ResultSet getMajors() 
    throws com.sybase.jaguar.sample.svu.DatabaseError
  {

    com.sybase.CORBA._Request __req = this.__request("getMajors");
    try {
      __req.invoke();
      org.omg.CORBA.portable.InputStream __is = __req.getInputStream();
      // ResultSetHelper.read decodes the reply, and it is the only value read from __is for this
      // operation.
      return RenteFen.ResultSetHelper.read(__is);
    } catch (com.sybase.CORBA.UserException __ex) {
      String id = __ex.type;
      if (id.equals("IDL:SVU/DatabaseError:1.0")) {
        throw com.sybase.jaguar.sample.svu.DatabaseErrorHelper.read(__ex.input);
      }
      else throw new org.omg.CORBA.UNKNOWN(id);
    } finally {
      // Closing in finally also covers the path where DatabaseErrorHelper.read itself throws while
      // decoding the exception body.
      __req.close();
    }

  }


  public RenteFen.ResultSet getAllCourses() 
    throws com.sybase.jaguar.sample.svu.DatabaseError
  {

    com.sybase.CORBA._Request __req = this.__request("getAllCourses");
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


  public RenteFen.ResultSet getInstructors() 
    throws com.sybase.jaguar.sample.svu.DatabaseError
  {

    com.sybase.CORBA._Request __req = this.__request("getInstructors");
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


  public RenteFen.ResultSet getCoursesByMajor(String p0) 
    throws com.sybase.jaguar.sample.svu.DatabaseError
  {

    com.sybase.CORBA._Request __req = this.__request("getCoursesByMajor");
    try {
      org.omg.CORBA.portable.OutputStream __os = __req.getOutputStream();
      // The single string p0 is the only argument any method in this file marshals. It is written
      // before invoke so that it is part of the request body the server receives.
      __os.write_string(p0);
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


}
