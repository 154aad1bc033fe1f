/*
 * Client-side proxy for the finance interface, turning each call into a remote request named after
 * the operation. Arguments are written to the output stream and the request is invoked; where the
 * method returns a value, a float, boolean or RenteFen.ResultSet is read back. getBalance,
 * getFinancialHistory and setFinancialData map the DatabaseError repository id to the typed
 * exception. setId, getFee and save declare no user exceptions, so any user exception they receive
 * becomes CORBA UNKNOWN. Every request is closed in finally.
 */
package com.sybase.jaguar.sample.svu;

/**
 * Stub class for class com.sybase.jaguar.sample.svu.SVUFinance
 */
class _st_SVUFinance 
  extends com.sybase.CORBA.ObjectRef 
  implements com.sybase.jaguar.sample.svu.SVUFinance
{

  _st_SVUFinance(com.sybase.CORBA.ObjectRef impl) {
    super("IDL:SVU/SVUFinance:1.0", impl);
  }

  public void setId(String p0) 
    
  {

    com.sybase.CORBA._Request __req = this.__request("setId");
    try {
      org.omg.CORBA.portable.OutputStream __os = __req.getOutputStream();
      __os.write_string(p0);
      __req.invoke();

    } catch (com.sybase.CORBA.UserException __ex) {
      // setId declares no user exceptions, so there is no typed branch here. Whatever user
      // exception arrives is converted into UNKNOWN carrying its repository id.
      String id = __ex.type;
      throw new org.omg.CORBA.UNKNOWN(id);
    } finally {
      __req.close();
    }

  }


  public float getFee() 
    
  {

    com.sybase.CORBA._Request __req = this.__request("getFee");
    try {
      __req.invoke();
      org.omg.CORBA.portable.InputStream __is = __req.getInputStream();
      // read_float yields a 32-bit IEEE value with about seven significant digits. For example, a
      // server value of 123456789.5 arrives as 123456792, because floats above 16777216 cannot
      // hold a fraction.
      return __is.read_float();
    } catch (com.sybase.CORBA.UserException __ex) {
      String id = __ex.type;
      throw new org.omg.CORBA.UNKNOWN(id);
    } finally {
      __req.close();
    }

  }


  public float getBalance() 
    throws com.sybase.jaguar.sample.svu.DatabaseError
  {

    com.sybase.CORBA._Request __req = this.__request("getBalance");
    try {
      __req.invoke();
      org.omg.CORBA.portable.InputStream __is = __req.getInputStream();
      return __is.read_float();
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


  public RenteFen.ResultSet getFinancialHistory() 
    throws com.sybase.jaguar.sample.svu.DatabaseError
  {

    com.sybase.CORBA._Request __req = this.__request("getFinancialHistory");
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


  public void setFinancialData(String p0, float p1, String p2) 
    throws com.sybase.jaguar.sample.svu.DatabaseError
  {

    com.sybase.CORBA._Request __req = this.__request("setFinancialData");
    try {
      org.omg.CORBA.portable.OutputStream __os = __req.getOutputStream();
      __os.write_string(p0);
      // The float is written between the two strings. The write order must match the IDL parameter
      // order p0, p1, p2 exactly.
      __os.write_float(p1);
      __os.write_string(p2);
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


  public boolean save() 
    
  {

    com.sybase.CORBA._Request __req = this.__request("save");
    try {
      __req.invoke();
      org.omg.CORBA.portable.InputStream __is = __req.getInputStream();
      // save has no typed exception path. Callers see only the boolean the server returns, or
      // UNKNOWN if a user exception comes back.
      return __is.read_boolean();
    } catch (com.sybase.CORBA.UserException __ex) {
      String id = __ex.type;
      throw new org.omg.CORBA.UNKNOWN(id);
    } finally {
      __req.close();
    }

  }


}
