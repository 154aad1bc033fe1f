/*
 * Client-side proxy for a remote object cache. Each method names a remote operation, writes its
 * arguments to the request's output stream, invokes it, and for find, get and getReply reads one
 * result back from the reply stream. All methods use the same retry pattern: a TRANSIENT failure
 * is retried up to ten attempts in total, a user exception is rethrown as UNKNOWN carrying its
 * type, and each attempt's request is closed in a finally block. Apart from the reference handed
 * to the constructor, no state is kept between calls.
 */
package com.sybase.CORBA.cts;

import CtsComponents.Message;
import CtsComponents.ObjectData;
import CtsComponents.StorageKey;

class _st_ObjectCacheSystem extends com.sybase.CORBA.ObjectRef implements ObjectCacheSystem
{

  public void init(String sfsServerAddr) 
  {
    
    // This counts attempts, not retries: with 10, the first nine TRANSIENT failures are retried
    // and the tenth is rethrown, so the server sees at most ten invocations.
    int maxtries=10;    
    com.sybase.CORBA._Request $req$ = null;   
    int ntries;
    // The loop test never turns false, because ntries stops at maxtries and that attempt rethrows;
    // the method leaves only by returning or throwing.
    for(ntries=1;ntries<=maxtries;){
      try {
        {
          // Clearing the reference first keeps the finally block from closing the previous
          // attempt's request a second time if __request throws.
          $req$ = null;
          $req$ = __request("init");
          
          org.omg.CORBA.portable.OutputStream out = $req$.getOutputStream();
          // Arguments must be written in the order the remote operation reads them.
          out.write_string(sfsServerAddr);
          $req$.invoke();

          return;
        }
      } // end try
      catch (org.omg.CORBA.TRANSIENT exc)
      {
         if (ntries!=maxtries)
         {
           ntries++;
         }
         else
         	 throw exc;
      }
      catch (com.sybase.CORBA.UserException exSW) {
        // The method declares no user exceptions, so one arriving here is surfaced as a system
        // exception tagged with the exception's type.
        throw new org.omg.CORBA.UNKNOWN(exSW.type);
      }
      finally {
        // This runs on return and on every failure, so each attempt's request is closed before the
        // loop retries or the method exits.
        if ($req$ != null) $req$.close();
      }
    }//end for
    
  } // end init


  public boolean find(StorageKey key1) 
  {
    
    int maxtries=10;    
    com.sybase.CORBA._Request $req$ = null;   
    int ntries;
    // leaves only by returning or by throwing once the retries are used up
    for(ntries=1;;){
      try {
        {
          $req$ = null;
          $req$ = __request("find");
          
          org.omg.CORBA.portable.OutputStream out = $req$.getOutputStream();
          CtsComponents.StorageKeyHelper.write(out, key1);
          $req$.invoke();
          
          // The result is read inside the try, so it is taken from the reply stream before the
          // finally block closes the request.
          boolean __r = $req$.getInputStream().read_boolean();
          
          return __r;
        }
      } // end try
      catch (org.omg.CORBA.TRANSIENT exc)
      {
         if (ntries!=maxtries)
         {
           ntries++;
         }
         else
         	 throw exc;
      }
      catch (com.sybase.CORBA.UserException exSW) {
        throw new org.omg.CORBA.UNKNOWN(exSW.type);
      }
      finally {
        if ($req$ != null) $req$.close();
      }
    }//end for
    
  } // end find


  public ObjectData get(StorageKey key, ObjectData ackData) 
  {
    
    int maxtries=10;    
    com.sybase.CORBA._Request $req$ = null;   
    int ntries;
    // leaves only by returning or by throwing once the retries are used up
    for(ntries=1;;){
      try {
        {
          $req$ = null;
          $req$ = __request("get");          
          org.omg.CORBA.portable.OutputStream out = $req$.getOutputStream(); 
          CtsComponents.StorageKeyHelper.write(out, key);
          // The ack data follows the key, matching the operation's parameter order.
          CtsComponents.ObjectDataHelper.write(out, ackData);
          $req$.invoke();
          
          // Decoding happens inside the try, so it completes before the request is closed.
          CtsComponents.ObjectData __r = CtsComponents.ObjectDataHelper.read($req$.getInputStream());
          
          return __r;
        }
      } // end try
      catch (org.omg.CORBA.TRANSIENT exc)
      {
         if (ntries!=maxtries)
         {
           ntries++;
         }
         else
         	 throw exc;
      }
      catch (com.sybase.CORBA.UserException exSW) {
        throw new org.omg.CORBA.UNKNOWN(exSW.type);
      }
      finally {
        if ($req$ != null) $req$.close();
      }
    }//end for
    
  } // end get


  public void put(StorageKey key, ObjectData value) 
  {
    int maxtries=10;    
    com.sybase.CORBA._Request $req$ = null;   
    int ntries;
    for(ntries=1;ntries<=maxtries;){
      try {
        {
          $req$ = null;
          $req$ = __request("put");          
          org.omg.CORBA.portable.OutputStream out = $req$.getOutputStream(); 
          CtsComponents.StorageKeyHelper.write(out, key);
          // The value follows the key; swapping these writes would misalign what the server reads.
          CtsComponents.ObjectDataHelper.write(out, value);
          $req$.invoke();

          return;
        }
      } // end try
      catch (org.omg.CORBA.TRANSIENT exc)
      {
         if (ntries!=maxtries)
         {
           ntries++;
         }
         else
         	 throw exc;
      }
      catch (com.sybase.CORBA.UserException exSW) {
        throw new org.omg.CORBA.UNKNOWN(exSW.type);
      }
      finally {
        if ($req$ != null) $req$.close();
      }
    }//end for
    
  } // end put


  public void remove(StorageKey key, ObjectData ackData) 
  {
    
    int maxtries=10;    
    com.sybase.CORBA._Request $req$ = null;   
    int ntries;
    for(ntries=1;ntries<=maxtries;){
      try {
        {
          $req$ = null;
          $req$ = __request("remove");          
          org.omg.CORBA.portable.OutputStream out = $req$.getOutputStream(); 
          CtsComponents.StorageKeyHelper.write(out, key);
          // The key is written first and the ack data second, the same order get uses.
          CtsComponents.ObjectDataHelper.write(out, ackData);
          $req$.invoke();

          return;
        }
      } // end try
      catch (org.omg.CORBA.TRANSIENT exc)
      {
         if (ntries!=maxtries)
         {
           ntries++;
         }
         else
         	 throw exc;
      }
      catch (com.sybase.CORBA.UserException exSW) {
        throw new org.omg.CORBA.UNKNOWN(exSW.type);
      }
      finally {
        if ($req$ != null) $req$.close();
      }
    }//end for
    
  } // end remove


  public ObjectData getReply(StorageKey key, String arsServerReply, ObjectData cacheListener) 
  {
    int maxtries=10;    
    com.sybase.CORBA._Request $req$ = null;   
    int ntries;
    // leaves only by returning or by throwing once the retries are used up
    for(ntries=1;;){
      try {
        {
          $req$ = null;
          $req$ = __request("getReply");          
          org.omg.CORBA.portable.OutputStream out = $req$.getOutputStream(); 
          CtsComponents.StorageKeyHelper.write(out, key);
          // The reply string sits between the key and the listener data; all three must keep this
          // order.
          out.write_string(arsServerReply);
          CtsComponents.ObjectDataHelper.write(out, cacheListener);
          $req$.invoke();
          
          // The returned object is read from the reply before the finally block closes the
          // request.
          CtsComponents.ObjectData __r = CtsComponents.ObjectDataHelper.read($req$.getInputStream());

          return __r;
        }
      } // end try
      catch (org.omg.CORBA.TRANSIENT exc)
      {
         if (ntries!=maxtries)
         {
           ntries++;
         }
         else
         	 throw exc;
      }
      catch (com.sybase.CORBA.UserException exSW) {
        throw new org.omg.CORBA.UNKNOWN(exSW.type);
      }
      finally {
        if ($req$ != null) $req$.close();
      }
    }//end for
    
  } // end getReply


  public void logReply(StorageKey key, String arsServerReply, ObjectData objectPurge) 
  {
    
    int maxtries=10;    
    com.sybase.CORBA._Request $req$ = null;   
    int ntries;
    for(ntries=1;ntries<=maxtries;){
      try {
        {
          $req$ = null;
          $req$ = __request("logReply");          
          org.omg.CORBA.portable.OutputStream out = $req$.getOutputStream(); 
          CtsComponents.StorageKeyHelper.write(out, key);
          // This mirrors getReply's argument order but expects no result.
          out.write_string(arsServerReply);
          CtsComponents.ObjectDataHelper.write(out, objectPurge);
          $req$.invoke();

          return;
        }
      } // end try
      catch (org.omg.CORBA.TRANSIENT exc)
      {
         if (ntries!=maxtries)
         {
           ntries++;
         }
         else
         	 throw exc;
      }
      catch (com.sybase.CORBA.UserException exSW) {
        throw new org.omg.CORBA.UNKNOWN(exSW.type);
      }
      finally {
        if ($req$ != null) $req$.close();
      }
    }//end for
    
  } // end logReply


  public void onMessage(Message msg) 
  {
    int maxtries=10;    
    com.sybase.CORBA._Request $req$ = null;   
    int ntries;
    for(ntries=1;ntries<=maxtries;){
      try {
        {
          $req$ = null;
          $req$ = __request("onMessage");          
          org.omg.CORBA.portable.OutputStream out = $req$.getOutputStream(); 
          // The message is the only argument, and nothing is read back.
          CtsComponents.MessageHelper.write(out, msg);
          $req$.invoke();

          return;
        }
      } // end try
      catch (org.omg.CORBA.TRANSIENT exc)
      {
         if (ntries!=maxtries)
         {
           ntries++;
         }
         else
         	 throw exc;
      }
      catch (com.sybase.CORBA.UserException exSW) {
        throw new org.omg.CORBA.UNKNOWN(exSW.type);
      }
      finally {
        if ($req$ != null) $req$.close();
      }
    }//end for
    
  } // end onMessage


  _st_ObjectCacheSystem(com.sybase.CORBA.ObjectRef $ref$)
  {
    // The interface's repository id is passed to the base class together with the existing
    // reference this stub wraps.
    super("IDL:CtsComponentsInternal/ObjectCacheSystem:1.0", $ref$); 
  } // end st
  
}
