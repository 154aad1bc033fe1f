/*
 * Client-side proxy for the remote ServletServiceHome interface that wraps an existing object
 * reference.
 */
package com.sybase.jaguar.servlet;

class _st_ServletServiceHome extends com.sybase.CORBA.ObjectRef implements ServletServiceHome
{
   _st_ServletServiceHome(com.sybase.CORBA.ObjectRef obj)
   {
      super("IDL:JaguarServlet/ServletServiceHome:1.0", obj);
   }
}
