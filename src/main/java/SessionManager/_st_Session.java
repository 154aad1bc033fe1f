/*
 * Client stub sending Session queries through its ObjectRef base. Both methods write the query
 * string as the only argument, invoke, and read back a plain org.omg.CORBA.Object. TRANSIENT
 * errors are retried for up to ten attempts, and user exceptions resurface as UNKNOWN built from
 * their type.
 */
package SessionManager;

class _st_Session 
    extends com.sybase.CORBA.ObjectRef
    implements Session
{
    _st_Session(com.sybase.CORBA.ObjectRef ref) {
        super("IDL:SessionManager/Session:1.0", ref);
    }


    public org.omg.CORBA.Object create( String query ) 
 {
        com.sybase.CORBA._Request __request = null;
        int TRANSIENT_retries = 10;

        for( int __TRANSIENT_retryNo = 1; ; __TRANSIENT_retryNo++ )
        {
            try {
                __request = __request( "create" );
        	// The query is the only argument; a different operation name is all that separates
        	// this call from lookup on the wire.
        	__request.getOutputStream().write_string( query );
        	

                __request.invoke();

                return __request.getInputStream().read_Object();
                
            }
            catch( org.omg.CORBA.TRANSIENT transientEx ) {
                // On the tenth failed attempt the TRANSIENT exception is rethrown; earlier
                // failures loop to a new request.
                if( __TRANSIENT_retryNo == TRANSIENT_retries )
                    throw transientEx;
            }
            catch( com.sybase.CORBA.UserException ex ) {
                throw new org.omg.CORBA.UNKNOWN( ex.type );
            }
            finally {
                if( __request != null )
                    __request.close();
            }
        }
    }
    





    public org.omg.CORBA.Object lookup( String query ) 
 {
        com.sybase.CORBA._Request __request = null;
        int TRANSIENT_retries = 10;

        for( int __TRANSIENT_retryNo = 1; ; __TRANSIENT_retryNo++ )
        {
            try {
                __request = __request( "lookup" );
        	__request.getOutputStream().write_string( query );
        	

                __request.invoke();

                return __request.getInputStream().read_Object();
                
            }
            catch( org.omg.CORBA.TRANSIENT transientEx ) {
                if( __TRANSIENT_retryNo == TRANSIENT_retries )
                    throw transientEx;
            }
            catch( com.sybase.CORBA.UserException ex ) {
                // Wrapping in UNKNOWN means a user exception from the remote side never reaches
                // the caller as itself.
                throw new org.omg.CORBA.UNKNOWN( ex.type );
            }
            finally {
                // Closes the request on return, on throw and before each retry.
                if( __request != null )
                    __request.close();
            }
        }
    }
    






}
