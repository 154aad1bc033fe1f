/*
 * Client stub forwarding Manager calls through its ObjectRef base. Both methods build a named
 * request, write any arguments, invoke and read the result, retrying on TRANSIENT for up to ten
 * attempts and turning user exceptions into UNKNOWN.
 */
package SessionManager;

class _st_Manager 
    extends com.sybase.CORBA.ObjectRef
    implements Manager
{
    _st_Manager(com.sybase.CORBA.ObjectRef ref) {
        super("IDL:SessionManager/Manager:1.0", ref);
    }


    public Session createSession( String user, String domain ) 
 {
        com.sybase.CORBA._Request __request = null;
        int TRANSIENT_retries = 10;

        for( int __TRANSIENT_retryNo = 1; ; __TRANSIENT_retryNo++ )
        {
            try {
                __request = __request( "createSession" );
        	org.omg.CORBA.portable.OutputStream _out = __request.getOutputStream();
        	_out.write_string( user );
        	_out.write_string( domain );

                __request.invoke();

                // The result goes through SessionHelper.read, so it is wrapped in an _st_Session
                // without a remote type check; a null reference yields null.
                return SessionHelper.read( __request.getInputStream() );
                
            }
            catch( org.omg.CORBA.TRANSIENT transientEx ) {
                // The tenth failed attempt rethrows TRANSIENT; earlier ones loop and open a new
                // request.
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
    






    public void ping( ) 
 {
        com.sybase.CORBA._Request __request = null;
        int TRANSIENT_retries = 10;

        for( int __TRANSIENT_retryNo = 1; ; __TRANSIENT_retryNo++ )
        {
            try {
                __request = __request( "ping" );

                __request.invoke();

                // ping has no reply value, so success just means invoke returned without an
                // exception.
                return;
                
            }
            catch( org.omg.CORBA.TRANSIENT transientEx ) {
                if( __TRANSIENT_retryNo == TRANSIENT_retries )
                    throw transientEx;
            }
            catch( com.sybase.CORBA.UserException ex ) {
                throw new org.omg.CORBA.UNKNOWN( ex.type );
            }
            finally {
                // Closes the request of each attempt, including the one that succeeded.
                if( __request != null )
                    __request.close();
            }
        }
    }
    






}
