/*
 * Sends replay_completion to the remote RecoveryCoordinator: each attempt opens a request, writes
 * the Resource through ResourceHelper, invokes it and reads the Status back.
 */
package org.omg.CosTransactions;

/**
 * Client stub for RecoveryCoordinator, in the form of _st_Coordinator: TRANSIENT is retried up to
 * ten attempts, NotPrepared is thrown as itself and any other user exception becomes UNKNOWN.
 */
class _st_RecoveryCoordinator extends com.sybase.CORBA.ObjectRef
    implements org.omg.CosTransactions.RecoveryCoordinator {
  _st_RecoveryCoordinator(com.sybase.CORBA.ObjectRef ref) {
    super("IDL:omg.org/CosTransactions/RecoveryCoordinator:1.0", ref);
  }

  public org.omg.CosTransactions.Status replay_completion(org.omg.CosTransactions.Resource r)
      throws org.omg.CosTransactions.NotPrepared {
    // The loop exits only by return or throw; a TRANSIENT on attempts 1 to 9 is swallowed and a
    // new request is made, while one on the tenth is rethrown.
    for (int i = 1; ; i++) {
      com.sybase.CORBA._Request req = null;
      try {
        req = __request("replay_completion");
        org.omg.CosTransactions.ResourceHelper.write(req.getOutputStream(), r);
        req.invoke();
        org.omg.CosTransactions.Status ret =
            (org.omg.CosTransactions.StatusHelper.read(req.getInputStream()));
        return ret;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (i == 10)
          throw e;
      } catch (com.sybase.CORBA.UserException e) {
        if (e.type.equals("IDL:omg.org/CosTransactions/NotPrepared:1.0"))
          throw org.omg.CosTransactions.NotPreparedHelper.read(e.input);
        throw new org.omg.CORBA.UNKNOWN(e.type);
      } finally {
        // finally closes each attempt's request, whether it is retried or not; req is still null
        // when __request itself throws.
        if (req != null)
          req.close();
      }
    }
  }
}
