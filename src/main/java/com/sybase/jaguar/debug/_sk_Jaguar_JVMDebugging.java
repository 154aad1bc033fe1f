/*
 * Dispatches remote calls by operation name to a JPasswordServer servant. A static table maps each
 * supported operation name to an integer id. create() builds a new servant, and invoke() calls
 * that servant and writes the reply to _os. invoke returns null on success. Otherwise it returns a
 * string naming the error: "org.omg.CORBA.BAD_OPERATION" for an unknown name, a user-exception
 * string, or the class name of any other Throwable.
 */
package com.sybase.jaguar.debug;

/**
 * The _sk_Jaguar_JVMDebugging class is a skeleton.
 */

public abstract class
_sk_Jaguar_JVMDebugging {
  /* ===========================================================
   *           METHODS AND METHOD_IDS
   * ===========================================================
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable(2);
  static {
    // Only "getPassword" is registered, with id 0; any other operation name gets null from the
    // table and the BAD_OPERATION reply.
    _methods.put("getPassword", new Integer(0));
  }

  /* ===========================================================
   *           SERVANT FACTORY  METHODS
   * ===========================================================
   */
  public static Object create() throws Exception {
    return new com.sybase.jaguar.debug.JPasswordServer();
  }

  /* ===========================================================
   *           INVOCATION  METHODS
   * ===========================================================
   */
  public static String invoke
    (Object servant,
     String operation,
     org.omg.CORBA.portable.InputStream _is,
     org.omg.CORBA.portable.OutputStream _os) {

    // The cast runs before the name lookup and outside any try block, so a servant of another type
    // throws ClassCastException even for an unknown operation.
    JPasswordServer obj = (JPasswordServer) servant;
    Integer id = (Integer) _methods.get(operation);
    if (id == null)
      return "org.omg.CORBA.BAD_OPERATION";

    switch (id.intValue()) {
      case 0:
                  try {
                    // getPassword takes no arguments, so _is is never read; the returned string is
                    // the whole reply body.
                    _os.write_string(obj.getPassword());
                    break;
                  }
                  catch (com.sybase.jaguar.system.JDebugException e) {
                    // The repository id and exception body are written only when
                    // UserException.ok(_os) allows it, but the error string is returned either
                    // way.
                    if (com.sybase.CORBA.UserException.ok(_os)) {
                      _os.write_string("IDL:Jaguar/JDebugException:1.0");
                      com.sybase.jaguar.system.JDebugExceptionHelper.write(_os, e);
                    }
                    return com.sybase.CORBA.UserException.toString("IDL:Jaguar/JDebugException:1.0", e);
                  }
         /* Jaguar servants must never throw any exception */
                  catch (Throwable t) {
                    // Any other failure is logged to Jaguar.log and reported only by its class
                    // name, e.g. "java.lang.NullPointerException".
                    t.printStackTrace(com.sybase.jaguar.server.Jaguar.log);
                    return t.getClass().getName();
                  }
      default : break;
    }
    return null;
  }
}
