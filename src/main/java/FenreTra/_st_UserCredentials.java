/*
 * Client-side proxy for a remote UserCredentials object, using the same attempt loop as the
 * session proxy: request by operation name, invoke, unmarshal, return, and always close the
 * request in finally. TRANSIENT failures are retried until ten attempts have been made, then
 * rethrown. Server user exceptions are matched by repository ID against the exceptions each method
 * declares and rethrown as those typed Java exceptions, with unmatched IDs reported as UNKNOWN.
 * Certificate data comes back through generated helpers as raw byte arrays.
 */
package FenreTra;

class _st_UserCredentials
    extends com.sybase.CORBA.ObjectRef
    implements FenreTra.UserCredentials
{
    /**
     * Hands the wrapped reference and the UserCredentials repository ID string to the superclass
     * constructor.
     */
    _st_UserCredentials(com.sybase.CORBA.ObjectRef o) {
        super("IDL:FenreTra/UserCredentials:1.0", o);
    }
 
    public String getName()
        throws FenreTra.SSLNotEnabledError,
               FenreTra.UserNotSSLAuthenticatedError,
               FenreTra.UnableToAccessUserCredentialsError {

        // Attempt counter shared only within this call; it advances solely on a swallowed
        // TRANSIENT, so count == 10 marks the last allowed attempt.
        int count = 1;

    for ( ; ; ) {
        com.sybase.CORBA._Request __r = null;
        try {
            __r = __request("getName");
            __r.invoke();
            String ___result;
            ___result = __r.getInputStream().read_string();
            return ___result;
        } catch (org.omg.CORBA.TRANSIENT ___ex) {
            // On the tenth TRANSIENT the exception is rethrown unchanged; earlier ones fall
            // through to count++ and a new request is built on the next pass.
            if (count == 10)
            throw ___ex;
        } catch (com.sybase.CORBA.UserException e) {
            // The repository ID is compared against each declared exception in turn; on a match
            // the exception body is unmarshalled from e.input by its helper and thrown, so callers
            // see the typed checked exception instead of a generic failure.
            if (e.type.equals("IDL:FenreTra/SSLNotEnabledError:1.0"))
            throw FenreTra.SSLNotEnabledErrorHelper.read(e.input);
            else
            if (e.type.equals("IDL:FenreTra/UserNotSSLAuthenticatedError:1.0"))
            throw FenreTra.UserNotSSLAuthenticatedErrorHelper.read(e.input);
            else
            if (e.type.equals("IDL:FenreTra/UnableToAccessUserCredentialsError:1.0"))
            throw FenreTra.UnableToAccessUserCredentialsErrorHelper.read(e.input);
            else
            throw new org.omg.CORBA.UNKNOWN(e.type);
        }
        finally {
            // Closing happens on every exit path of the attempt, including the return and any
            // thrown exception, so each retry releases its request before the next is created.
            if (__r != null)
            __r.close();
        }
        count++;
    }
    }

    public byte[] getCert()
        throws FenreTra.SSLNotEnabledError,
               FenreTra.UserNotSSLAuthenticatedError,
               FenreTra.UnableToAccessUserCredentialsError {

        int count = 1;

    for ( ; ; ) {
        com.sybase.CORBA._Request __r = null;
        try {
            __r = __request("getCert");
            __r.invoke();
            byte[] ___result;
            // The certificate is returned as a single byte array unmarshalled by the generated
            // CertHelper.
            ___result = FenreTra.CertHelper.read(__r.getInputStream());
            return ___result;
        } catch (org.omg.CORBA.TRANSIENT ___ex) {
            if (count == 10)
            throw ___ex;
        } catch (com.sybase.CORBA.UserException e) {
            if (e.type.equals("IDL:FenreTra/SSLNotEnabledError:1.0"))
            throw FenreTra.SSLNotEnabledErrorHelper.read(e.input);
            else
            if (e.type.equals("IDL:FenreTra/UserNotSSLAuthenticatedError:1.0"))
            throw FenreTra.UserNotSSLAuthenticatedErrorHelper.read(e.input);
            else
            if (e.type.equals("IDL:FenreTra/UnableToAccessUserCredentialsError:1.0"))
            throw FenreTra.UnableToAccessUserCredentialsErrorHelper.read(e.input);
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

    public byte[][] getCertChain()
        throws FenreTra.SSLNotEnabledError,
               FenreTra.UserNotSSLAuthenticatedError,
               FenreTra.UnableToAccessUserCredentialsError {

        int count = 1;

    for ( ; ; ) {
        com.sybase.CORBA._Request __r = null;
        try {
            __r = __request("getCertChain");
            __r.invoke();
            byte[][] ___result;
            // CertSeqHelper yields one byte array per certificate in the chain, so the outer array
            // length is the number of certificates returned by the server.
            ___result = FenreTra.CertSeqHelper.read(__r.getInputStream());
            return ___result;
        } catch (org.omg.CORBA.TRANSIENT ___ex) {
            if (count == 10)
            throw ___ex;
        } catch (com.sybase.CORBA.UserException e) {
            if (e.type.equals("IDL:FenreTra/SSLNotEnabledError:1.0"))
            throw FenreTra.SSLNotEnabledErrorHelper.read(e.input);
            else
            if (e.type.equals("IDL:FenreTra/UserNotSSLAuthenticatedError:1.0"))
            throw FenreTra.UserNotSSLAuthenticatedErrorHelper.read(e.input);
            else
            if (e.type.equals("IDL:FenreTra/UnableToAccessUserCredentialsError:1.0"))
            throw FenreTra.UnableToAccessUserCredentialsErrorHelper.read(e.input);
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

    public byte[] getCertMD5()
        throws FenreTra.SSLNotEnabledError,
               FenreTra.UserNotSSLAuthenticatedError,
               FenreTra.UnableToAccessUserCredentialsError {

        int count = 1;

    for ( ; ; ) {
        com.sybase.CORBA._Request __r = null;
        try {
            __r = __request("getCertMD5");
            __r.invoke();
            byte[] ___result;
            // The digest bytes are read through DigestHelper; the length of the returned array is
            // whatever that helper unmarshals.
            ___result = FenreTra.DigestHelper.read(__r.getInputStream());
            return ___result;
        } catch (org.omg.CORBA.TRANSIENT ___ex) {
            if (count == 10)
            throw ___ex;
        } catch (com.sybase.CORBA.UserException e) {
            if (e.type.equals("IDL:FenreTra/SSLNotEnabledError:1.0"))
            throw FenreTra.SSLNotEnabledErrorHelper.read(e.input);
            else
            if (e.type.equals("IDL:FenreTra/UserNotSSLAuthenticatedError:1.0"))
            throw FenreTra.UserNotSSLAuthenticatedErrorHelper.read(e.input);
            else
            if (e.type.equals("IDL:FenreTra/UnableToAccessUserCredentialsError:1.0"))
            throw FenreTra.UnableToAccessUserCredentialsErrorHelper.read(e.input);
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

    /**
     * Declares only two user exceptions, so a UserNotSSLAuthenticatedError repository ID from the
     * server falls to the final branch and is reported as UNKNOWN.
     */
    public int getCipherSuite()
        throws FenreTra.SSLNotEnabledError,
               FenreTra.UnableToAccessUserCredentialsError {

        int count = 1;

    for ( ; ; ) {
        com.sybase.CORBA._Request __r = null;
        try {
            __r = __request("getCipherSuite");
            __r.invoke();
            int ___result;
            // The cipher suite arrives as a 32-bit CORBA long and is returned as a plain int
            // without any conversion.
            ___result = __r.getInputStream().read_long();
            return ___result;
        } catch (org.omg.CORBA.TRANSIENT ___ex) {
            if (count == 10)
            throw ___ex;
        } catch (com.sybase.CORBA.UserException e) {
            if (e.type.equals("IDL:FenreTra/SSLNotEnabledError:1.0"))
            throw FenreTra.SSLNotEnabledErrorHelper.read(e.input);
            else
            if (e.type.equals("IDL:FenreTra/UnableToAccessUserCredentialsError:1.0"))
            throw FenreTra.UnableToAccessUserCredentialsErrorHelper.read(e.input);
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
