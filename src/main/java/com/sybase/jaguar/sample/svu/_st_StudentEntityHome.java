/*
 * Client stub of the student home. create runs the two-step EJB creation over the home's
 * reference, and findByPrimaryKey looks a student up by key. Both return a student stub that holds
 * the key the server answered.
 */
package com.sybase.jaguar.sample.svu;

/**
 * Stub class for class com.sybase.jaguar.sample.svu.StudentEntityHome
 */
class _st_StudentEntityHome 
  extends com.sybase.jaguar.sample.svu._st_SVUHome 
  implements com.sybase.jaguar.sample.svu.StudentEntityHome
{

  _st_StudentEntityHome(com.sybase.CORBA.ObjectRef impl) {
    super("IDL:SVU/StudentEntityHome:1.0", impl);
  }

  /**
   * ejbCreate adds the student and answers the primary key; ejbPostCreate gets the same eight
   * strings in the same order.
   */
  public com.sybase.jaguar.sample.svu.StudentEntity create(String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7) 
    throws javax.ejb.CreateException
  {

    // One array feeds both steps, so ejbPostCreate receives exactly the values ejbCreate got.
    String[] args = { p0, p1, p2, p3, p4, p5, p6, p7 };
    String key;
    try {
      // The string result of ejbCreate is the new student's primary key.
      key = send("ejbCreate", args, true);
      // Runs only if ejbCreate returned normally; a user exception from either step ends up as a
      // CreateException through createException.
      send("ejbPostCreate", args, false);
    } catch (com.sybase.CORBA.UserException __ex) {
      throw createException(__ex);
    }
    return new com.sybase.jaguar.sample.svu._st_StudentEntity(this, key);

  }


  public com.sybase.jaguar.sample.svu.StudentEntity findByPrimaryKey(String p0) 
    throws javax.ejb.FinderException
  {

    String key;
    try {
      // A FinderException or ObjectNotFoundException from the server arrives as a user exception
      // and is mapped by finderException.
      key = send("ejbFindByPrimaryKey", new String[] { p0 }, true);
    } catch (com.sybase.CORBA.UserException __ex) {
      throw finderException(__ex);
    }
    // The stub keeps the key the server returned rather than p0 itself.
    return new com.sybase.jaguar.sample.svu._st_StudentEntity(this, key);

  }


}
