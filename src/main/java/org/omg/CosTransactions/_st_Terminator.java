/*
 * Client-side proxy for ending a transaction remotely: it reads or sets the controlling reference
 * through the attribute accessors _get_ctrl and _set_ctrl, and sends commit or rollback. Every
 * method builds a new request per attempt, marshals its arguments, invokes, unmarshals any result,
 * and closes the request in finally. TRANSIENT failures are retried for up to ten attempts in
 * total, and other system exceptions propagate at once. Only commit maps server user exceptions
 * back to its declared types; the other methods turn them into UNKNOWN.
 */
package org.omg.CosTransactions;

class _st_Terminator
  extends com.sybase.CORBA.ObjectRef
  implements org.omg.CosTransactions.Terminator  
{
    /**
     * Passes the Terminator repository id and the wrapped reference to the base reference class.
     */
    _st_Terminator(com.sybase.CORBA.ObjectRef r) { super("IDL:omg.org/CosTransactions/Terminator:1.0", r); }
    
    public org.omg.CosTransactions.Control ctrl()
    {
        org.omg.CORBA.TRANSIENT transient_ex_valuetype = null;
        int attempt_valuetype = 1;
        
        // a TRANSIENT failure is retried; the tenth one is thrown
        do {
            com.sybase.CORBA._Request req_valuetype = null;
            try {
                // Attribute reads go out under the attribute name prefixed with _get_, because IDL
                // attributes have no operation of their own.
                req_valuetype = __request("_get_ctrl");
                
                req_valuetype.invoke();
                
                // The reply is unmarshalled inside the try, before finally closes the request that
                // owns the input stream.
                return org.omg.CosTransactions.ControlHelper.read(req_valuetype.getInputStream());
            }
            catch (org.omg.CORBA.TRANSIENT ex) {
                transient_ex_valuetype = ex;
            }
            catch (com.sybase.CORBA.UserException ex) {
                throw new org.omg.CORBA.UNKNOWN(ex.type);
            }
            finally {
                if (req_valuetype != null)
                    req_valuetype.close();
            }
            
            if (attempt_valuetype == 10)
                throw transient_ex_valuetype;
            // The counter is raised after the check, so attempts 1 through 9 loop again and
            // attempt 10 rethrows, which means at most ten invocations are made.
            attempt_valuetype++;
        } while (true);
    }
    public void ctrl(org.omg.CosTransactions.Control _arg)
    {
        org.omg.CORBA.TRANSIENT transient_ex_valuetype = null;
        int attempt_valuetype = 1;
        
        // a TRANSIENT failure is retried; the tenth one is thrown
        do {
            com.sybase.CORBA._Request req_valuetype = null;
            try {
                // The write accessor carries the new reference as its only argument and reads no
                // reply body.
                req_valuetype = __request("_set_ctrl");
                
                org.omg.CosTransactions.ControlHelper.write(req_valuetype.getOutputStream(), _arg);
                
                req_valuetype.invoke();
                
                return;
            }
            catch (org.omg.CORBA.TRANSIENT ex) {
                transient_ex_valuetype = ex;
            }
            catch (com.sybase.CORBA.UserException ex) {
                throw new org.omg.CORBA.UNKNOWN(ex.type);
            }
            finally {
                if (req_valuetype != null)
                    req_valuetype.close();
            }
            
            if (attempt_valuetype == 10)
                throw transient_ex_valuetype;
            attempt_valuetype++;
        } while (true);
    }
    public void commit(boolean report_heuristics)
        throws org.omg.CosTransactions.HeuristicMixed, 
            org.omg.CosTransactions.HeuristicHazard, 
            org.omg.CosTransactions.TransactionRolledBack
    {
        org.omg.CORBA.TRANSIENT transient_ex_valuetype = null;
        int attempt_valuetype = 1;
        
        // a TRANSIENT failure is retried; the tenth one is thrown
        do {
            com.sybase.CORBA._Request req_valuetype = null;
            try {
                req_valuetype = __request("commit");
                
                // report_heuristics travels as a single boolean and is rewritten on every attempt,
                // since each retry uses a new request.
                req_valuetype.getOutputStream().write_boolean(report_heuristics);
                
                req_valuetype.invoke();
                
                return;
            }
            catch (org.omg.CORBA.TRANSIENT ex) {
                transient_ex_valuetype = ex;
            }
            catch (com.sybase.CORBA.UserException ex) {
                // the exception body is read before the request is closed
                if (ex.type.equals("IDL:omg.org/CosTransactions/HeuristicMixed:1.0"))
                    throw org.omg.CosTransactions.HeuristicMixedHelper.read(ex.input);
                // Each declared exception is recognised by its repository id and rebuilt from the
                // reply body with its helper; an id that matches none of the three falls through
                // to UNKNOWN.
                if (ex.type.equals("IDL:omg.org/CosTransactions/HeuristicHazard:1.0"))
                    throw org.omg.CosTransactions.HeuristicHazardHelper.read(ex.input);
                if (ex.type.equals("IDL:omg.org/CosTransactions/TransactionRolledBack:1.0"))
                    throw org.omg.CosTransactions.TransactionRolledBackHelper.read(ex.input);
                throw new org.omg.CORBA.UNKNOWN(ex.type);
            }
            finally {
                if (req_valuetype != null)
                    req_valuetype.close();
            }
            
            if (attempt_valuetype == 10)
                throw transient_ex_valuetype;
            attempt_valuetype++;
        } while (true);
    }
    public void rollback()
    {
        org.omg.CORBA.TRANSIENT transient_ex_valuetype = null;
        int attempt_valuetype = 1;
        
        // a TRANSIENT failure is retried; the tenth one is thrown
        do {
            com.sybase.CORBA._Request req_valuetype = null;
            try {
                // rollback declares no user exceptions, so any that the server reports surfaces as
                // UNKNOWN with its id.
                req_valuetype = __request("rollback");
                
                req_valuetype.invoke();
                
                return;
            }
            catch (org.omg.CORBA.TRANSIENT ex) {
                transient_ex_valuetype = ex;
            }
            catch (com.sybase.CORBA.UserException ex) {
                throw new org.omg.CORBA.UNKNOWN(ex.type);
            }
            finally {
                if (req_valuetype != null)
                    req_valuetype.close();
            }
            
            if (attempt_valuetype == 10)
                throw transient_ex_valuetype;
            attempt_valuetype++;
        } while (true);
    }

}
