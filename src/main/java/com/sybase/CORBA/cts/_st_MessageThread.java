/*
 * Client-side proxy for MessageThread offering init and run, each a remote request named after its
 * operation. It uses the same ten-attempt loop as the other proxies: TRANSIENT restarts with a new
 * request, user exceptions become org.omg.CORBA.UNKNOWN, and finally closes every request.
 */
package com.sybase.CORBA.cts;

/**
 * IDL Interface <code>MessageThread</code>.
 */
class _st_MessageThread
   extends com.sybase.CORBA.ObjectRef implements MessageThread
{
   _st_MessageThread(com.sybase.CORBA.ObjectRef ref) 
   { 
      super("IDL:CtsComponentsInternal/MessageThread:1.0", ref); 
   }

   
   /**
    * Translation of operation <code>init</code>.
    * @param update URI to contact Manager for updates
    * @param create URI to return to Manager with status
    */
   public void init(String update, String create)
   {	 
      for (int interceptAttempt = 1; true; ++interceptAttempt) {
        
            com.sybase.CORBA._Request _r = null;
            try {
               _r = __request("init");

               org.omg.CORBA.portable.OutputStream _os = _r.getOutputStream();
               // The two strings go out as update and then create; swapping these lines would hand
               // the receiver each other's value, since the arguments are read by position.
               _os.write_string(update);
               _os.write_string(create);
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
    * Translation of operation <code>run</code>.
    */
   public void run()
   {	 
      // run sends no arguments and expects no reply data, so a normal return from invoke is the
      // whole result.
      for (int interceptAttempt = 1; true; ++interceptAttempt) {
        
            com.sybase.CORBA._Request _r = null;
            try {
               _r = __request("run");

               _r.invoke();
               return;
            }
          
            catch (org.omg.CORBA.TRANSIENT x) {
               if (interceptAttempt == 10)
                  throw x;
               continue;
            }
         catch (com.sybase.CORBA.UserException  _x) {
            // Any other exception, including other system exceptions, propagates unchanged after
            // finally closes the request.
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
