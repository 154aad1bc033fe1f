/*
 * Client-side CORBA stub for the subtransaction-aware resource interface, offering the five
 * Resource operations plus commit and rollback of a subtransaction. Each method runs the same
 * loop: create a request for the named operation, write any argument, invoke, decode any result,
 * and close the request in finally on every exit path, retries included. Declared user exceptions
 * are rebuilt from the reply by repository id, others surface as UNKNOWN, and TRANSIENT failures
 * restart the loop until the attempt count reaches ten. The class declares no fields, so calls
 * share nothing beyond what the base class holds.
 */
package org.omg.CosTransactions;

/**
 * Package-private like the plain Resource stub; only code in this package can build it around an
 * existing reference.
 */
class _st_SubtransactionAwareResource extends com.sybase.CORBA.ObjectRef implements SubtransactionAwareResource {

    _st_SubtransactionAwareResource(com.sybase.CORBA.ObjectRef ref) {
        // Passes this interface's repository id to the base class along with the wrapped
        // reference.
        super("IDL:omg.org/CosTransactions/SubtransactionAwareResource:1.0", ref);
    }


    public Vote prepare()
        throws HeuristicMixed,
               HeuristicHazard {
        // Attempt 1 is the first call, and each TRANSIENT before attempt 10 increments the count
        // and loops. A call therefore makes at most ten invocations; for example, nine TRANSIENTs
        // and then a good reply return normally.
        int _attempt = 1;
        while (true) {
            // Stays null until __request returns, which lets finally tell whether there is a
            // request to close.
            com.sybase.CORBA._Request _req = null;
            try {
                {
                    org.omg.CosTransactions.Vote _result;
                    _req = __request("prepare");
                    _req.invoke();
                    // Decoded before finally runs, because the return value is evaluated before
                    // the request is closed.
                    _result = org.omg.CosTransactions.VoteHelper.read(_req.getInputStream());
                    return _result;
                }
            }

            catch (com.sybase.CORBA.UserException _userEx) {
                if (_userEx.type.equals("IDL:omg.org/CosTransactions/HeuristicMixed:1.0")) 
                    throw org.omg.CosTransactions.HeuristicMixedHelper.read(_userEx.input);
                if (_userEx.type.equals("IDL:omg.org/CosTransactions/HeuristicHazard:1.0")) 
                    throw org.omg.CosTransactions.HeuristicHazardHelper.read(_userEx.input);
                // Undeclared ids become UNKNOWN with the id as message and leave the loop without
                // a retry.
                throw new org.omg.CORBA.UNKNOWN(_userEx.type);
            }
            catch (org.omg.CORBA.TRANSIENT _transEx) {
                // transient failures are retried, up to ten attempts in total
                if (_attempt != 10) {
                    _attempt++;
                    continue;
                }
                throw _transEx;
            }
            finally {
                // Also runs on continue, so a request from a failed attempt is closed before the
                // next one is created.
                if (_req != null)
                    _req.close();
            }
        }
    }

    public void rollback()
        throws HeuristicCommit,
               HeuristicMixed,
               HeuristicHazard {
        int _attempt = 1;
        while (true) {
            com.sybase.CORBA._Request _req = null;
            try {
                {
                    _req = __request("rollback");
                    _req.invoke();
                }
                return;
            }
            catch (com.sybase.CORBA.UserException _userEx) {
                // Decoding reads from the exception's stream, so it has to happen before finally
                // closes the request; throwing from inside the catch keeps that order.
                if (_userEx.type.equals("IDL:omg.org/CosTransactions/HeuristicCommit:1.0")) 
                    throw org.omg.CosTransactions.HeuristicCommitHelper.read(_userEx.input);
                if (_userEx.type.equals("IDL:omg.org/CosTransactions/HeuristicMixed:1.0")) 
                    throw org.omg.CosTransactions.HeuristicMixedHelper.read(_userEx.input);
                if (_userEx.type.equals("IDL:omg.org/CosTransactions/HeuristicHazard:1.0")) 
                    throw org.omg.CosTransactions.HeuristicHazardHelper.read(_userEx.input);
                throw new org.omg.CORBA.UNKNOWN(_userEx.type);
            }
            catch (org.omg.CORBA.TRANSIENT _transEx) {
                // transient failures are retried, up to ten attempts in total
                if (_attempt != 10) {
                    _attempt++;
                    continue;
                }
                throw _transEx;
            }
            finally {
                if (_req != null)
                    _req.close();
            }
        }
    }

    public void commit()
        throws NotPrepared,
               HeuristicRollback,
               HeuristicMixed,
               HeuristicHazard {
        int _attempt = 1;
        while (true) {
            com.sybase.CORBA._Request _req = null;
            try {
                {
                    _req = __request("commit");
                    _req.invoke();
                }
                return;
            }
            catch (com.sybase.CORBA.UserException _userEx) {
                // Four ids are declared for commit. A match rebuilds that exception from the
                // reply, and anything else falls through to UNKNOWN.
                if (_userEx.type.equals("IDL:omg.org/CosTransactions/NotPrepared:1.0")) 
                    throw org.omg.CosTransactions.NotPreparedHelper.read(_userEx.input);
                if (_userEx.type.equals("IDL:omg.org/CosTransactions/HeuristicRollback:1.0")) 
                    throw org.omg.CosTransactions.HeuristicRollbackHelper.read(_userEx.input);
                if (_userEx.type.equals("IDL:omg.org/CosTransactions/HeuristicMixed:1.0")) 
                    throw org.omg.CosTransactions.HeuristicMixedHelper.read(_userEx.input);
                if (_userEx.type.equals("IDL:omg.org/CosTransactions/HeuristicHazard:1.0")) 
                    throw org.omg.CosTransactions.HeuristicHazardHelper.read(_userEx.input);
                throw new org.omg.CORBA.UNKNOWN(_userEx.type);
            }
            catch (org.omg.CORBA.TRANSIENT _transEx) {
                // transient failures are retried, up to ten attempts in total
                if (_attempt != 10) {
                    _attempt++;
                    continue;
                }
                throw _transEx;
            }
            finally {
                if (_req != null)
                    _req.close();
            }
        }
    }

    public void commit_one_phase()
        throws HeuristicHazard {
        int _attempt = 1;
        while (true) {
            com.sybase.CORBA._Request _req = null;
            try {
                {
                    _req = __request("commit_one_phase");
                    _req.invoke();
                }
                return;
            }
            catch (com.sybase.CORBA.UserException _userEx) {
                // HeuristicHazard is the only user exception the one-phase commit declares.
                if (_userEx.type.equals("IDL:omg.org/CosTransactions/HeuristicHazard:1.0")) 
                    throw org.omg.CosTransactions.HeuristicHazardHelper.read(_userEx.input);
                throw new org.omg.CORBA.UNKNOWN(_userEx.type);
            }
            catch (org.omg.CORBA.TRANSIENT _transEx) {
                // transient failures are retried, up to ten attempts in total
                if (_attempt != 10) {
                    _attempt++;
                    continue;
                }
                throw _transEx;
            }
            finally {
                if (_req != null)
                    _req.close();
            }
        }
    }

    public void forget() {
        int _attempt = 1;
        while (true) {
            com.sybase.CORBA._Request _req = null;
            try {
                {
                    _req = __request("forget");
                    _req.invoke();
                }
                return;
            }
            catch (com.sybase.CORBA.UserException _userEx) {
                // forget has no declared user exceptions, so every user exception reply becomes
                // UNKNOWN.
                throw new org.omg.CORBA.UNKNOWN(_userEx.type);
            }
            catch (org.omg.CORBA.TRANSIENT _transEx) {
                // transient failures are retried, up to ten attempts in total
                if (_attempt != 10) {
                    _attempt++;
                    continue;
                }
                throw _transEx;
            }
            finally {
                if (_req != null)
                    _req.close();
            }
        }
    }

    /**
     * Sends the parent coordinator as the single argument. No user exceptions are declared, so the
     * caller sees only UNKNOWN, a TRANSIENT after ten attempts, or another exception that escapes
     * the loop.
     */
    public void commit_subtransaction(Coordinator parent) {
        int _attempt = 1;
        while (true) {
            com.sybase.CORBA._Request _req = null;
            try {
                {
                    _req = __request("commit_subtransaction");
                    // The argument is marshaled after the request is created and before invoke. On
                    // a retry a new request is built and parent is written again, so the argument
                    // is never missing from a resent request.
                    CoordinatorHelper.write(_req.getOutputStream(), parent);
                    _req.invoke();
                }
                return;
            }
            catch (com.sybase.CORBA.UserException _userEx) {
                // Any user exception reply is turned into UNKNOWN carrying the reported id.
                throw new org.omg.CORBA.UNKNOWN(_userEx.type);
            }
            catch (org.omg.CORBA.TRANSIENT _transEx) {
                // transient failures are retried, up to ten attempts in total
                if (_attempt != 10) {
                    _attempt++;
                    continue;
                }
                throw _transEx;
            }
            finally {
                if (_req != null)
                    _req.close();
            }
        }
    }

    /**
     * Takes no arguments and returns nothing; like forget, it turns any user exception reply into
     * UNKNOWN and retries TRANSIENT.
     */
    public void rollback_subtransaction() {
        int _attempt = 1;
        while (true) {
            com.sybase.CORBA._Request _req = null;
            try {
                {
                    _req = __request("rollback_subtransaction");
                    _req.invoke();
                }
                return;
            }
            catch (com.sybase.CORBA.UserException _userEx) {
                // No user exceptions are declared for this operation, so the id is reported only
                // through UNKNOWN.
                throw new org.omg.CORBA.UNKNOWN(_userEx.type);
            }
            catch (org.omg.CORBA.TRANSIENT _transEx) {
                // transient failures are retried, up to ten attempts in total
                if (_attempt != 10) {
                    _attempt++;
                    continue;
                }
                throw _transEx;
            }
            finally {
                // Closes each attempt's request, including the last one when the tenth TRANSIENT
                // is rethrown.
                if (_req != null)
                    _req.close();
            }
        }
    }

} // class _st_SubtransactionAwareResource
