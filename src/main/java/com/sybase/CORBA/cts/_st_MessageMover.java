/*
 * Client stub that sends move and remove calls to a remote MessageMover object through the
 * ObjectRef request machinery. Each method opens a named request and marshals its arguments in a
 * fixed order. It then invokes the request and always closes it. A TRANSIENT failure causes a
 * retry, up to ten attempts in total, and a user exception comes back as UNKNOWN.
 */
package com.sybase.CORBA.cts;

class _st_MessageMover extends com.sybase.CORBA.ObjectRef
    implements MessageMover
{
    _st_MessageMover(com.sybase.CORBA.ObjectRef ref)
    {
        super("IDL:CtsComponentsInternal/MessageMover:1.0", ref);
    }

    
    public void move(String dest, CtsComponents.Message msg, String reason)
    {
        // Retry loop: the counter starts at 1, so TRANSIENT failures on attempts 1 through 9 loop
        // again, and the one on attempt 10 is rethrown.
        for (int i = 1; ; i++) { 
            com.sybase.CORBA._Request req = null;
            try {
                req = __request("move");
                org.omg.CORBA.portable.OutputStream out = req.getOutputStream();
                // The write order dest, msg, reason must match the order in which the server reads
                // the arguments.
                out.write_string(dest);
                CtsComponents.MessageHelper.write(out,msg);
                out.write_string(reason);
                req.invoke();
                return;
            } catch (org.omg.CORBA.TRANSIENT ex) {
                if (i == 10)
                    throw ex;
            } catch (com.sybase.CORBA.UserException ex) {
                // The user exception is not declared on this interface, so it is wrapped as
                // UNKNOWN carrying its type string.
                throw new org.omg.CORBA.UNKNOWN(ex.type);
            } finally {
                // The request is closed after every attempt, including one that fails and is
                // retried, so no request stays open across the loop.
                if (req != null)
                    req.close();
            } 
        }
    }
    /**
     * Same retry pattern as move, but the request carries no arguments.
     */
    public void remove()
    {
        for (int i = 1; ; i++) { 
            com.sybase.CORBA._Request req = null;
            try {
                req = __request("remove");
                req.invoke();
                return;
            } catch (org.omg.CORBA.TRANSIENT ex) {
                if (i == 10)
                    throw ex;
            } catch (com.sybase.CORBA.UserException ex) {
                throw new org.omg.CORBA.UNKNOWN(ex.type);
            } finally {
                if (req != null)
                    req.close();
            } 
        }
    }
}
