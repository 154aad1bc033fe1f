/*
 * Client-side RMI-IIOP proxy for a remote byte array: each method sends one request by operation
 * name, waits for the reply and unmarshals the result. All four methods follow the same loop:
 * build the request, invoke, read the result, and release the reply stream. A remarshal request
 * from the ORB restarts the loop, and an application exception becomes UnexpectedException. CORBA
 * system errors are mapped to RemoteException. The byte[] class is looked up on first use and kept
 * in a static field shared by getBytes and readNextChunk.
 */
package org.omg.stub.com.sun.enterprise.tools.deployment.backend;

public class _BufferedRemoteByteArray_Stub
                                        extends javax.rmi.CORBA.Stub
                                        implements com.sun.enterprise.tools.deployment.backend.BufferedRemoteByteArray
{
        /**
         * Repository id list handed back by _ids; the same array reference is returned on every
         * call.
         */
        private static final String[] _type_ids = {
                "RMI:com.sun.enterprise.tools.deployment.backend.BufferedRemoteByteArray:0000000000000000"
        };

        @Override
	public String[] _ids ()
        {return _type_ids;}


        // Cached class object for byte[], resolved lazily
        static java.lang.Class byteArrayClass;
        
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
         * Attribute read of the whole byte array; the result is unmarshalled as a value type.
         */
        public byte[] getBytes() throws java.rmi.RemoteException {
                while(true) {
            try {
	                    org.omg.CORBA_2_3.portable.InputStream $in = null;
	        try {
	            // The _get_ prefix is the RMI-IIOP naming for a property getter; true means a
	            // reply is expected.
	            org.omg.CORBA.portable.OutputStream $out = _request ("_get_bytes", true);
	            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
	            byte[] $result;
       
        		// byte[] travels as a value type, so read_value needs its class; "[B" is the JVM
        		// name for byte[], resolved once and cached.
        		$result = ( byte[] ) $in.read_value( byteArrayClass != null ? byteArrayClass
                    : (byteArrayClass = loadClass("[B")));
      
 	            return $result;
	        } catch (org.omg.CORBA.portable.ApplicationException ex) {
	            $in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream ();
	            // The reply carries the repository id of the thrown exception. No checked
	            // exception besides RemoteException is declared, so that id is wrapped in
	            // UnexpectedException.
	            String _id = $in.read_string();
	            throw new java.rmi.UnexpectedException(_id);
	        } catch (org.omg.CORBA.portable.RemarshalException ex) {
	            // The ORB asks for the request to be sent again, for example after a location
	            // forward; the loop rebuilds it from the start.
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
        
        public int getLength() throws java.rmi.RemoteException {
                while(true) {
            try {
	                    org.omg.CORBA.portable.InputStream $in = null;
	        try {
	            org.omg.CORBA.portable.OutputStream $out = _request ("_get_length", true);
	            $in = _invoke ($out);
	            int $result = (int)0;
       
        		// A CORBA long is 32 bits, the same range as Java int.
        		$result = $in.read_long();
      
 	            return $result;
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
        
        public int getNextChunkLength() throws java.rmi.RemoteException {
                while(true) {
            try {
	                    org.omg.CORBA.portable.InputStream $in = null;
	        try {
	            // Same getter pattern as getLength, for the nextChunkLength property.
	            org.omg.CORBA.portable.OutputStream $out = _request ("_get_nextChunkLength", true);
	            $in = _invoke ($out);
	            int $result = (int)0;
       
        		$result = $in.read_long();
      
 	            return $result;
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
        
        public byte[] readNextChunk() throws java.rmi.RemoteException {
                while(true) {
            try {
	                    org.omg.CORBA_2_3.portable.InputStream $in = null;
	        try {
	            // A plain operation rather than a property, so its wire name carries no _get_
	            // prefix.
	            org.omg.CORBA.portable.OutputStream $out = _request ("readNextChunk", true);
	            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
	            byte[] $result;
       
        		$result = ( byte[] ) $in.read_value( byteArrayClass != null ? byteArrayClass
                    : (byteArrayClass = loadClass("[B")));
      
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
        
} // class _BufferedRemoteByteArray_Stub
