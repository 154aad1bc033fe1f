/*
 * Client-side proxy for MessageSender with two remote operations, send and remove, each sent as a
 * request named after the operation. Both use the same loop: TRANSIENT failures restart with a
 * fresh request for up to ten attempts, user exceptions are rethrown as org.omg.CORBA.UNKNOWN with
 * their type, and finally closes the request on every path.
 */
package com.sybase.CORBA.cts;

/**
 * IDL Interface <code>MessageSender</code>.
 */
class _st_MessageSender
   extends com.sybase.CORBA.ObjectRef implements MessageSender
{
   _st_MessageSender(com.sybase.CORBA.ObjectRef ref) 
   { 
      super("IDL:CtsComponentsInternal/MessageSender:1.0", ref); 
   }


   /**
    * Translation of operation <code>send</code>.
    * @param name the name of the consuming component or queue implementation
    * @param data the data to send
    */
   public void send(String name, CtsComponents.Message data)
   {	 
      for (int interceptAttempt = 1; true; ++interceptAttempt) {
         com.sybase.CORBA._Request _r = null;
         try {
            _r = __request("send");

            org.omg.CORBA.portable.OutputStream _os = _r.getOutputStream();
            // The name is written before the message because the receiver reads the arguments in
            // their declared order.
            _os.write_string(name);
            CtsComponents.MessageHelper.write(_os, data);
            _r.invoke();
            return;
         }
           
         catch (org.omg.CORBA.TRANSIENT x) {
               if (interceptAttempt == 10)
                  throw x;
               continue;
            }   
          catch (com.sybase.CORBA.UserException  _x) {
            throw new org.omg.CORBA.UNKNOWN(_x.type);
         }
         finally {
            if (_r != null)
               _r.close(); 
            _r = null;
         }
      } 

   } 
   
   /**
    * Translation of operation <code>remove</code>.
    */
   public void remove()
   {	 
      for (int interceptAttempt = 1; true; ++interceptAttempt) {
        
            com.sybase.CORBA._Request _r = null;
            try {
               _r = __request("remove");

               _r.invoke();
               return;
            }
          
            catch (org.omg.CORBA.TRANSIENT x) {
               // On the tenth attempt the TRANSIENT from the last try is rethrown; earlier ones
               // reach continue and get a new request.
               if (interceptAttempt == 10)
                  throw x;
               continue;
            }
         catch (com.sybase.CORBA.UserException  _x) {
            throw new org.omg.CORBA.UNKNOWN(_x.type);
         }
          finally {
            if (_r != null)
               _r.close(); 
            _r = null;
         }
      } 

   } 
   
}
