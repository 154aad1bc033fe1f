/*
 * Client-side proxy for a remote transaction coordinator: each method sends one named operation
 * through the inherited request machinery, writes any argument into the request's output stream,
 * invokes it, and decodes the reply from its input stream. Every method runs the same loop, in
 * which a TRANSIENT failure is retried with a fresh request and the tenth TRANSIENT is rethrown. A
 * user exception whose repository id the method declares is decoded with the matching helper and
 * thrown; any other id becomes CORBA UNKNOWN carrying that id. Each attempt's request is closed in
 * finally, after the reply has been read.
 */
package org.omg.CosTransactions;

class _st_Coordinator extends com.sybase.CORBA.ObjectRef
    implements org.omg.CosTransactions.Coordinator {
  /**
   * Hands the superclass the repository id of the Coordinator interface together with the object
   * reference this proxy wraps.
   */
  _st_Coordinator(com.sybase.CORBA.ObjectRef ref) {
    super("IDL:omg.org/CosTransactions/Coordinator:1.0", ref);
  }

  /**
   * Reads the ctrl attribute; the operation name _get_ctrl follows the CORBA convention for
   * attribute getters. The counter i starts at 1, so the test i == 10 allows ten attempts in all:
   * attempts 1 to 9 that end in TRANSIENT fall through to the next loop pass, and the tenth
   * rethrows.
   */
  public org.omg.CosTransactions.Control ctrl() {
    for (int i = 1; ; i++) {
      com.sybase.CORBA._Request req = null;
      try {
        // A new request is built on every attempt, because the previous one was closed in finally.
        req = __request("_get_ctrl");
        req.invoke();
        // The reply must be decoded here, before finally calls close on the request.
        org.omg.CosTransactions.Control ret =
            (org.omg.CosTransactions.ControlHelper.read(req.getInputStream()));
        return ret;
      } catch (org.omg.CORBA.TRANSIENT e) {
        // Up to nine TRANSIENT failures are absorbed. Other system exceptions are not caught and
        // leave the method at once, after finally has run.
        if (i == 10)
          throw e;
      } catch (com.sybase.CORBA.UserException e) {
        // This attribute declares no user exception, so any such reply is reported as UNKNOWN,
        // with the received repository id as its message.
        throw new org.omg.CORBA.UNKNOWN(e.type);
      } finally {
        // req stays null if __request itself throws, so close is skipped in that case.
        if (req != null)
          req.close();
      }
    }
  }

  /**
   * Writes the ctrl attribute through _set_ctrl. The argument is written before invoke, and it is
   * written again on each retry because every attempt starts from a new request.
   */
  public void ctrl(org.omg.CosTransactions.Control v) {
    for (int i = 1; ; i++) {
      com.sybase.CORBA._Request req = null;
      try {
        req = __request("_set_ctrl");
        org.omg.CosTransactions.ControlHelper.write(req.getOutputStream(), v);
        req.invoke();
        return;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (i == 10)
          throw e;
      } catch (com.sybase.CORBA.UserException e) {
        throw new org.omg.CORBA.UNKNOWN(e.type);
      } finally {
        if (req != null)
          req.close();
      }
    }
  }

  /**
   * Asks for the coordinator's own status and decodes it with StatusHelper. Retry and exception
   * handling match ctrl().
   */
  public org.omg.CosTransactions.Status get_status() {
    for (int i = 1; ; i++) {
      com.sybase.CORBA._Request req = null;
      try {
        req = __request("get_status");
        req.invoke();
        org.omg.CosTransactions.Status ret =
            (org.omg.CosTransactions.StatusHelper.read(req.getInputStream()));
        return ret;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (i == 10)
          throw e;
      } catch (com.sybase.CORBA.UserException e) {
        throw new org.omg.CORBA.UNKNOWN(e.type);
      } finally {
        if (req != null)
          req.close();
      }
    }
  }

  /**
   * Same shape as get_status, but sends get_parent_status; what the server answers for a top-level
   * transaction is decided remotely.
   */
  public org.omg.CosTransactions.Status get_parent_status() {
    for (int i = 1; ; i++) {
      com.sybase.CORBA._Request req = null;
      try {
        req = __request("get_parent_status");
        req.invoke();
        org.omg.CosTransactions.Status ret =
            (org.omg.CosTransactions.StatusHelper.read(req.getInputStream()));
        return ret;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (i == 10)
          throw e;
      } catch (com.sybase.CORBA.UserException e) {
        throw new org.omg.CORBA.UNKNOWN(e.type);
      } finally {
        if (req != null)
          req.close();
      }
    }
  }

  /**
   * Same shape as get_status, sending get_top_level_status.
   */
  public org.omg.CosTransactions.Status get_top_level_status() {
    for (int i = 1; ; i++) {
      com.sybase.CORBA._Request req = null;
      try {
        req = __request("get_top_level_status");
        req.invoke();
        org.omg.CosTransactions.Status ret =
            (org.omg.CosTransactions.StatusHelper.read(req.getInputStream()));
        return ret;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (i == 10)
          throw e;
      } catch (com.sybase.CORBA.UserException e) {
        throw new org.omg.CORBA.UNKNOWN(e.type);
      } finally {
        if (req != null)
          req.close();
      }
    }
  }

  /**
   * Sends tc as the only argument and reads back a single boolean. A null tc is handed to
   * CoordinatorHelper.write unchanged, so its encoding depends on that helper.
   */
  public boolean is_same_transaction(org.omg.CosTransactions.Coordinator tc) {
    for (int i = 1; ; i++) {
      com.sybase.CORBA._Request req = null;
      try {
        req = __request("is_same_transaction");
        org.omg.CosTransactions.CoordinatorHelper.write(req.getOutputStream(), tc);
        req.invoke();
        boolean ret = req.getInputStream().read_boolean();
        return ret;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (i == 10)
          throw e;
      } catch (com.sybase.CORBA.UserException e) {
        throw new org.omg.CORBA.UNKNOWN(e.type);
      } finally {
        if (req != null)
          req.close();
      }
    }
  }

  /**
   * Same wire shape as is_same_transaction: one Coordinator argument, one boolean reply.
   */
  public boolean is_related_transaction(org.omg.CosTransactions.Coordinator tc) {
    for (int i = 1; ; i++) {
      com.sybase.CORBA._Request req = null;
      try {
        req = __request("is_related_transaction");
        org.omg.CosTransactions.CoordinatorHelper.write(req.getOutputStream(), tc);
        req.invoke();
        boolean ret = req.getInputStream().read_boolean();
        return ret;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (i == 10)
          throw e;
      } catch (com.sybase.CORBA.UserException e) {
        throw new org.omg.CORBA.UNKNOWN(e.type);
      } finally {
        if (req != null)
          req.close();
      }
    }
  }

  /**
   * Same wire shape as is_same_transaction, sending is_ancestor_transaction.
   */
  public boolean is_ancestor_transaction(org.omg.CosTransactions.Coordinator tc) {
    for (int i = 1; ; i++) {
      com.sybase.CORBA._Request req = null;
      try {
        req = __request("is_ancestor_transaction");
        org.omg.CosTransactions.CoordinatorHelper.write(req.getOutputStream(), tc);
        req.invoke();
        boolean ret = req.getInputStream().read_boolean();
        return ret;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (i == 10)
          throw e;
      } catch (com.sybase.CORBA.UserException e) {
        throw new org.omg.CORBA.UNKNOWN(e.type);
      } finally {
        if (req != null)
          req.close();
      }
    }
  }

  /**
   * Same wire shape as is_same_transaction, sending is_descendant_transaction.
   */
  public boolean is_descendant_transaction(org.omg.CosTransactions.Coordinator tc) {
    for (int i = 1; ; i++) {
      com.sybase.CORBA._Request req = null;
      try {
        req = __request("is_descendant_transaction");
        org.omg.CosTransactions.CoordinatorHelper.write(req.getOutputStream(), tc);
        req.invoke();
        boolean ret = req.getInputStream().read_boolean();
        return ret;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (i == 10)
          throw e;
      } catch (com.sybase.CORBA.UserException e) {
        throw new org.omg.CORBA.UNKNOWN(e.type);
      } finally {
        if (req != null)
          req.close();
      }
    }
  }

  /**
   * Same wire shape as is_descendant_transaction, but sends the operation name
   * is_descendent_transaction; the server decides which names it answers.
   */
  public boolean is_descendent_transaction(org.omg.CosTransactions.Coordinator tc) {
    for (int i = 1; ; i++) {
      com.sybase.CORBA._Request req = null;
      try {
        req = __request("is_descendent_transaction");
        org.omg.CosTransactions.CoordinatorHelper.write(req.getOutputStream(), tc);
        req.invoke();
        boolean ret = req.getInputStream().read_boolean();
        return ret;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (i == 10)
          throw e;
      } catch (com.sybase.CORBA.UserException e) {
        throw new org.omg.CORBA.UNKNOWN(e.type);
      } finally {
        if (req != null)
          req.close();
      }
    }
  }

  /**
   * Takes no argument and reads one boolean from the reply.
   */
  public boolean is_top_level_transaction() {
    for (int i = 1; ; i++) {
      com.sybase.CORBA._Request req = null;
      try {
        req = __request("is_top_level_transaction");
        req.invoke();
        boolean ret = req.getInputStream().read_boolean();
        return ret;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (i == 10)
          throw e;
      } catch (com.sybase.CORBA.UserException e) {
        throw new org.omg.CORBA.UNKNOWN(e.type);
      } finally {
        if (req != null)
          req.close();
      }
    }
  }

  /**
   * The IDL unsigned long arrives as a Java int, so values above 2147483647 appear negative; for
   * example 4294967295 reads as -1. Compare results by their int bits, not by sign or magnitude.
   */
  public int hash_transaction() {
    for (int i = 1; ; i++) {
      com.sybase.CORBA._Request req = null;
      try {
        req = __request("hash_transaction");
        req.invoke();
        int ret = req.getInputStream().read_ulong();
        return ret;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (i == 10)
          throw e;
      } catch (com.sybase.CORBA.UserException e) {
        throw new org.omg.CORBA.UNKNOWN(e.type);
      } finally {
        if (req != null)
          req.close();
      }
    }
  }

  /**
   * Same as hash_transaction, sending hash_top_level_tran; the same sign rule applies to the
   * result.
   */
  public int hash_top_level_tran() {
    for (int i = 1; ; i++) {
      com.sybase.CORBA._Request req = null;
      try {
        req = __request("hash_top_level_tran");
        req.invoke();
        int ret = req.getInputStream().read_ulong();
        return ret;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (i == 10)
          throw e;
      } catch (com.sybase.CORBA.UserException e) {
        throw new org.omg.CORBA.UNKNOWN(e.type);
      } finally {
        if (req != null)
          req.close();
      }
    }
  }

  /**
   * Sends the resource and decodes the RecoveryCoordinator that the server returns for it.
   */
  public org.omg.CosTransactions.RecoveryCoordinator register_resource(
      org.omg.CosTransactions.Resource r)
      throws org.omg.CosTransactions.Inactive {
    for (int i = 1; ; i++) {
      com.sybase.CORBA._Request req = null;
      try {
        req = __request("register_resource");
        org.omg.CosTransactions.ResourceHelper.write(req.getOutputStream(), r);
        req.invoke();
        org.omg.CosTransactions.RecoveryCoordinator ret =
            (org.omg.CosTransactions.RecoveryCoordinatorHelper.read(req.getInputStream()));
        return ret;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (i == 10)
          throw e;
      } catch (com.sybase.CORBA.UserException e) {
        // Exact string equality on the full repository id, including its :1.0 suffix, selects the
        // mapping; Inactive's fields are read from e.input by InactiveHelper, and any other id
        // still becomes UNKNOWN.
        if (e.type.equals("IDL:omg.org/CosTransactions/Inactive:1.0"))
          throw org.omg.CosTransactions.InactiveHelper.read(e.input);
        throw new org.omg.CORBA.UNKNOWN(e.type);
      } finally {
        if (req != null)
          req.close();
      }
    }
  }

  /**
   * Returns nothing on success. The synchronization object is written on each attempt, and only
   * Inactive is turned into a checked exception.
   */
  public void register_synchronization(org.omg.CosTransactions.Synchronization sync)
      throws org.omg.CosTransactions.Inactive {
    for (int i = 1; ; i++) {
      com.sybase.CORBA._Request req = null;
      try {
        req = __request("register_synchronization");
        org.omg.CosTransactions.SynchronizationHelper.write(req.getOutputStream(), sync);
        req.invoke();
        return;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (i == 10)
          throw e;
      } catch (com.sybase.CORBA.UserException e) {
        if (e.type.equals("IDL:omg.org/CosTransactions/Inactive:1.0"))
          throw org.omg.CosTransactions.InactiveHelper.read(e.input);
        throw new org.omg.CORBA.UNKNOWN(e.type);
      } finally {
        if (req != null)
          req.close();
      }
    }
  }

  /**
   * Two declared exceptions are tested in turn. Their ids differ, so swapping the two tests would
   * not change which exception is thrown; an id matching neither becomes UNKNOWN.
   */
  public void register_subtran_aware(org.omg.CosTransactions.SubtransactionAwareResource r)
      throws org.omg.CosTransactions.Inactive, org.omg.CosTransactions.NotSubtransaction {
    for (int i = 1; ; i++) {
      com.sybase.CORBA._Request req = null;
      try {
        req = __request("register_subtran_aware");
        org.omg.CosTransactions.SubtransactionAwareResourceHelper.write(req.getOutputStream(), r);
        req.invoke();
        return;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (i == 10)
          throw e;
      } catch (com.sybase.CORBA.UserException e) {
        if (e.type.equals("IDL:omg.org/CosTransactions/Inactive:1.0"))
          throw org.omg.CosTransactions.InactiveHelper.read(e.input);
        if (e.type.equals("IDL:omg.org/CosTransactions/NotSubtransaction:1.0"))
          throw org.omg.CosTransactions.NotSubtransactionHelper.read(e.input);
        throw new org.omg.CORBA.UNKNOWN(e.type);
      } finally {
        if (req != null)
          req.close();
      }
    }
  }

  /**
   * Takes no argument and returns nothing, so success is shown only by the absence of an
   * exception; Inactive is mapped as in register_resource.
   */
  public void rollback_only()
      throws org.omg.CosTransactions.Inactive {
    for (int i = 1; ; i++) {
      com.sybase.CORBA._Request req = null;
      try {
        req = __request("rollback_only");
        req.invoke();
        return;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (i == 10)
          throw e;
      } catch (com.sybase.CORBA.UserException e) {
        if (e.type.equals("IDL:omg.org/CosTransactions/Inactive:1.0"))
          throw org.omg.CosTransactions.InactiveHelper.read(e.input);
        throw new org.omg.CORBA.UNKNOWN(e.type);
      } finally {
        if (req != null)
          req.close();
      }
    }
  }

  /**
   * Reads the reply with read_string. No user exception is declared, so any such reply becomes
   * UNKNOWN.
   */
  public java.lang.String get_transaction_name() {
    for (int i = 1; ; i++) {
      com.sybase.CORBA._Request req = null;
      try {
        req = __request("get_transaction_name");
        req.invoke();
        java.lang.String ret = req.getInputStream().read_string();
        return ret;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (i == 10)
          throw e;
      } catch (com.sybase.CORBA.UserException e) {
        throw new org.omg.CORBA.UNKNOWN(e.type);
      } finally {
        if (req != null)
          req.close();
      }
    }
  }

  /**
   * Returns the Control decoded from the reply. SubtransactionsUnavailable is tested before
   * Inactive, and any other id becomes UNKNOWN.
   */
  public org.omg.CosTransactions.Control create_subtransaction()
      throws org.omg.CosTransactions.SubtransactionsUnavailable,
      org.omg.CosTransactions.Inactive {
    for (int i = 1; ; i++) {
      com.sybase.CORBA._Request req = null;
      try {
        req = __request("create_subtransaction");
        req.invoke();
        org.omg.CosTransactions.Control ret =
            (org.omg.CosTransactions.ControlHelper.read(req.getInputStream()));
        return ret;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (i == 10)
          throw e;
      } catch (com.sybase.CORBA.UserException e) {
        if (e.type.equals("IDL:omg.org/CosTransactions/SubtransactionsUnavailable:1.0"))
          throw org.omg.CosTransactions.SubtransactionsUnavailableHelper.read(e.input);
        if (e.type.equals("IDL:omg.org/CosTransactions/Inactive:1.0"))
          throw org.omg.CosTransactions.InactiveHelper.read(e.input);
        throw new org.omg.CORBA.UNKNOWN(e.type);
      } finally {
        if (req != null)
          req.close();
      }
    }
  }

  /**
   * Decodes the reply as a PropagationContext with PropagationContextHelper.
   */
  public org.omg.CosTransactions.PropagationContext get_txcontext()
      throws org.omg.CosTransactions.Unavailable {
    for (int i = 1; ; i++) {
      com.sybase.CORBA._Request req = null;
      try {
        req = __request("get_txcontext");
        req.invoke();
        org.omg.CosTransactions.PropagationContext ret =
            (org.omg.CosTransactions.PropagationContextHelper.read(req.getInputStream()));
        return ret;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (i == 10)
          throw e;
      } catch (com.sybase.CORBA.UserException e) {
        // Unavailable is mapped to its declared type. The library's interface declares no
        // Inactive here, so that id falls through to UNKNOWN with any other.
        if (e.type.equals("IDL:omg.org/CosTransactions/Unavailable:1.0"))
          throw org.omg.CosTransactions.UnavailableHelper.read(e.input);
        throw new org.omg.CORBA.UNKNOWN(e.type);
      } finally {
        if (req != null)
          req.close();
      }
    }
  }

  /**
   * TransIdentity, TransIdentityHelper and InactiveHelper are named without a package because they
   * resolve in this class's own package. Retry and Inactive handling match rollback_only.
   */
  public TransIdentity GetTranIdentity()
      throws org.omg.CosTransactions.Inactive {
    for (int i = 1; ; i++) {
      com.sybase.CORBA._Request req = null;
      try {
        req = __request("GetTranIdentity");
        req.invoke();
        TransIdentity ret =
            (TransIdentityHelper.read(req.getInputStream()));
        return ret;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (i == 10)
          throw e;
      } catch (com.sybase.CORBA.UserException e) {
        // As in the other methods, the Inactive fields are read from e.input before finally closes
        // the request.
        if (e.type.equals("IDL:omg.org/CosTransactions/Inactive:1.0"))
          throw InactiveHelper.read(e.input);
        throw new org.omg.CORBA.UNKNOWN(e.type);
      } finally {
        if (req != null)
          req.close();
      }
    }
  }

}
