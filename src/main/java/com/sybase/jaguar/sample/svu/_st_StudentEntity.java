/*
 * Client stub of a student entity. The primary key is held locally and returned without any remote
 * call. Each name or major getter sends a no-argument operation through the shared get helper and
 * reads back one string.
 */
package com.sybase.jaguar.sample.svu;

/**
 * Stub class for class com.sybase.jaguar.sample.svu.StudentEntity
 */
class _st_StudentEntity 
  extends com.sybase.CORBA.ObjectRef 
  implements com.sybase.jaguar.sample.svu.StudentEntity
{

  /**
   * Set once by the constructor to the key the server answered, and never changed afterwards.
   */
  private String _key;

  /**
   * The primary key is the one that the home's create or finder answered.
   */
  _st_StudentEntity(com.sybase.CORBA.ObjectRef impl, String key) {
    super("IDL:SVU/StudentEntity:1.0", impl);
    _key = key;
  }

  public Object getPrimaryKey() 
  {
    return _key;
  }

  public String getFirstName() 
  {
    return get("getFirstName");
  }

  public String getLastName() 
  {
    return get("getLastName");
  }

  public String getMajor() 
  {
    return get("getMajor");
  }

  /**
   * The getters take no arguments and answer one string.
   */
  private String get(String operation)
  {

    // Only the operation name differs between getters, since none sends arguments.
    com.sybase.CORBA._Request __req = this.__request(operation);
    try {
      __req.invoke();
      return __req.getInputStream().read_string();
    } catch (com.sybase.CORBA.UserException __ex) {
      // The getters declare no user exceptions, so any that arrives is rethrown as a CORBA UNKNOWN
      // with its type id; the finally block closes the request in every case.
      throw new org.omg.CORBA.UNKNOWN(__ex.type);
    } finally {
      __req.close();
    }

  }


}
