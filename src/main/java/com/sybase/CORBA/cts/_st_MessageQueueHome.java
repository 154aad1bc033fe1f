/*
 * Client stub whose create asks a remote message-queue home for a MessageQueueObject. The request
 * carries an application name, a process id and a signature byte array, written in that order. It
 * returns the decoded reference. It shares the other stubs' ten-attempt retry on TRANSIENT, the
 * mapping of user exceptions to UNKNOWN, and the per-attempt close.
 */
package com.sybase.CORBA.cts;

class _st_MessageQueueHome extends com.sybase.CORBA.ObjectRef
    implements MessageQueueHome
{
    _st_MessageQueueHome(com.sybase.CORBA.ObjectRef ref)
    {
        super("IDL:CtsComponentsInternal/MessageQueueHome:1.0", ref);
    }

    
    public MessageQueueObject create(String appName,
                                     int pid,
                                     byte[] signature)
    {
        for (int i = 1; ; i++) { 
            com.sybase.CORBA._Request req = null;
            try {
                req = __request("create");
                org.omg.CORBA.portable.OutputStream out = req.getOutputStream();
                out.write_string(appName);
                // pid is sent as a 32-bit IDL long.
                out.write_long(pid);
                // The signature bytes are marshalled by BCD.BinaryHelper, so the server must
                // decode them with the matching type.
                BCD.BinaryHelper.write(out,signature);
                req.invoke();
                org.omg.CORBA.portable.InputStream in = req.getInputStream();
                MessageQueueObject _result = MessageQueueObjectHelper.read(in);
                return _result;
            } catch (org.omg.CORBA.TRANSIENT ex) {
                // Each retry rebuilds the request and writes all three arguments again, because
                // the earlier request was closed in finally.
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
