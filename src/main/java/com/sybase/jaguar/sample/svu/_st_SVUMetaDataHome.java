/*
 * Client stub of the metadata home. create sends ejbCreate with no arguments and reads no result.
 * A user exception becomes a CreateException, and on success the call returns a metadata stub.
 */
package com.sybase.jaguar.sample.svu;

/**
 * Stub class for class com.sybase.jaguar.sample.svu.SVUMetaDataHome
 */
class _st_SVUMetaDataHome 
  extends com.sybase.jaguar.sample.svu._st_SVUHome 
  implements com.sybase.jaguar.sample.svu.SVUMetaDataHome
{

  _st_SVUMetaDataHome(com.sybase.CORBA.ObjectRef impl) {
    super("IDL:SVU/SVUMetaDataHome:1.0", impl);
  }

  public com.sybase.jaguar.sample.svu.SVUMetaData create() 
    throws javax.ejb.CreateException
  {

    try {
      send("ejbCreate", new String[0], false);
    } catch (com.sybase.CORBA.UserException __ex) {
      throw createException(__ex);
    }
    // The metadata stub shares this home's reference, because the home and its bean name one
    // component on the server.
    return new com.sybase.jaguar.sample.svu._st_SVUMetaData(this);

  }


}
