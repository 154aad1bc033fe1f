/*
 * Client stub whose create asks a remote MessageMover home for a new MessageMover reference. It
 * retries TRANSIENT failures up to ten attempts in total and turns user exceptions into UNKNOWN.
 * It closes each request after the reply is read.
 */
package com.sybase.CORBA.cts;

class _st_MessageMoverHome extends com.sybase.CORBA.ObjectRef
    implements MessageMoverHome
{
    _st_MessageMoverHome(com.sybase.CORBA.ObjectRef ref)
    {
        super("IDL:CtsComponentsInternal/MessageMoverHome:1.0", ref);
    }

    
    public MessageMover create()
    {
        for (int i = 1; ; i++) { 
            com.sybase.CORBA._Request req = null;
            try {
                req = __request("create");
                req.invoke();
                // The reply stream is read only after invoke succeeds.
                org.omg.CORBA.portable.InputStream in = req.getInputStream();
                // The helper decodes the returned object reference before the finally block closes
                // the request.
                MessageMover _result = MessageMoverHelper.read(in);
                return _result;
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
