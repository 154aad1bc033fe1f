/*
 * Dispatches the operations compile and compileGeneratedFiles to a DeploymentImpl servant, using
 * the same name-to-id table, create() factory and invoke() protocol. Each case reads the
 * in-parameters from _is in their declared order and passes holder objects for the out-parameters.
 * It then writes the boolean result followed by the out values to _os. The read and write order is
 * the wire format, so it must match the caller's.
 */
package com.sybase.jaguar.deployment;

/**
 * The _sk_Jaguar_Deployment class is a skeleton.
 */

public abstract class
_sk_Jaguar_Deployment {
  /* ===========================================================
   *           METHODS AND METHOD_IDS
   * ===========================================================
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable(4);
  static {
    _methods.put("compile", new Integer(0));
    // These ids are the switch cases in invoke. A new operation needs both a table entry and a
    // case with the same number.
    _methods.put("compileGeneratedFiles", new Integer(1));
  }

  /* ===========================================================
   *           SERVANT FACTORY  METHODS
   * ===========================================================
   */
  public static Object create() throws Exception {
    return new DeploymentImpl();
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

    DeploymentImpl obj = (DeploymentImpl) servant;
    Integer id = (Integer) _methods.get(operation);
    if (id == null)
      return "org.omg.CORBA.BAD_OPERATION";

    switch (id.intValue()) {
      case 0:
         /* Jaguar servants must never throw any exception */
                  try {
                    // Two lists are read in sequence, the Java names first and then the jars;
                    // swapping the reads would misparse the request.
                    String[] _javaNamesIn  = com.sybase.jaguar.system.ListHelper.read(_is);
                    String[] _jarsIn  = com.sybase.jaguar.system.ListHelper.read(_is);
                    org.omg.CORBA.StringHolder _progressOut = new org.omg.CORBA.StringHolder();
                    boolean _result = obj.compile(_javaNamesIn, _jarsIn, _progressOut);

                    // The reply is the boolean result, then the progress text, in that order.
                    _os.write_boolean(_result);
                    _os.write_string(_progressOut.value);
                    break;
                  }
                  catch (Throwable t) {
                    // No user exception is declared for either operation, so each failure is
                    // logged and reported only by its class name.
                    t.printStackTrace(com.sybase.jaguar.server.Jaguar.log);
                    return t.getClass().getName();
            }
      // Case 0 leaves through break or return, so control never falls through into this case.
      case 1:
         /* Jaguar servants must never throw any exception */
                  try {
                    String _sourceIn  = _is.read_string();
                    String _classPathIn  = _is.read_string();
                    String[] _importsIn  = com.sybase.jaguar.system.ListHelper.read(_is);
                    // The holders are filled by the servant during the call, and their values are
                    // written only after it returns.
                    org.omg.CORBA.StringHolder _progressOut = new org.omg.CORBA.StringHolder();
                    com.sybase.jaguar.system.ListHolder _classNamesOut = new com.sybase.jaguar.system.ListHolder();
                    boolean _result = obj.compileGeneratedFiles(_sourceIn, _classPathIn, _importsIn, _progressOut, _classNamesOut);

                    _os.write_boolean(_result);
                    _os.write_string(_progressOut.value);
                    // The class-name list is written last, after the result and the progress text.
                    com.sybase.jaguar.system.ListHelper.write(_os, _classNamesOut.value);
                    break;
                  }
                  catch (Throwable t) {
                    t.printStackTrace(com.sybase.jaguar.server.Jaguar.log);
                    return t.getClass().getName();
            }
      default : break;
    }
    // null tells the caller the call succeeded. The default branch also lands here, but no table
    // entry can select it.
    return null;
  }
}
