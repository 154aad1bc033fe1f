/*
 * Client stub that sends each Factory call to the remote object through the ObjectRef it extends.
 * Every method follows one loop: open a request under an operation name, write the arguments,
 * invoke, and read back an object reference. A TRANSIENT failure retries the whole call, up to ten
 * attempts in all; a user exception becomes UNKNOWN built from its type, and other exceptions pass
 * straight through.
 */
package SessionManager;

class _st_Factory 
    extends com.sybase.CORBA.ObjectRef
    implements Factory
{
    /**
     * Hands the Factory repository id and the wrapped reference to the base class.
     */
    _st_Factory(com.sybase.CORBA.ObjectRef ref) {
        super("IDL:SessionManager/Factory:1.0", ref);
    }


    public org.omg.CORBA.Object create() 
 {
        com.sybase.CORBA._Request __request = null;
        int TRANSIENT_retries = 10;

        for( int __TRANSIENT_retryNo = 1; ; __TRANSIENT_retryNo++ )
        {
            try {
                __request = __request( "create" );

                __request.invoke();

                return __request.getInputStream().read_Object();
                
            }
            catch( org.omg.CORBA.TRANSIENT transientEx ) {
                // Attempts 1 to 9 swallow TRANSIENT and loop to a fresh request; the tenth
                // rethrows it, so the call is invoked at most ten times.
                if( __TRANSIENT_retryNo == TRANSIENT_retries )
                    throw transientEx;
            }
            catch( com.sybase.CORBA.UserException ex ) {
                throw new org.omg.CORBA.UNKNOWN( ex.type );
            }
            finally {
                // Runs on return, on throw and before each retry, so a request is closed before
                // the next one is opened.
                if( __request != null )
                    __request.close();
            }
        }
    }
    





    public org.omg.CORBA.Object create( Session session ) 
 {
        com.sybase.CORBA._Request __request = null;
        int TRANSIENT_retries = 10;

        for( int __TRANSIENT_retryNo = 1; ; __TRANSIENT_retryNo++ )
        {
            try {
                // The name differs from the one the no-argument create sends, which lets the
                // remote side tell the overloads apart.
                __request = __request( "create__1" );
        	SessionHelper.write( __request.getOutputStream(), session );
        	

                __request.invoke();

                return __request.getInputStream().read_Object();
                
            }
            catch( org.omg.CORBA.TRANSIENT transientEx ) {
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
    





    public org.omg.CORBA.Object create( String user, String domain ) 
 {
        com.sybase.CORBA._Request __request = null;
        int TRANSIENT_retries = 10;

        for( int __TRANSIENT_retryNo = 1; ; __TRANSIENT_retryNo++ )
        {
            try {
                __request = __request( "create__2" );
        	org.omg.CORBA.portable.OutputStream _out = __request.getOutputStream();
        	// user is written before domain, and the remote side has to read them in that same
        	// order.
        	_out.write_string( user );
        	_out.write_string( domain );

                __request.invoke();

                return __request.getInputStream().read_Object();
                
            }
            catch( org.omg.CORBA.TRANSIENT transientEx ) {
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
    






}
