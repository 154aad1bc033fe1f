/*
 * Client-side proxy for a remote SessionInfo object, where each accessor sends one parameterless
 * operation by name through the inherited request machinery and unmarshals a single result from
 * the reply. Every method runs the same loop: create a request, invoke it, read the result, return
 * it, and close the request in a finally block whether the attempt returned or threw. A TRANSIENT
 * failure is retried until ten attempts have been made. A user exception from the server becomes
 * either the Java exception the method declares or a system UNKNOWN.
 */
package FenreTra;

class _st_SessionInfo
    extends com.sybase.CORBA.ObjectRef
    implements FenreTra.SessionInfo
{
    /**
     * Passes the wrapped reference to the superclass together with the repository ID string of the
     * SessionInfo interface.
     */
    _st_SessionInfo(com.sybase.CORBA.ObjectRef o) {
        super("IDL:FenreTra/SessionInfo:1.0", o);
    }
 
    public String getName() {

        // count numbers the current attempt, starting at 1, and only grows after a TRANSIENT that
        // was swallowed, so at most ten invocations are made before the failure reaches the
        // caller.
        int count = 1;

    for ( ; ; ) {
        // Reset to null on every pass so the finally block closes only a request that __request
        // actually created; if __request itself throws, nothing is closed.
        com.sybase.CORBA._Request __r = null;
        // Only TRANSIENT and the vendor UserException are caught here; any other exception from
        // __request, invoke or the read leaves the loop at once, without a retry, after finally
        // closes the request.
        try {
            __r = __request("getName");
            __r.invoke();
            String ___result;
            // The result is read before the request is closed, since the finally block runs only
            // after this return expression has been evaluated.
            ___result = __r.getInputStream().read_string();
            return ___result;
        } catch (org.omg.CORBA.TRANSIENT ___ex) {
            // Attempts 1 through 9 fall through to count++ and loop again immediately with a fresh
            // request, with no pause between them; on attempt 10 the original exception
            // propagates.
            if (count == 10)
            throw ___ex;
        } catch (com.sybase.CORBA.UserException e) {
            // This operation declares no user exceptions, so anything the server raises is
            // reported as UNKNOWN carrying the repository ID from e.type.
            throw new org.omg.CORBA.UNKNOWN(e.type);
        }
        finally {
            if (__r != null)
            __r.close();
        }
        count++;
    }
    }

    public String getPassword() {

        int count = 1;

    for ( ; ; ) {
        com.sybase.CORBA._Request __r = null;
        try {
            __r = __request("getPassword");
            __r.invoke();
            String ___result;
            ___result = __r.getInputStream().read_string();
            return ___result;
        } catch (org.omg.CORBA.TRANSIENT ___ex) {
            if (count == 10)
            throw ___ex;
        } catch (com.sybase.CORBA.UserException e) {
            throw new org.omg.CORBA.UNKNOWN(e.type);
        }
        finally {
            if (__r != null)
            __r.close();
        }
        count++;
    }
    }

    public String getHostName() {

        int count = 1;

    for ( ; ; ) {
        com.sybase.CORBA._Request __r = null;
        try {
            __r = __request("getHostName");
            __r.invoke();
            String ___result;
            ___result = __r.getInputStream().read_string();
            return ___result;
        } catch (org.omg.CORBA.TRANSIENT ___ex) {
            if (count == 10)
            throw ___ex;
        } catch (com.sybase.CORBA.UserException e) {
            throw new org.omg.CORBA.UNKNOWN(e.type);
        }
        finally {
            if (__r != null)
            __r.close();
        }
        count++;
    }
    }

    public String getPeerAddress() {

        int count = 1;

    for ( ; ; ) {
        com.sybase.CORBA._Request __r = null;
        try {
            __r = __request("getPeerAddress");
            __r.invoke();
            String ___result;
            ___result = __r.getInputStream().read_string();
            return ___result;
        } catch (org.omg.CORBA.TRANSIENT ___ex) {
            if (count == 10)
            throw ___ex;
        } catch (com.sybase.CORBA.UserException e) {
            throw new org.omg.CORBA.UNKNOWN(e.type);
        }
        finally {
            if (__r != null)
            __r.close();
        }
        count++;
    }
    }

    public int getAuthenticationStatus() {

        int count = 1;

    for ( ; ; ) {
        com.sybase.CORBA._Request __r = null;
        try {
            __r = __request("getAuthenticationStatus");
            __r.invoke();
            int ___result;
            // read_long reads a CORBA long, which is a 32-bit value and so maps directly onto the
            // Java int return type.
            ___result = __r.getInputStream().read_long();
            return ___result;
        } catch (org.omg.CORBA.TRANSIENT ___ex) {
            if (count == 10)
            throw ___ex;
        } catch (com.sybase.CORBA.UserException e) {
            throw new org.omg.CORBA.UNKNOWN(e.type);
        }
        finally {
            if (__r != null)
            __r.close();
        }
        count++;
    }
    }

    public String getListener() {

        int count = 1;

    for ( ; ; ) {
        com.sybase.CORBA._Request __r = null;
        try {
            __r = __request("getListener");
            __r.invoke();
            String ___result;
            ___result = __r.getInputStream().read_string();
            return ___result;
        } catch (org.omg.CORBA.TRANSIENT ___ex) {
            if (count == 10)
            throw ___ex;
        } catch (com.sybase.CORBA.UserException e) {
            throw new org.omg.CORBA.UNKNOWN(e.type);
        }
        finally {
            if (__r != null)
            __r.close();
        }
        count++;
    }
    }

    public String getSessionID() {

        int count = 1;

    for ( ; ; ) {
        com.sybase.CORBA._Request __r = null;
        try {
            __r = __request("getSessionID");
            __r.invoke();
            String ___result;
            ___result = __r.getInputStream().read_string();
            return ___result;
        } catch (org.omg.CORBA.TRANSIENT ___ex) {
            if (count == 10)
            throw ___ex;
        } catch (com.sybase.CORBA.UserException e) {
            throw new org.omg.CORBA.UNKNOWN(e.type);
        }
        finally {
            if (__r != null)
            __r.close();
        }
        count++;
    }
    }

    public FenreTra.SSLSessionInfo getSSLSessionInfo()
        throws FenreTra.SSLNotEnabledError {

        int count = 1;

    for ( ; ; ) {
        com.sybase.CORBA._Request __r = null;
        try {
            __r = __request("getSSLSessionInfo");
            __r.invoke();
            FenreTra.SSLSessionInfo ___result;
            // The structured result is unmarshalled by the generated helper rather than by a
            // primitive read on the stream.
            ___result = FenreTra.SSLSessionInfoHelper.read(__r.getInputStream());
            return ___result;
        } catch (org.omg.CORBA.TRANSIENT ___ex) {
            if (count == 10)
            throw ___ex;
        } catch (com.sybase.CORBA.UserException e) {
            // Only the SSLNotEnabledError repository ID is matched; its body is then unmarshalled
            // from e.input and thrown as the checked exception this method declares, while any
            // other ID becomes UNKNOWN.
            if (e.type.equals("IDL:FenreTra/SSLNotEnabledError:1.0"))
            throw FenreTra.SSLNotEnabledErrorHelper.read(e.input);
            else
            throw new org.omg.CORBA.UNKNOWN(e.type);
        }
        finally {
            if (__r != null)
            __r.close();
        }
        count++;
    }
    }

}
