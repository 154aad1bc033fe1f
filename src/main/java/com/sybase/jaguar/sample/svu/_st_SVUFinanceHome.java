/*
 * Client stub of the finance home. create sends ejbCreate with no arguments and reads no result. A
 * user exception from the server becomes a CreateException, and on success the call returns a
 * finance stub.
 */
package com.sybase.jaguar.sample.svu;

/**
 * Stub class for class com.sybase.jaguar.sample.svu.SVUFinanceHome
 */
class _st_SVUFinanceHome 
  extends com.sybase.jaguar.sample.svu._st_SVUHome 
  implements com.sybase.jaguar.sample.svu.SVUFinanceHome
{

  _st_SVUFinanceHome(com.sybase.CORBA.ObjectRef impl) {
    super("IDL:SVU/SVUFinanceHome:1.0", impl);
  }

  public com.sybase.jaguar.sample.svu.SVUFinance create() 
    throws javax.ejb.CreateException
  {

    try {
      send("ejbCreate", new String[0], false);
    } catch (com.sybase.CORBA.UserException __ex) {
      throw createException(__ex);
    }
    // The finance stub is built on this home's own reference, because the home and the bean it
    // makes name one component on the server.
    return new com.sybase.jaguar.sample.svu._st_SVUFinance(this);

  }


}
