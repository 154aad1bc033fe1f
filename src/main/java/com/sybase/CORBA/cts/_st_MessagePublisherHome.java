/*
 * Client stub whose create gets a new MessagePublisher reference from the remote home object. It
 * retries TRANSIENT failures up to ten attempts, maps user exceptions to UNKNOWN, and closes each
 * request in finally.
 */
package com.sybase.CORBA.cts;

class _st_MessagePublisherHome extends com.sybase.CORBA.ObjectRef
    implements MessagePublisherHome
{
    _st_MessagePublisherHome(com.sybase.CORBA.ObjectRef ref)
    {
        super("IDL:CtsComponentsInternal/MessagePublisherHome:1.0", ref);
    }

    
    public MessagePublisher create()
    {
        for (int i = 1; ; i++) { 
            com.sybase.CORBA._Request req = null;
            try {
                req = __request("create");
                req.invoke();
                // The result is read from the reply only after invoke returns without throwing.
                org.omg.CORBA.portable.InputStream in = req.getInputStream();
                MessagePublisher _result = MessagePublisherHelper.read(in);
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
