/*
 * Client stub of the enrollment home. create sends ejbCreate with no arguments and reads no
 * result. A user exception from the server becomes a CreateException, and on success the call
 * returns an enrollment stub.
 */
package com.sybase.jaguar.sample.svu;

/**
 * Stub class for class com.sybase.jaguar.sample.svu.SVUEnrollmentHome
 */
class _st_SVUEnrollmentHome 
  extends com.sybase.jaguar.sample.svu._st_SVUHome 
  implements com.sybase.jaguar.sample.svu.SVUEnrollmentHome
{

  _st_SVUEnrollmentHome(com.sybase.CORBA.ObjectRef impl) {
    super("IDL:SVU/SVUEnrollmentHome:1.0", impl);
  }

  public com.sybase.jaguar.sample.svu.SVUEnrollment create() 
    throws javax.ejb.CreateException
  {

    try {
      send("ejbCreate", new String[0], false);
    } catch (com.sybase.CORBA.UserException __ex) {
      throw createException(__ex);
    }
    // The enrollment stub is built on this home's own reference, because the home and the bean it
    // makes name one component on the server.
    return new com.sybase.jaguar.sample.svu._st_SVUEnrollment(this);

  }


}
