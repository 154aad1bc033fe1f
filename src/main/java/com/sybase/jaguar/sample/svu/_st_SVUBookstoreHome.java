/*
 * Client-side bookstore home. It is built around an object reference with the type id that
 * SVUHomeFactory matches, and its create sends ejbCreate with no arguments and then returns a
 * _st_SVUBookstore built on this home.
 */
package com.sybase.jaguar.sample.svu;

/**
 * Stub class for class com.sybase.jaguar.sample.svu.SVUBookstoreHome
 */
class _st_SVUBookstoreHome 
  extends com.sybase.jaguar.sample.svu._st_SVUHome 
  implements com.sybase.jaguar.sample.svu.SVUBookstoreHome
{

  _st_SVUBookstoreHome(com.sybase.CORBA.ObjectRef impl) {
    super("IDL:SVU/SVUBookstoreHome:1.0", impl);
  }

  public com.sybase.jaguar.sample.svu.SVUBookstore create() 
    throws javax.ejb.CreateException
  {

    try {
      send("ejbCreate", new String[0], false);
    } catch (com.sybase.CORBA.UserException __ex) {
      // A user exception from the call is converted by createException and thrown.
      throw createException(__ex);
    }
    return new com.sybase.jaguar.sample.svu._st_SVUBookstore(this);

  }


}
