/*
 * Client-side proxy for MessageSenderHome whose one operation, create, asks the remote home for a
 * MessageSender and decodes the returned object reference. It retries on TRANSIENT for up to ten
 * attempts, turns user exceptions into org.omg.CORBA.UNKNOWN and closes each request in finally.
 */
package com.sybase.CORBA.cts;

/**
 * IDL Interface <code>MessageSenderHome</code>.
 */
class _st_MessageSenderHome
   extends com.sybase.CORBA.ObjectRef implements MessageSenderHome
{
   _st_MessageSenderHome(com.sybase.CORBA.ObjectRef ref) 
   { 
      super("IDL:CtsComponentsInternal/MessageSenderHome:1.0", ref); 
   }


   /**
    * Translation of operation <code>create</code>.
    * @return the MessageSender object reference
    */
   public MessageSender create()
   {	 
      for (int interceptAttempt = 1; true; ++interceptAttempt) {
        
            org.omg.CORBA.portable.InputStream _is = null;
            com.sybase.CORBA._Request _r = null;
            try {
               _r = __request("create");

               _r.invoke();
               
               _is = _r.getInputStream();
               // The reply holds an object reference, which MessageSenderHelper decodes before
               // finally closes the request.
               return MessageSenderHelper.read(_is);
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
 
   
}
