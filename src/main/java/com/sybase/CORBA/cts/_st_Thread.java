/*
 * Client-side proxy for a remote thread object. init sends a path and an object reference, and run
 * sends a bare request with no arguments or result. Both retry TRANSIENT failures up to ten
 * attempts, turn user exceptions into UNKNOWN, and close each attempt's request.
 */
package com.sybase.CORBA.cts;

class _st_Thread extends com.sybase.CORBA.ObjectRef implements Thread
{
  
  public void init(String path, org.omg.CORBA.Object targetObj) 
  {
    
    int maxtries=10;    
    com.sybase.CORBA._Request $req$ = null;   
    int ntries;
    for(ntries=1;ntries<=maxtries;){
      try {
        {
          $req$ = null;
          $req$ = __request("init");
          
          org.omg.CORBA.portable.OutputStream out = $req$.getOutputStream();
          out.write_string(path);
          // The target is marshalled as an object reference after the path string, so the server
          // receives it as a reference.
          out.write_Object(targetObj);          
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
    
  } // end init


  public void run() 
  {
    
    int maxtries=10;    
    com.sybase.CORBA._Request $req$ = null;   
    int ntries;
    for(ntries=1;ntries<=maxtries;){
      try {
        {
          $req$ = null;
          $req$ = __request("run");
          
          // No output stream is touched because run takes no arguments.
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
    
  } // end run


 _st_Thread (com.sybase.CORBA.ObjectRef $ref$)
  {
    // The base class receives the Thread repository id together with the wrapped reference.
    super("IDL:CtsComponentsInternal/Thread:1.0", $ref$);
  } // end st
  
} // end _st_Thread
