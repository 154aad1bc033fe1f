/*
 * Client-side proxy for the remote ServletService interface. Each method opens a request named
 * after its operation, writes its arguments to the request's output stream in a fixed order,
 * invokes it and decodes the reply from the input stream. All methods follow the same failure
 * rules. A TRANSIENT system exception causes a retry, up to ten attempts in all. A user exception
 * with the JagServletException repository id is decoded into that Java exception, and any other
 * user exception id becomes an UNKNOWN system exception. The request is closed in a finally block
 * after every attempt.
 */
package com.sybase.jaguar.servlet;

import com.sybase.jaguar.servlet.ServletServicePackage.ServiceStatus;

/**
 * Package-private, so only code in this package can build one, through the constructor at the end
 * that wraps an existing ObjectRef.
 */
class _st_ServletService extends com.sybase.CORBA.ObjectRef implements ServletService
{
   public ServiceStatus doService(String name) throws JagServletException
   {
      // Counts attempts starting at 1; it is compared with 10 only after a TRANSIENT failure, so
      // the call is tried at most ten times.
      int times = 1;

      // The loop ends only by returning or throwing; a TRANSIENT failure under the limit falls
      // through to times++ and tries again with a fresh request.
      for (;;)
      {
         // Reset to null on each pass so the finally block closes only a request this attempt
         // actually created; if __request itself throws, nothing is closed.
         com.sybase.CORBA._Request req = null;
         try
         {
            req = this.__request("doService");
            org.omg.CORBA.portable.OutputStream op = req.getOutputStream();
            // The name is the only argument, and the server reads arguments in the order they are
            // written.
            op.write_string(name);
            req.invoke();
            // The reply is read before the return, and the finally block closes the request after
            // that, so the result must be fully decoded inside the try block.
            org.omg.CORBA.portable.InputStream ip = req.getInputStream();
            ServiceStatus result = com.sybase.jaguar.servlet
               .ServletServicePackage.ServiceStatusHelper.read(ip);
            return result;
         }
         catch (org.omg.CORBA.TRANSIENT e)
         {
            // Worked case: attempts with times 1 to 9 fail and are retried; the tenth failure sees
            // times == 10 and rethrows the same TRANSIENT. Other system exceptions are not caught
            // and propagate on the first failure.
            if (times == 10)
               throw e;
         }
         catch (com.sybase.CORBA.UserException e)
         {
            String id = e.type;

            // Only this repository id maps to the declared checked exception, which is read from
            // the exception's input stream and thrown without retry.
            if (id.equals("IDL:JaguarServlet/JagServletException:1.0"))
               throw com.sybase.jaguar.servlet
                  .JagServletExceptionHelper.read(e.input);

            // Any other id is not declared by this method, so it is wrapped in an unchecked
            // UNKNOWN whose message is the id.
            throw new org.omg.CORBA.UNKNOWN(id);
         }
         finally
         {
            // Runs on success, on a retry and on a throw, so each attempt's request is released
            // before the next one is created.
            if (req != null)
               req.close();
         }

         // Reached only after a caught TRANSIENT below the limit.
         times++;
      }
   }

   /**
    * Same retry and exception mapping as doService, but the reply is decoded as a plain int
    * instead of a ServiceStatus.
    */
   public int stopServlet(String name, boolean rap, boolean immed) throws JagServletException
   {
      int times = 1;

      for (;;)
      {
         com.sybase.CORBA._Request req = null;
         try
         {
            // The plain operation name; the overload that takes a web application name uses a
            // distinct name, since IDL operations cannot be overloaded.
            req = this.__request("stopServlet");
            org.omg.CORBA.portable.OutputStream op = req.getOutputStream();
            op.write_string(name);
            // The two booleans are written untagged after the name, so swapping rap and immed here
            // would silently swap their meanings on the server.
            op.write_boolean(rap);
            op.write_boolean(immed);
            req.invoke();
            org.omg.CORBA.portable.InputStream ip = req.getInputStream();
            // An IDL long is 32 bits and is read into a Java int.
            int result = ip.read_long();
            return result;
         }
         catch (org.omg.CORBA.TRANSIENT e)
         {
            if (times == 10)
               throw e;
         }
         catch (com.sybase.CORBA.UserException e)
         {
            String id = e.type;

            if (id.equals("IDL:JaguarServlet/JagServletException:1.0"))
               throw com.sybase.jaguar.servlet
                  .JagServletExceptionHelper.read(e.input);

            throw new org.omg.CORBA.UNKNOWN(id);
         }
         finally
         {
            if (req != null)
               req.close();
         }

         times++;
      }
   }

   /**
    * Overload that also names a web application; apart from the operation name and the extra
    * string, it behaves like the stopServlet above.
    */
   public int stopServlet(String name, String webAppName, boolean rap, boolean immed) throws JagServletException
   {
      int times = 1;

      for (;;)
      {
         com.sybase.CORBA._Request req = null;
         try
         {
            // The __webAppName suffix selects this overload on the server; webAppName is written
            // right after name and before the two booleans.
            req = this.__request("stopServlet__webAppName");
            org.omg.CORBA.portable.OutputStream op = req.getOutputStream();
            op.write_string(name);
            op.write_string(webAppName);
            op.write_boolean(rap);
            op.write_boolean(immed);
            req.invoke();
            org.omg.CORBA.portable.InputStream ip = req.getInputStream();
            int result = ip.read_long();
            return result;
         }
         catch (org.omg.CORBA.TRANSIENT e)
         {
            // Same ten-attempt limit as every other method.
            if (times == 10)
               throw e;
         }
         catch (com.sybase.CORBA.UserException e)
         {
            String id = e.type;

            if (id.equals("IDL:JaguarServlet/JagServletException:1.0"))
               throw com.sybase.jaguar.servlet
                  .JagServletExceptionHelper.read(e.input);

            throw new org.omg.CORBA.UNKNOWN(id);
         }
         finally
         {
            if (req != null)
               req.close();
         }

         times++;
      }
   }

   /**
    * Sends the servlet name and the wait flag, and returns the int reply.
    */
   public int startServlet(String name, boolean wait) throws JagServletException
   {
      int times = 1;

      for (;;)
      {
         com.sybase.CORBA._Request req = null;
         try
         {
            req = this.__request("startServlet");
            org.omg.CORBA.portable.OutputStream op = req.getOutputStream();
            op.write_string(name);
            // The wait flag follows the name.
            op.write_boolean(wait);
            req.invoke();
            org.omg.CORBA.portable.InputStream ip = req.getInputStream();
            int result = ip.read_long();
            return result;
         }
         catch (org.omg.CORBA.TRANSIENT e)
         {
            if (times == 10)
               throw e;
         }
         catch (com.sybase.CORBA.UserException e)
         {
            String id = e.type;

            if (id.equals("IDL:JaguarServlet/JagServletException:1.0"))
               throw com.sybase.jaguar.servlet
                  .JagServletExceptionHelper.read(e.input);

            throw new org.omg.CORBA.UNKNOWN(id);
         }
         finally
         {
            if (req != null)
               req.close();
         }

         times++;
      }
   }

   /**
    * Overload of startServlet that sends the web application name between name and wait, under the
    * operation name startServlet__webAppName.
    */
   public int startServlet(String name, String webAppName, boolean wait) throws JagServletException
   {
      int times = 1;

      for (;;)
      {
         com.sybase.CORBA._Request req = null;
         try
         {
            req = this.__request("startServlet__webAppName");
            org.omg.CORBA.portable.OutputStream op = req.getOutputStream();
            op.write_string(name);
            op.write_string(webAppName);
            op.write_boolean(wait);
            req.invoke();
            org.omg.CORBA.portable.InputStream ip = req.getInputStream();
            int result = ip.read_long();
            return result;
         }
         catch (org.omg.CORBA.TRANSIENT e)
         {
            if (times == 10)
               throw e;
         }
         catch (com.sybase.CORBA.UserException e)
         {
            String id = e.type;

            if (id.equals("IDL:JaguarServlet/JagServletException:1.0"))
               throw com.sybase.jaguar.servlet
                  .JagServletExceptionHelper.read(e.input);

            throw new org.omg.CORBA.UNKNOWN(id);
         }
         finally
         {
            if (req != null)
               req.close();
         }

         times++;
      }
   }

   /**
    * Sends only the servlet name and returns the int reply.
    */
   public int pingServlet(String name) throws JagServletException
   {
      int times = 1;

      for (;;)
      {
         com.sybase.CORBA._Request req = null;
         try
         {
            req = this.__request("pingServlet");
            org.omg.CORBA.portable.OutputStream op = req.getOutputStream();
            op.write_string(name);
            req.invoke();
            org.omg.CORBA.portable.InputStream ip = req.getInputStream();
            int result = ip.read_long();
            return result;
         }
         catch (org.omg.CORBA.TRANSIENT e)
         {
            if (times == 10)
               throw e;
         }
         catch (com.sybase.CORBA.UserException e)
         {
            String id = e.type;

            if (id.equals("IDL:JaguarServlet/JagServletException:1.0"))
               throw com.sybase.jaguar.servlet
                  .JagServletExceptionHelper.read(e.input);

            throw new org.omg.CORBA.UNKNOWN(id);
         }
         finally
         {
            if (req != null)
               req.close();
         }

         times++;
      }
   }

   /**
    * Sends name and then engine, and returns the int reply.
    */
   public int refreshServletEngine(String name, String engine) throws JagServletException
   {
      int times = 1;

      for (;;)
      {
         com.sybase.CORBA._Request req = null;
         try
         {
            req = this.__request("refreshServletEngine");
            org.omg.CORBA.portable.OutputStream op = req.getOutputStream();
            op.write_string(name);
            // Both arguments are strings, so a change in their order would not be caught by any
            // type check.
            op.write_string(engine);
            req.invoke();
            org.omg.CORBA.portable.InputStream ip = req.getInputStream();
            int result = ip.read_long();
            return result;
         }
         catch (org.omg.CORBA.TRANSIENT e)
         {
            if (times == 10)
               throw e;
         }
         catch (com.sybase.CORBA.UserException e)
         {
            String id = e.type;

            if (id.equals("IDL:JaguarServlet/JagServletException:1.0"))
               throw com.sybase.jaguar.servlet
                  .JagServletExceptionHelper.read(e.input);

            throw new org.omg.CORBA.UNKNOWN(id);
         }
         finally
         {
            if (req != null)
               req.close();
         }

         times++;
      }
   }

   /**
    * Sends the servlet name and the wait flag under the operation name refreshServlet.
    */
   public int refreshServlet(String name, boolean wait) throws JagServletException
   {
      int times = 1;

      for (;;)
      {
         com.sybase.CORBA._Request req = null;
         try
         {
            req = this.__request("refreshServlet");
            org.omg.CORBA.portable.OutputStream op = req.getOutputStream();
            op.write_string(name);
            op.write_boolean(wait);
            req.invoke();
            org.omg.CORBA.portable.InputStream ip = req.getInputStream();
            int result = ip.read_long();
            return result;
         }
         catch (org.omg.CORBA.TRANSIENT e)
         {
            if (times == 10)
               throw e;
         }
         catch (com.sybase.CORBA.UserException e)
         {
            String id = e.type;

            if (id.equals("IDL:JaguarServlet/JagServletException:1.0"))
               throw com.sybase.jaguar.servlet
                  .JagServletExceptionHelper.read(e.input);

            throw new org.omg.CORBA.UNKNOWN(id);
         }
         finally
         {
            if (req != null)
               req.close();
         }

         times++;
      }
   }

   /**
    * The web-application overload of refreshServlet, sent as refreshServlet__webAppName with
    * webAppName between name and wait.
    */
   public int refreshServlet(String name, String webAppName, boolean wait) throws JagServletException
   {
      int times = 1;

      for (;;)
      {
         com.sybase.CORBA._Request req = null;
         try
         {
            req = this.__request("refreshServlet__webAppName");
            org.omg.CORBA.portable.OutputStream op = req.getOutputStream();
            op.write_string(name);
            op.write_string(webAppName);
            op.write_boolean(wait);
            req.invoke();
            org.omg.CORBA.portable.InputStream ip = req.getInputStream();
            int result = ip.read_long();
            return result;
         }
         catch (org.omg.CORBA.TRANSIENT e)
         {
            if (times == 10)
               throw e;
         }
         catch (com.sybase.CORBA.UserException e)
         {
            String id = e.type;

            if (id.equals("IDL:JaguarServlet/JagServletException:1.0"))
               throw com.sybase.jaguar.servlet
                  .JagServletExceptionHelper.read(e.input);

            throw new org.omg.CORBA.UNKNOWN(id);
         }
         finally
         {
            if (req != null)
               req.close();
         }

         times++;
      }
   }

   /**
    * The only operation here that writes an int first and returns a boolean.
    */
   public boolean processErrorPage(int errorcode, String uri) throws JagServletException
   {
      int times = 1;

      for (;;)
      {
         com.sybase.CORBA._Request req = null;
         try
         {
            req = this.__request("processErrorPage");
            org.omg.CORBA.portable.OutputStream op = req.getOutputStream();
            // The error code goes first as an IDL long, followed by the uri string.
            op.write_long(errorcode);
            op.write_string(uri);
            req.invoke();
            org.omg.CORBA.portable.InputStream ip = req.getInputStream();
            // The reply is a boolean rather than the int that most other operations here return.
            boolean result = ip.read_boolean();
            return result;
         }
         catch (org.omg.CORBA.TRANSIENT e)
         {
            if (times == 10)
               throw e;
         }
         catch (com.sybase.CORBA.UserException e)
         {
            String id = e.type;

            if (id.equals("IDL:JaguarServlet/JagServletException:1.0"))
               throw com.sybase.jaguar.servlet
                  .JagServletExceptionHelper.read(e.input);

            throw new org.omg.CORBA.UNKNOWN(id);
         }
         finally
         {
            if (req != null)
               req.close();
         }

         times++;
      }
   }

   /**
    * Takes only a web application name and returns the int reply.
    */
   public int startWebAppServlets(String webAppName) throws JagServletException
   {
      int times = 1;

      for (;;)
      {
         com.sybase.CORBA._Request req = null;
         try
         {
            req = this.__request("startWebAppServlets");
            org.omg.CORBA.portable.OutputStream op = req.getOutputStream();
            op.write_string(webAppName);
            req.invoke();
            org.omg.CORBA.portable.InputStream ip = req.getInputStream();
            int result = ip.read_long();
            return result;
         }
         catch (org.omg.CORBA.TRANSIENT e)
         {
            if (times == 10)
               throw e;
         }
         catch (com.sybase.CORBA.UserException e)
         {
            String id = e.type;

            if (id.equals("IDL:JaguarServlet/JagServletException:1.0"))
               throw com.sybase.jaguar.servlet
                  .JagServletExceptionHelper.read(e.input);

            throw new org.omg.CORBA.UNKNOWN(id);
         }
         finally
         {
            if (req != null)
               req.close();
         }

         times++;
      }
   }

   /**
    * Declares no checked exception, so no repository id is decoded here; every user exception
    * becomes UNKNOWN.
    */
   public void refreshRoles()
   {
      int times = 1;

      for (;;)
      {
         com.sybase.CORBA._Request req = null;
         try
         {
            req = this.__request("refreshRoles");
            // No arguments are written and no reply is read, so the call returns as soon as invoke
            // completes.
            req.invoke();
            return;
         }
         catch (org.omg.CORBA.TRANSIENT e)
         {
            if (times == 10)
               throw e;
         }
         catch (com.sybase.CORBA.UserException e)
         {
            String id = e.type;

            // The id is still carried as the UNKNOWN message so the caller can see which user
            // exception arrived.
            throw new org.omg.CORBA.UNKNOWN(id);
         }
         finally
         {
            if (req != null)
               req.close();
         }

         times++;
      }
   }

   /**
    * Passes the ServletService repository id and the wrapped reference to ObjectRef.
    */
   _st_ServletService(com.sybase.CORBA.ObjectRef obj)
   {
      super("IDL:JaguarServlet/ServletService:1.0", obj);
   }
}
