/*
 * Client stub that sends publish and remove calls to a remote MessagePublisher. Each call marshals
 * its arguments in order and invokes the request, closing it every time. A TRANSIENT failure is
 * retried until the tenth attempt, which rethrows it. A user exception becomes UNKNOWN with its
 * type.
 */
package com.sybase.CORBA.cts;

class _st_MessagePublisher extends com.sybase.CORBA.ObjectRef
    implements MessagePublisher
{
    _st_MessagePublisher(com.sybase.CORBA.ObjectRef ref)
    {
        super("IDL:CtsComponentsInternal/MessagePublisher:1.0", ref);
    }

    
    public void publish(String subject, CtsComponents.Message msg, int msgType)
    {
        for (int i = 1; ; i++) { 
            com.sybase.CORBA._Request req = null;
            try {
                req = __request("publish");
                org.omg.CORBA.portable.OutputStream out = req.getOutputStream();
                out.write_string(subject);
                CtsComponents.MessageHelper.write(out,msg);
                // msgType goes out as a 32-bit IDL long after subject and the message, which is
                // the order the receiver must read them in.
                out.write_long(msgType);
                req.invoke();
                return;
            } catch (org.omg.CORBA.TRANSIENT ex) {
                // An attempt count below 10 falls through to the next iteration; for example,
                // three TRANSIENT failures followed by a success make four requests in total.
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
    /**
     * Takes no arguments but follows the same retry, close and exception mapping as publish.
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
