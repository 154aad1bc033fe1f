/*
 * Client-side proxy for the login interface. isLogin, addLogin and getUserInfo each write their
 * string arguments to a request named after the operation, invoke it, and read back a boolean or a
 * RenteFen.ResultSet. A user exception with the DatabaseError repository id is decoded and
 * rethrown as DatabaseError, and any other becomes CORBA UNKNOWN. The request is closed in finally
 * on every path.
 */
package com.sybase.jaguar.sample.svu;

/**
 * Stub class for class com.sybase.jaguar.sample.svu.SVULogin
 */
class _st_SVULogin 
  extends com.sybase.CORBA.ObjectRef 
  implements com.sybase.jaguar.sample.svu.SVULogin
{

  _st_SVULogin(com.sybase.CORBA.ObjectRef impl) {
    super("IDL:SVU/SVULogin:1.0", impl);
  }

  public boolean isLogin(String p0) 
    throws com.sybase.jaguar.sample.svu.DatabaseError
  {

    com.sybase.CORBA._Request __req = this.__request("isLogin");
    try {
      org.omg.CORBA.portable.OutputStream __os = __req.getOutputStream();
      __os.write_string(p0);
      __req.invoke();
      org.omg.CORBA.portable.InputStream __is = __req.getInputStream();
      return __is.read_boolean();
    } catch (com.sybase.CORBA.UserException __ex) {
      String id = __ex.type;
      // String.equals makes the match on the received id exact and case-sensitive. An id with a
      // different version suffix than 1.0 falls through to UNKNOWN.
      if (id.equals("IDL:SVU/DatabaseError:1.0")) {
        throw com.sybase.jaguar.sample.svu.DatabaseErrorHelper.read(__ex.input);
      }
      else throw new org.omg.CORBA.UNKNOWN(id);
    } finally {
      __req.close();
    }

  }


  public boolean addLogin(String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7) 
    throws com.sybase.jaguar.sample.svu.DatabaseError
  {

    com.sybase.CORBA._Request __req = this.__request("addLogin");
    try {
      org.omg.CORBA.portable.OutputStream __os = __req.getOutputStream();
      // All eight strings go out as p0 through p7 in this exact sequence. Because every parameter
      // is a plain positional string, swapping two arguments at a call site still compiles and is
      // sent unchanged.
      __os.write_string(p0);
      __os.write_string(p1);
      __os.write_string(p2);
      __os.write_string(p3);
      __os.write_string(p4);
      __os.write_string(p5);
      __os.write_string(p6);
      __os.write_string(p7);
      __req.invoke();
      org.omg.CORBA.portable.InputStream __is = __req.getInputStream();
      return __is.read_boolean();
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


  public RenteFen.ResultSet getUserInfo(String p0) 
    throws com.sybase.jaguar.sample.svu.DatabaseError
  {

    com.sybase.CORBA._Request __req = this.__request("getUserInfo");
    try {
      org.omg.CORBA.portable.OutputStream __os = __req.getOutputStream();
      __os.write_string(p0);
      __req.invoke();
      org.omg.CORBA.portable.InputStream __is = __req.getInputStream();
      // The user info comes back as a RenteFen.ResultSet decoded from the reply, not as a single
      // value.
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
