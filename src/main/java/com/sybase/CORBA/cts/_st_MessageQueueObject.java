/*
 * Client-side proxy for the MessageQueueObject interface: each method turns one Java call into a
 * remote request named after the operation, writes its arguments in parameter order, invokes it
 * and decodes any result. Every method runs the same loop. A TRANSIENT failure starts a fresh
 * request, up to ten attempts in all, while a com.sybase.CORBA.UserException is rethrown as
 * org.omg.CORBA.UNKNOWN carrying its type. The methods share no state beyond the inherited object
 * reference, and the finally block closes each request before the next attempt or the return.
 */
package com.sybase.CORBA.cts;

/**
 * IDL Interface <code>MessageQueueObject</code>.
 */
class _st_MessageQueueObject
   extends com.sybase.CORBA.ObjectRef implements MessageQueueObject
{
   /**
    * Only code in this package can wrap an existing ObjectRef; the string is the repository ID of
    * the interface this proxy stands for, passed to the base class along with the reference.
    */
   _st_MessageQueueObject(com.sybase.CORBA.ObjectRef ref) 
   { 
      super("IDL:CtsComponentsInternal/MessageQueueObject:1.0", ref); 
   }


   /**
    * Translation of operation <code>close</code>.
    */
   public void close()
   {	 
      // The attempt count starts at 1, so attempts 1 to 9 that end in TRANSIENT loop again and the
      // tenth rethrows; the loop exits only by return or throw.
      for (int interceptAttempt = 1; true; ++interceptAttempt) {
        
            com.sybase.CORBA._Request _r = null;
            try {
               // A new request is built on each attempt, since the previous one was already closed
               // in finally.
               _r = __request("close");

               _r.invoke();
               return;
            }
          
            catch (org.omg.CORBA.TRANSIENT x) {
               if (interceptAttempt == 10)
                  throw x;
               continue;
            }
         catch (com.sybase.CORBA.UserException  _x) {
            // The user exception's type string is kept in the UNKNOWN so callers can still see
            // which exception the server raised.
            throw new org.omg.CORBA.UNKNOWN(_x.type);
         }
          finally {
            // Runs on return, rethrow and continue alike, so every attempt releases its request;
            // the null check covers a failure inside __request before _r was assigned.
            if (_r != null)
               _r.close(); 
            _r = null;
         }
      } 

   } 

   /**
    * Translation of operation <code>list</code>.
    * @param id identifies the consuming component or queue implementation
    * @param startKey the key for the first message to be returned
    * @param size number of messages to receive
    * @return a list of message data
    */
   public CtsComponents.Message[] list(String id, CtsComponents.MessageKey startKey, int size)
   {	 
      // Same retry loop as close; here the three arguments must be written in the order the
      // operation declares them, id, startKey, then size, because the receiver reads them back by
      // position.
      for (int interceptAttempt = 1; true; ++interceptAttempt) {
         org.omg.CORBA.portable.InputStream _is = null;
         com.sybase.CORBA._Request _r = null;
         try {
            _r = __request("list");

            org.omg.CORBA.portable.OutputStream _os = _r.getOutputStream();
            _os.write_string(id);
            CtsComponents.MessageKeyHelper.write(_os, startKey);
            // size goes out as a CORBA long, a 32-bit signed value that matches the Java int.
            _os.write_long(size);
            _r.invoke();
            _is = _r.getInputStream();
            // The reply is decoded as a message sequence; this return inside try still passes
            // through finally, which closes the request after the read.
            return CtsComponents.MessageSeqHelper.read(_is);            
         }
            catch (com.sybase.CORBA.UserException  _x) {
            throw new org.omg.CORBA.UNKNOWN(_x.type);
         }   
         catch (org.omg.CORBA.TRANSIENT x) {
               if (interceptAttempt == 10)
                  throw x;
               continue;
            }   
         finally {
            if (_r != null)
               _r.close(); 
            _r = null;
         }
      } 

   } 

   /**
    * Translation of operation <code>recover</code>.
    */
   public void recover()
   {	 
      for (int interceptAttempt = 1; true; ++interceptAttempt) {
        
            com.sybase.CORBA._Request _r = null;
            try {
               _r = __request("recover");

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
    * Translation of operation <code>getPrimaryKey</code>.
    * @return the primary key
    */
   public MessageQueueKey getPrimaryKey()
   {	 
      for (int interceptAttempt = 1; true; ++interceptAttempt) {
        
            org.omg.CORBA.portable.InputStream _is = null;
            com.sybase.CORBA._Request _r = null;
            try {
               _r = __request("getPrimaryKey");

               _r.invoke();
               
               _is = _r.getInputStream();
               return MessageQueueKeyHelper.read(_is);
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
    * Translation of operation <code>acknowledge</code>.
    * @param primaryKey the message's primary key
    */
   public void acknowledge(CtsComponents.MessageKey primaryKey)
   {	 
      for (int interceptAttempt = 1; true; ++interceptAttempt) {
         com.sybase.CORBA._Request _r = null;
         try {
            _r = __request("acknowledge");

            org.omg.CORBA.portable.OutputStream _os = _r.getOutputStream();
            // Only the key is sent and nothing is read back, so success means invoke returned
            // without throwing.
            CtsComponents.MessageKeyHelper.write(_os, primaryKey);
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
    * Translation of operation <code>receive</code>.
    * @param size maximum number of messages to receive
    * @param ms number of milliseconds to check for messages
    * @return array of received data
    */
   public CtsComponents.Message[] receive(int size, int ms)
   {	 
      for (int interceptAttempt = 1; true; ++interceptAttempt) {
        
            org.omg.CORBA.portable.InputStream _is = null;
            com.sybase.CORBA._Request _r = null;
            try {
               _r = __request("receive");

               org.omg.CORBA.portable.OutputStream _os = _r.getOutputStream();
               // size and ms are written as two CORBA longs in that order, the count first and
               // then the wait in milliseconds.
               _os.write_long(size);
               _os.write_long(ms);
               _r.invoke();
               
               _is = _r.getInputStream();
               return CtsComponents.MessageSeqHelper.read(_is);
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
