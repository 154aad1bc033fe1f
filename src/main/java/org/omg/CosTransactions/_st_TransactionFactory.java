/*
 * Client-side proxy that asks a remote factory for a transaction Control, either a new one with a
 * timeout or one rebuilt from a propagation context. Both methods send one request per attempt,
 * read the returned reference from the reply, and close the request in finally. They retry
 * TRANSIENT failures for up to ten attempts in total and turn any user exception into UNKNOWN with
 * its repository id.
 */
package org.omg.CosTransactions;

class _st_TransactionFactory
  extends com.sybase.CORBA.ObjectRef
  implements org.omg.CosTransactions.TransactionFactory  
{
    _st_TransactionFactory(com.sybase.CORBA.ObjectRef r) { super("IDL:omg.org/CosTransactions/TransactionFactory:1.0", r); }
    
    public org.omg.CosTransactions.Control create(int time_out)
    {
        org.omg.CORBA.TRANSIENT transient_ex_valuetype = null;
        int attempt_valuetype = 1;
        
        // a TRANSIENT failure is retried; the tenth one is thrown
        do {
            com.sybase.CORBA._Request req_valuetype = null;
            try {
                req_valuetype = __request("create");
                
                // The timeout is sent as an unsigned 32-bit value taken from the int's bits, so a
                // negative argument such as -1 goes out as 4294967295.
                req_valuetype.getOutputStream().write_ulong(time_out);
                
                req_valuetype.invoke();
                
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
            attempt_valuetype++;
        } while (true);
    }
    public org.omg.CosTransactions.Control recreate(org.omg.CosTransactions.PropagationContext ctx)
    {
        org.omg.CORBA.TRANSIENT transient_ex_valuetype = null;
        int attempt_valuetype = 1;
        
        // a TRANSIENT failure is retried; the tenth one is thrown
        do {
            com.sybase.CORBA._Request req_valuetype = null;
            try {
                req_valuetype = __request("recreate");
                
                // The whole context struct is marshalled by its helper and rewritten on each
                // retry, since every attempt starts from an empty request.
                org.omg.CosTransactions.PropagationContextHelper.write(req_valuetype.getOutputStream(), ctx);
                
                req_valuetype.invoke();
                
                // Both operations return a Control, and both read it through the same helper.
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
            attempt_valuetype++;
        } while (true);
    }

}
