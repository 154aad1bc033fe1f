/*
 * Client-side RMI-IIOP proxy through which a remote party is notified of progress and reads or
 * writes a shared error message. Each method marshals its String argument, if any, then invokes
 * and waits for the reply. A remarshal request from the ORB restarts the loop, an application
 * exception becomes UnexpectedException, and a CORBA system error becomes RemoteException. The
 * String class is looked up on first use and cached in a static field used by doCallBack,
 * getErrorMessage and setErrorMessage.
 */
package org.omg.stub.com.sun.enterprise.tools.deployment.backend;

public class _DeploymentCallBack_Stub
                                        extends javax.rmi.CORBA.Stub
                                        implements com.sun.enterprise.tools.deployment.backend.DeploymentCallBack
{
        /**
         * Repository id list handed back by _ids; the same array reference is returned on every
         * call.
         */
        private static final String[] _type_ids = {
                "RMI:com.sun.enterprise.tools.deployment.backend.DeploymentCallBack:0000000000000000"
        };

        @Override
	public String[] _ids ()
        {return _type_ids;}


        // Cached class object for String, resolved lazily
        static java.lang.Class stringClass;
        
        /**
         * Resolves a class by name, rethrowing a missing class as NoClassDefFoundError.
         */
        static java.lang.Class loadClass(String name) {
          try {
              return java.lang.Class.forName(name);
          } catch(java.lang.ClassNotFoundException e) {
              // Turning the checked exception into an Error frees callers from handling it; only
              // the original message is carried over.
              throw new java.lang.NoClassDefFoundError(e.getMessage());
          }
        }
        
        /**
         * Sends one message to the remote party and blocks until the reply arrives.
         */
        public void doCallBack(String message) throws java.rmi.RemoteException {
                while(true) {
            try {
	                    org.omg.CORBA_2_3.portable.InputStream $in = null;
	        try {
	            // The cast to the CORBA 2.3 stream gives access to write_value, which String
	            // arguments need.
	            org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream) _request ("doCallBack", true);
                // String is marshalled as a value type, so its class is passed; "java.lang.String"
                // is resolved once and cached.
                $out.write_value( message
                                , stringClass != null ? stringClass
                                : (stringClass = loadClass("java.lang.String")));
      
	            // The reply has no body to read, but true in _request still makes this call wait
	            // for it.
	            _invoke ($out);
 	            return;
	        } catch (org.omg.CORBA.portable.ApplicationException ex) {
	            $in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream ();
	            String _id = $in.read_string();
	            throw new java.rmi.UnexpectedException(_id);
	        } catch (org.omg.CORBA.portable.RemarshalException ex) {
	            continue;
	        } finally {
	            _releaseReply ($in);
	        }
	    } catch (org.omg.CORBA.SystemException ex) {
	        throw javax.rmi.CORBA.Util.mapSystemException(ex);
	    }
            }
        }
        
        public void doneEjb() throws java.rmi.RemoteException {
                while(true) {
            try {
	                    // $in stays null on success and is only set when an application exception
	                    // supplies its stream, so the finally block may see either.
	                    org.omg.CORBA.portable.InputStream $in = null;
	        try {
	            // No arguments and no result: the request is only the operation name.
	            org.omg.CORBA.portable.OutputStream $out = _request ("doneEjb", true);
	            _invoke ($out);
 	            return;
	        } catch (org.omg.CORBA.portable.ApplicationException ex) {
	            // The reply carries the repository id of the thrown exception; only
	            // RemoteException is declared, so the id is wrapped in UnexpectedException.
	            $in = ex.getInputStream ();
	            String _id = $in.read_string();
	            throw new java.rmi.UnexpectedException(_id);
	        } catch (org.omg.CORBA.portable.RemarshalException ex) {
	            // The ORB asks for the request to be resent, for example after a location forward;
	            // the loop rebuilds it from the start.
	            continue;
	        } finally {
	            _releaseReply ($in);
	        }
	    } catch (org.omg.CORBA.SystemException ex) {
	        throw javax.rmi.CORBA.Util.mapSystemException(ex);
	    }
            }
        }
        
        /**
         * Same no-argument notification as doneEjb, under a different operation name.
         */
        public void doneTransferring() throws java.rmi.RemoteException {
                while(true) {
            try {
	                    org.omg.CORBA.portable.InputStream $in = null;
	        try {
	            org.omg.CORBA.portable.OutputStream $out = _request ("doneTransferring", true);
	            _invoke ($out);
 	            return;
	        } catch (org.omg.CORBA.portable.ApplicationException ex) {
	            $in = ex.getInputStream ();
	            String _id = $in.read_string();
	            throw new java.rmi.UnexpectedException(_id);
	        } catch (org.omg.CORBA.portable.RemarshalException ex) {
	            continue;
	        } finally {
	            _releaseReply ($in);
	        }
	    } catch (org.omg.CORBA.SystemException ex) {
	        throw javax.rmi.CORBA.Util.mapSystemException(ex);
	    }
            }
        }
        
        /**
         * Same no-argument notification as doneEjb, under a different operation name.
         */
        public void doneWebComponent() throws java.rmi.RemoteException {
                while(true) {
            try {
	                    org.omg.CORBA.portable.InputStream $in = null;
	        try {
	            org.omg.CORBA.portable.OutputStream $out = _request ("doneWebComponent", true);
	            _invoke ($out);
 	            return;
	        } catch (org.omg.CORBA.portable.ApplicationException ex) {
	            $in = ex.getInputStream ();
	            String _id = $in.read_string();
	            throw new java.rmi.UnexpectedException(_id);
	        } catch (org.omg.CORBA.portable.RemarshalException ex) {
	            continue;
	        } finally {
	            _releaseReply ($in);
	        }
	    } catch (org.omg.CORBA.SystemException ex) {
	        throw javax.rmi.CORBA.Util.mapSystemException(ex);
	    }
            }
        }
        
        public String getErrorMessage() throws java.rmi.RemoteException {
                while(true) {
            try {
	                    org.omg.CORBA_2_3.portable.InputStream $in = null;
	        try {
	            // Property getter for errorMessage; the String comes back as a value type through
	            // read_value.
	            org.omg.CORBA.portable.OutputStream $out = _request ("_get_errorMessage", true);
	            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
	            String $result;
       
        		$result = ( String ) $in.read_value( stringClass != null ? stringClass
                    : (stringClass = loadClass("java.lang.String")));
      
 	            return $result;
	        } catch (org.omg.CORBA.portable.ApplicationException ex) {
	            $in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream ();
	            String _id = $in.read_string();
	            throw new java.rmi.UnexpectedException(_id);
	        } catch (org.omg.CORBA.portable.RemarshalException ex) {
	            continue;
	        } finally {
	            _releaseReply ($in);
	        }
	    } catch (org.omg.CORBA.SystemException ex) {
	        throw javax.rmi.CORBA.Util.mapSystemException(ex);
	    }
            }
        }
        
        /**
         * Property setter paired with getErrorMessage; the _set_ prefix marks an attribute write
         * on the wire.
         */
        public void setErrorMessage(String s) throws java.rmi.RemoteException {
                while(true) {
            try {
	                    org.omg.CORBA_2_3.portable.InputStream $in = null;
	        try {
	            org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream) _request ("_set_errorMessage", true);
                $out.write_value( s
                                , stringClass != null ? stringClass
                                : (stringClass = loadClass("java.lang.String")));
      
	            _invoke ($out);
 	            return;
	        } catch (org.omg.CORBA.portable.ApplicationException ex) {
	            $in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream ();
	            String _id = $in.read_string();
	            throw new java.rmi.UnexpectedException(_id);
	        } catch (org.omg.CORBA.portable.RemarshalException ex) {
	            // Restarting the loop re-marshals s, so the whole request is resent.
	            continue;
	        } finally {
	            // Runs on every exit, including a normal return, so each reply stream is handed
	            // back to the ORB.
	            _releaseReply ($in);
	        }
	    } catch (org.omg.CORBA.SystemException ex) {
	        // Callers only ever see RemoteException subclasses, matching the declared throws
	        // clause.
	        throw javax.rmi.CORBA.Util.mapSystemException(ex);
	    }
            }
        }
        
} // class _DeploymentCallBack_Stub
