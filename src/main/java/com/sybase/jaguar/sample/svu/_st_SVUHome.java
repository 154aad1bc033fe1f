/*
 * Subclasses pass their repository id and reference to this base, then call send to run one remote
 * operation. A user exception that send raises goes through createException or finderException to
 * become the matching EJB exception. send writes every argument as a string and reads back at most
 * one string, so every operation it drives must have a string-only signature.
 */
package com.sybase.jaguar.sample.svu;

/**
 * Base of the sample's home stubs. A home's reference names the same component as the objects
 * that it makes (the server keeps a component's instance for each client connection), so the
 * home sends the bean's lifecycle operations over it and hands out the component's stub on the
 * same reference.
 */
class _st_SVUHome
  extends com.sybase.CORBA.ObjectRef
{

  _st_SVUHome(String repositoryId, com.sybase.CORBA.ObjectRef impl) {
    super(repositoryId, impl);
  }

  /**
   * Sends operation with string arguments; returns the string result when result is set, else
   * null. A user exception comes back as UserException, for createException/finderException.
   */
  String send(String operation, String[] args, boolean result)
    throws com.sybase.CORBA.UserException
  {

    // Each call builds a fresh request, and the finally block closes it whether invoke returns or
    // throws.
    com.sybase.CORBA._Request __req = this.__request(operation);
    try {
      org.omg.CORBA.portable.OutputStream __os = __req.getOutputStream();
      // Arguments go out in array order, so callers must list them in the operation's parameter
      // order; an empty array sends none.
      for (int i = 0; i < args.length; i++)
        __os.write_string(args[i]);
      __req.invoke();
      // With result false the reply body is never read and null is returned, as the lifecycle
      // calls with no answer expect.
      return result ? __req.getInputStream().read_string() : null;
    } finally {
      __req.close();
    }

  }

  /**
   * The CreateException as the skeleton writes it: its id, then the message or DUPLICATE_KEY.
   */
  static javax.ejb.CreateException createException(com.sybase.CORBA.UserException __ex)
  {
    // Any other user exception is not a create outcome and surfaces as a CORBA UNKNOWN carrying
    // the received type id.
    if (!__ex.type.equals("IDL:CtsComponents/CreateException:1.0"))
      throw new org.omg.CORBA.UNKNOWN(__ex.type);
    String reason = __ex.input.read_string();
    // For example, a reason of DUPLICATE_KEY gives a DuplicateKeyException; any other text gives a
    // plain CreateException with that text as its message.
    if (reason.equals("DUPLICATE_KEY"))
      return new javax.ejb.DuplicateKeyException(reason);
    return new javax.ejb.CreateException(reason);
  }

  /**
   * The FinderException as the skeleton writes it: its id, then the message or OBJECT_NOT_FOUND.
   */
  static javax.ejb.FinderException finderException(com.sybase.CORBA.UserException __ex)
  {
    // Any other user exception is not a finder outcome and surfaces as a CORBA UNKNOWN carrying
    // the received type id.
    if (!__ex.type.equals("IDL:CtsComponents/FinderException:1.0"))
      throw new org.omg.CORBA.UNKNOWN(__ex.type);
    String reason = __ex.input.read_string();
    // For example, OBJECT_NOT_FOUND gives an ObjectNotFoundException; any other text gives a plain
    // FinderException with that message.
    if (reason.equals("OBJECT_NOT_FOUND"))
      return new javax.ejb.ObjectNotFoundException(reason);
    return new javax.ejb.FinderException(reason);
  }

}
