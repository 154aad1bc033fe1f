/*
 * Client-side proxy that forwards the two synchronization callbacks to a remote object by building
 * a request on the inherited object reference, marshalling any argument, and invoking it. Both
 * methods follow one pattern: a fresh request for each attempt, closed in finally whatever the
 * outcome, and up to ten attempts on TRANSIENT failures. Any user exception the server reports
 * becomes UNKNOWN carrying its repository id, since neither operation declares one.
 */
package org.omg.CosTransactions;

class _st_Synchronization
  extends com.sybase.CORBA.ObjectRef
  implements org.omg.CosTransactions.Synchronization  
{
    /**
     * Passes this interface's repository id and the wrapped reference to the base reference class.
     */
    _st_Synchronization(com.sybase.CORBA.ObjectRef r) { super("IDL:omg.org/CosTransactions/Synchronization:1.0", r); }
    
    public void before_completion()
    {
        org.omg.CORBA.TRANSIENT transient_ex_valuetype = null;
        int attempt_valuetype = 1;
        
        // a TRANSIENT failure is retried; the tenth one is thrown
        do {
            // Reset to null on each pass so that finally closes only a request actually created in
            // this attempt.
            com.sybase.CORBA._Request req_valuetype = null;
            try {
                req_valuetype = __request("before_completion");
                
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
    public void after_completion(org.omg.CosTransactions.Status status)
    {
        org.omg.CORBA.TRANSIENT transient_ex_valuetype = null;
        int attempt_valuetype = 1;
        
        // a TRANSIENT failure is retried; the tenth one is thrown
        do {
            com.sybase.CORBA._Request req_valuetype = null;
            try {
                req_valuetype = __request("after_completion");
                
                // The status is written again on every attempt because each retry starts from a
                // new request with an empty body.
                org.omg.CosTransactions.StatusHelper.write(req_valuetype.getOutputStream(), status);
                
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
