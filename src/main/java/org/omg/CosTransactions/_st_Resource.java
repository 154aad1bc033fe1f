/*
 * Client-side CORBA stub for the transaction Resource interface: each method names a remote
 * operation, sends it through the ObjectRef base class, and turns the reply into a Java return
 * value or exception. Every method runs the same loop: build a fresh request, invoke it, decode
 * any result, and close the request in finally on every exit path. User exceptions are matched by
 * repository id to typed exceptions, and TRANSIENT system exceptions restart the loop until the
 * attempt count runs out.
 */
package org.omg.CosTransactions;

/**
 * Package-private, so only code in this package can wrap an existing object reference in this
 * stub.
 */
class _st_Resource extends com.sybase.CORBA.ObjectRef implements Resource {

    _st_Resource(com.sybase.CORBA.ObjectRef ref) {
        // Hands the base class this interface's repository id together with the reference being
        // wrapped.
        super("IDL:omg.org/CosTransactions/Resource:1.0", ref);
    }


    public Vote prepare()
        throws HeuristicMixed,
               HeuristicHazard {
        // Attempts are counted from 1. A TRANSIENT on attempts 1 to 9 bumps the count and loops,
        // so the tenth TRANSIENT is rethrown; for example, nine TRANSIENTs followed by a good
        // reply still return normally.
        int _attempt = 1;
        while (true) {
            // Reset to null on each pass so that finally closes only the request from this
            // attempt, and skips closing if __request itself threw.
            com.sybase.CORBA._Request _req = null;
            try {
                {
                    org.omg.CosTransactions.Vote _result;
                    _req = __request("prepare");
                    _req.invoke();
                    // The vote is decoded before the return completes, so finally closes the
                    // request only after the reply stream has been read.
                    _result = org.omg.CosTransactions.VoteHelper.read(_req.getInputStream());
                    return _result;
                }
            }

            catch (com.sybase.CORBA.UserException _userEx) {
                // Repository ids are compared exactly, version suffix included; the typed
                // exception is decoded from the exception's input before finally closes the
                // request.
                if (_userEx.type.equals("IDL:omg.org/CosTransactions/HeuristicMixed:1.0")) 
                    throw org.omg.CosTransactions.HeuristicMixedHelper.read(_userEx.input);
                if (_userEx.type.equals("IDL:omg.org/CosTransactions/HeuristicHazard:1.0")) 
                    throw org.omg.CosTransactions.HeuristicHazardHelper.read(_userEx.input);
                // Any id not declared for this operation becomes UNKNOWN with the id as its
                // message. Exceptions thrown here are not caught by the TRANSIENT handler below,
                // so they are never retried.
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
                // Runs on return, on throw and on continue, so each failed attempt closes its own
                // request before the next one is built.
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
                // Same mapping as prepare, with HeuristicCommit added; rollback returns nothing,
                // so a completed invoke is the whole result.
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
                // The four ids are distinct strings, so the order of these tests never changes
                // which exception is thrown.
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
                // HeuristicHazard is the only user exception the one-phase commit declares; every
                // other id ends up as UNKNOWN.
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
                // forget declares no user exceptions, so any user exception reply is reported as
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

} // class _st_Resource
