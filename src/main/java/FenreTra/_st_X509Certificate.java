/*
 * Forwards every X509Certificate operation to a remote object, so each Java call here becomes at
 * least one network round trip. Each method follows the same path. It gets a request named after
 * the operation from the inherited __request call, writes any arguments to the request's output
 * stream with the matching helper, and invokes it. For operations with a result, it reads that
 * result from the reply's input stream before the request is closed. A TRANSIENT failure restarts
 * the whole sequence with a new request, and a server user exception is matched by repository id
 * and rethrown as the declared Java exception, or as UNKNOWN when no id matches. The stub holds no
 * fields of its own, and each attempt creates and closes its own request, so calls share no
 * client-side state and need no particular order.
 */
package FenreTra;

/** 
 * Client stub for the remote X509Certificate object.
 * Every call is retried on TRANSIENT, for at most ten attempts.
 */
class _st_X509Certificate extends com.sybase.CORBA.ObjectRef implements FenreTra.X509Certificate {

    /**
     * _st_X509Certificate implementation of X509Certificate
     */
    _st_X509Certificate(com.sybase.CORBA.ObjectRef _body) {
        // Hands the interface's repository id string and the given reference body to the
        // superclass constructor. The class declares no fields, so nothing else is set up here.
        super("IDL:FenreTra/X509Certificate:1.0", _body);
    }

    /**
     * Sends the bytes through CertHelper rather than OctetSeqHelper, so their wire layout is
     * whatever CertHelper writes. There is no reply value to read, so a normal return only means
     * invoke completed without a TRANSIENT or a user exception.
     */
    public void setCertificateData(byte[] certData) throws FenreTra.CertificateParsingException, FenreTra.CertificateEncodingException {
        // The loop has no exit condition and leaves only through return or a throw. __retry counts
        // attempts from 1 and is never reset inside the loop, so ten failed passes in a row end
        // the call even if they are spread over a long time.
        for (int __retry=1;;){
            // Reset to null on every pass so the finally block closes only a request this pass
            // actually obtained. If __request itself throws, _request stays null and nothing is
            // closed.
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("setCertificateData");
                    // Arguments must be written to the output stream before invoke. On a retry
                    // they are written again from certData into the new request.
                    FenreTra.CertHelper.write(_request.getOutputStream(),certData );
                    _request.invoke();
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    // The post-increment compares the old value. Trace: failures one to nine see
                    // __retry as 1 to 9, which are not 10, so the loop moves on. The tenth
                    // consecutive failure sees 10 and rethrows that same TRANSIENT to the caller.
                    if (__retry++ == 10)
                        throw _ex;
                    // continue still runs the finally block first, so the failed request is closed
                    // before the next pass obtains a new one.
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    // The server's exception arrives as a generic UserException, with its
                    // repository id in type and its marshalled body in input. Comparing the id
                    // picks the helper that can decode that body into the declared Java exception.
                    if (_ex.type.equals("IDL:FenreTra/CertificateParsingException:1.0"))
                        throw FenreTra.CertificateParsingExceptionHelper.read(_ex.input);
                    if (_ex.type.equals("IDL:FenreTra/CertificateEncodingException:1.0"))
                        throw FenreTra.CertificateEncodingExceptionHelper.read(_ex.input);
                    // An id not declared for this operation becomes the system exception UNKNOWN,
                    // with the id as its message. No raw UserException leaves this method.
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                // Runs on every exit from the inner try: after success, before a retry, and when
                // any exception propagates, including system exceptions other than TRANSIENT,
                // which are not caught here and are never retried.
                if (_request != null) _request.close();
            }
            // Reached only after invoke completed, because both catch blocks leave the pass by
            // continue or throw.
            return;
        }
    }

    /**
     * Passes another X509Certificate as an object reference rather than as bytes, and
     * X509CertificateHelper decides how it is marshalled. It maps the same two exception ids as
     * setCertificateData.
     */
    public void setCertificate(FenreTra.X509Certificate c) throws FenreTra.CertificateParsingException, FenreTra.CertificateEncodingException {
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("setCertificate");
                    // The reference c is marshalled again into each new request on a retry.
                    FenreTra.X509CertificateHelper.write(_request.getOutputStream(),c );
                    _request.invoke();
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    if (_ex.type.equals("IDL:FenreTra/CertificateParsingException:1.0"))
                        throw FenreTra.CertificateParsingExceptionHelper.read(_ex.input);
                    if (_ex.type.equals("IDL:FenreTra/CertificateEncodingException:1.0"))
                        throw FenreTra.CertificateEncodingExceptionHelper.read(_ex.input);
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return;
        }
    }

    /**
     * Sends no arguments, so the request carries only the operation name and the client supplies
     * no time value. A normal return means the server raised neither of the two mapped exceptions.
     */
    public void checkCurrentValidity() throws FenreTra.CertificateExpiredException, FenreTra.CertificateNotYetValidException {
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("checkCurrentValidity");
                    _request.invoke();
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    // The expiry and not-yet-valid ids are distinct strings, so the order of these
                    // two tests does not change which exception is thrown.
                    if (_ex.type.equals("IDL:FenreTra/CertificateExpiredException:1.0"))
                        throw FenreTra.CertificateExpiredExceptionHelper.read(_ex.input);
                    if (_ex.type.equals("IDL:FenreTra/CertificateNotYetValidException:1.0"))
                        throw FenreTra.CertificateNotYetValidExceptionHelper.read(_ex.input);
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return;
        }
    }

    /**
     * Differs from checkCurrentValidity only in marshalling d with MJD.DateHelper before invoke.
     * It maps the same two repository ids the same way.
     */
    public void checkValidity(MJD.Date d) throws FenreTra.CertificateExpiredException, FenreTra.CertificateNotYetValidException {
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("checkValidity");
                    MJD.DateHelper.write(_request.getOutputStream(),d );
                    _request.invoke();
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    if (_ex.type.equals("IDL:FenreTra/CertificateExpiredException:1.0"))
                        throw FenreTra.CertificateExpiredExceptionHelper.read(_ex.input);
                    if (_ex.type.equals("IDL:FenreTra/CertificateNotYetValidException:1.0"))
                        throw FenreTra.CertificateNotYetValidExceptionHelper.read(_ex.input);
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return;
        }
    }

    /**
     * Reads a single CORBA long, which maps to a 32-bit Java int. No user exception is declared
     * for this operation, so any UserException from the server becomes UNKNOWN.
     */
    public int getVersion() {
        // Assigned only inside the inner try. The compiler accepts the final return because every
        // catch either continues or throws, so the return is reached only after the read
        // succeeded.
        int _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getVersion");
                    _request.invoke();
                    // read output parameters from reply
                    _result=_request.getInputStream().read_long();
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    // With nothing declared to match, every user exception is wrapped in UNKNOWN
                    // carrying its repository id.
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                // The int has already been read out of the reply when this close runs, so closing
                // cannot change the returned value.
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Returns the octet sequence OctetSeqHelper decodes from the reply. The stub does not check
     * its length or contents.
     */
    public byte[] getSerialNumber() {
        byte[] _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getSerialNumber");
                    _request.invoke();
                    // read output parameters from reply
                    _result=OctetSeqHelper.read(_request.getInputStream());
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Reads one string from the reply and returns it unchanged, so any formatting of the
     * distinguished name comes from the server side.
     */
    public String getIssuerDN() {
        String _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getIssuerDN");
                    _request.invoke();
                    // read output parameters from reply
                    _result=_request.getInputStream().read_string();
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Same shape as getIssuerDN. Only the operation name sent differs.
     */
    public String getSubjectDN() {
        String _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getSubjectDN");
                    _request.invoke();
                    // read output parameters from reply
                    _result=_request.getInputStream().read_string();
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Decodes the reply with MJD.DateHelper, the same helper checkValidity uses to encode its
     * argument, so the MJD.Date returned here has the type checkValidity accepts.
     */
    public MJD.Date getNotBefore() {
        MJD.Date _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getNotBefore");
                    _request.invoke();
                    // read output parameters from reply
                    _result=MJD.DateHelper.read(_request.getInputStream());
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Same shape as getNotBefore, with its own operation name.
     */
    public MJD.Date getNotAfter() {
        MJD.Date _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getNotAfter");
                    _request.invoke();
                    // read output parameters from reply
                    _result=MJD.DateHelper.read(_request.getInputStream());
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Unlike most getters here, declares CertificateEncodingException. Its catch block tests that
     * one id before falling back to UNKNOWN.
     */
    public byte[] getTBSCertificate() throws FenreTra.CertificateEncodingException {
        byte[] _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getTBSCertificate");
                    _request.invoke();
                    // read output parameters from reply
                    _result=OctetSeqHelper.read(_request.getInputStream());
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    // Any other user exception, even one declared by a different operation in this
                    // stub, still becomes UNKNOWN here, because each method matches only its own
                    // declared ids.
                    if (_ex.type.equals("IDL:FenreTra/CertificateEncodingException:1.0"))
                        throw FenreTra.CertificateEncodingExceptionHelper.read(_ex.input);
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Returns the decoded octet sequence with no further processing. No user exception is
     * declared, so every server user exception becomes UNKNOWN.
     */
    public byte[] getSignature() {
        byte[] _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getSignature");
                    _request.invoke();
                    // read output parameters from reply
                    _result=OctetSeqHelper.read(_request.getInputStream());
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Returns the string from the reply as sent. The stub does not check it against getSigAlgOID.
     */
    public String getSigAlgName() {
        String _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getSigAlgName");
                    _request.invoke();
                    // read output parameters from reply
                    _result=_request.getInputStream().read_string();
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Reads one string with read_string. Like the name getter, it declares no user exceptions.
     */
    public String getSigAlgOID() {
        String _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getSigAlgOID");
                    _request.invoke();
                    // read output parameters from reply
                    _result=_request.getInputStream().read_string();
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Returns the raw decoded octets. The stub does not interpret their encoding.
     */
    public byte[] getSigAlgParams() {
        byte[] _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getSigAlgParams");
                    _request.invoke();
                    // read output parameters from reply
                    _result=OctetSeqHelper.read(_request.getInputStream());
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * The result is whatever sequence the reply holds. How an absent ID is represented is decided
     * on the server side and by OctetSeqHelper, not by this stub.
     */
    public byte[] getIssuerUniqueID() {
        byte[] _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getIssuerUniqueID");
                    _request.invoke();
                    // read output parameters from reply
                    _result=OctetSeqHelper.read(_request.getInputStream());
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Same shape as getIssuerUniqueID, differing only in the operation name.
     */
    public byte[] getSubjectUniqueID() {
        byte[] _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getSubjectUniqueID");
                    _request.invoke();
                    // read output parameters from reply
                    _result=OctetSeqHelper.read(_request.getInputStream());
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Decoded with BooleanSeqHelper, so the array length comes from the reply, not from any fixed
     * size in the stub.
     */
    public boolean[] getKeyUsage() {
        boolean[] _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getKeyUsage");
                    _request.invoke();
                    // read output parameters from reply
                    _result=BooleanSeqHelper.read(_request.getInputStream());
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Reads one 32-bit CORBA long, the same way getVersion does.
     */
    public int getBasicConstraints() {
        int _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getBasicConstraints");
                    _request.invoke();
                    // read output parameters from reply
                    _result=_request.getInputStream().read_long();
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Compares remotely: the other certificate is marshalled as an argument and the server's
     * boolean is returned. Because the parameter type is X509Certificate, this overloads rather
     * than overrides Object.equals(Object), so a call through an Object-typed reference, such as
     * one made by a collection, does not reach this method.
     */
    public boolean equals(FenreTra.X509Certificate cert) {
        boolean _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("equals");
                    // A retry writes cert again into the new request, so each attempt carries the
                    // full argument.
                    FenreTra.X509CertificateHelper.write(_request.getOutputStream(),cert );
                    _request.invoke();
                    // read output parameters from reply
                    _result=_request.getInputStream().read_boolean();
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Overrides Object.hashCode with a remote call. Any use, including by hash-based collections,
     * costs a round trip and can throw TRANSIENT after ten failures, or UNKNOWN, instead of
     * returning a value.
     */
    public int hashCode() {
        int _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("hashCode");
                    _request.invoke();
                    // read output parameters from reply
                    _result=_request.getInputStream().read_long();
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Same exception handling as getTBSCertificate: only CertificateEncodingException is mapped,
     * and everything else becomes UNKNOWN.
     */
    public byte[] getEncoded() throws FenreTra.CertificateEncodingException {
        byte[] _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getEncoded");
                    _request.invoke();
                    // read output parameters from reply
                    _result=OctetSeqHelper.read(_request.getInputStream());
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    if (_ex.type.equals("IDL:FenreTra/CertificateEncodingException:1.0"))
                        throw FenreTra.CertificateEncodingExceptionHelper.read(_ex.input);
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Marshals the signer as an object reference. The six declared exceptions are tested by
     * repository id one after another, and the first match is rethrown. The ids are distinct, so
     * the order of the tests does not change the outcome.
     */
    public void verify(FenreTra.X509Certificate signer) throws FenreTra.CertificateExpiredException, FenreTra.CertificateNotYetValidException, FenreTra.CertificateEncodingException, FenreTra.NoSuchAlgorithmException, FenreTra.InvalidKeyException, FenreTra.SignatureException {
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("verify");
                    FenreTra.X509CertificateHelper.write(_request.getOutputStream(),signer );
                    _request.invoke();
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    if (_ex.type.equals("IDL:FenreTra/CertificateExpiredException:1.0"))
                        throw FenreTra.CertificateExpiredExceptionHelper.read(_ex.input);
                    if (_ex.type.equals("IDL:FenreTra/CertificateNotYetValidException:1.0"))
                        throw FenreTra.CertificateNotYetValidExceptionHelper.read(_ex.input);
                    if (_ex.type.equals("IDL:FenreTra/CertificateEncodingException:1.0"))
                        throw FenreTra.CertificateEncodingExceptionHelper.read(_ex.input);
                    if (_ex.type.equals("IDL:FenreTra/NoSuchAlgorithmException:1.0"))
                        throw FenreTra.NoSuchAlgorithmExceptionHelper.read(_ex.input);
                    if (_ex.type.equals("IDL:FenreTra/InvalidKeyException:1.0"))
                        throw FenreTra.InvalidKeyExceptionHelper.read(_ex.input);
                    if (_ex.type.equals("IDL:FenreTra/SignatureException:1.0"))
                        throw FenreTra.SignatureExceptionHelper.read(_ex.input);
                    // Reached only when the id matches none of the six, for example an id that
                    // belongs to another operation.
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return;
        }
    }

    /**
     * Sends the operation name verify__usingSignerDer, not verify, because IDL operation names
     * within an interface must be unique. The two Java overloads are therefore distinct operations
     * on the wire.
     */
    public void verify(byte[] signerDer) throws FenreTra.CertificateExpiredException, FenreTra.CertificateNotYetValidException, FenreTra.CertificateEncodingException, FenreTra.NoSuchAlgorithmException, FenreTra.InvalidKeyException, FenreTra.SignatureException {
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("verify__usingSignerDer");
                    // The signer is sent as raw octets through OctetSeqHelper rather than as a
                    // reference. The same six repository ids are mapped as in the other verify.
                    OctetSeqHelper.write(_request.getOutputStream(),signerDer );
                    _request.invoke();
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    if (_ex.type.equals("IDL:FenreTra/CertificateExpiredException:1.0"))
                        throw FenreTra.CertificateExpiredExceptionHelper.read(_ex.input);
                    if (_ex.type.equals("IDL:FenreTra/CertificateNotYetValidException:1.0"))
                        throw FenreTra.CertificateNotYetValidExceptionHelper.read(_ex.input);
                    if (_ex.type.equals("IDL:FenreTra/CertificateEncodingException:1.0"))
                        throw FenreTra.CertificateEncodingExceptionHelper.read(_ex.input);
                    if (_ex.type.equals("IDL:FenreTra/NoSuchAlgorithmException:1.0"))
                        throw FenreTra.NoSuchAlgorithmExceptionHelper.read(_ex.input);
                    if (_ex.type.equals("IDL:FenreTra/InvalidKeyException:1.0"))
                        throw FenreTra.InvalidKeyExceptionHelper.read(_ex.input);
                    if (_ex.type.equals("IDL:FenreTra/SignatureException:1.0"))
                        throw FenreTra.SignatureExceptionHelper.read(_ex.input);
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return;
        }
    }

    /**
     * Overrides Object.toString with a remote call, so string concatenation or logging of this
     * stub triggers a round trip and can throw a CORBA system exception.
     */
    public String toString() {
        String _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("toString");
                    _request.invoke();
                    // read output parameters from reply
                    _result=_request.getInputStream().read_string();
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Decodes with DigestHelper rather than OctetSeqHelper, so the reply layout is the one
     * DigestHelper defines, even though the Java result type is byte[].
     */
    public byte[] getMD5Digest() {
        byte[] _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getMD5Digest");
                    _request.invoke();
                    // read output parameters from reply
                    _result=FenreTra.DigestHelper.read(_request.getInputStream());
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Decoded by the same DigestHelper as getMD5Digest. Nothing in the stub tells the two results
     * apart except the operation name sent.
     */
    public byte[] getSHA1Digest() {
        byte[] _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getSHA1Digest");
                    _request.invoke();
                    // read output parameters from reply
                    _result=FenreTra.DigestHelper.read(_request.getInputStream());
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Returns raw octets. Any conversion to a number, for example through java.math.BigInteger, is
     * left to the caller.
     */
    public byte[] getModulus() {
        byte[] _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getModulus");
                    _request.invoke();
                    // read output parameters from reply
                    _result=OctetSeqHelper.read(_request.getInputStream());
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Same handling as getModulus: the decoded octets are returned as they are.
     */
    public byte[] getPublicExponent() {
        byte[] _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getPublicExponent");
                    _request.invoke();
                    // read output parameters from reply
                    _result=OctetSeqHelper.read(_request.getInputStream());
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Decoded with StringSeqHelper. When the server raises NoExtensionException, that exception
     * reaches the caller in place of an array.
     */
    public String[] getCriticalExtensionOIDs() throws FenreTra.NoExtensionException {
        String[] _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getCriticalExtensionOIDs");
                    _request.invoke();
                    // read output parameters from reply
                    _result=StringSeqHelper.read(_request.getInputStream());
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    if (_ex.type.equals("IDL:FenreTra/NoExtensionException:1.0"))
                        throw FenreTra.NoExtensionExceptionHelper.read(_ex.input);
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Mirrors getCriticalExtensionOIDs, mapping the same single id.
     */
    public String[] getNonCriticalExtensionOIDs() throws FenreTra.NoExtensionException {
        String[] _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getNonCriticalExtensionOIDs");
                    _request.invoke();
                    // read output parameters from reply
                    _result=StringSeqHelper.read(_request.getInputStream());
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    if (_ex.type.equals("IDL:FenreTra/NoExtensionException:1.0"))
                        throw FenreTra.NoExtensionExceptionHelper.read(_ex.input);
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * The only operation here with a String argument. It is written directly with write_string
     * before invoke and written again on each retry. NoSuchExtensionException is the only id
     * mapped; any other becomes UNKNOWN.
     */
    public byte[] getExtensionValue(String oid) throws FenreTra.NoSuchExtensionException {
        byte[] _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getExtensionValue");
                    _request.getOutputStream().write_string(oid );
                    _request.invoke();
                    // read output parameters from reply
                    _result=OctetSeqHelper.read(_request.getInputStream());
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    if (_ex.type.equals("IDL:FenreTra/NoSuchExtensionException:1.0"))
                        throw FenreTra.NoSuchExtensionExceptionHelper.read(_ex.input);
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Reads a single boolean from the reply. No user exception is declared for this operation.
     */
    public boolean hasUnsupportedCriticalExtension() {
        boolean _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("hasUnsupportedCriticalExtension");
                    _request.invoke();
                    // read output parameters from reply
                    _result=_request.getInputStream().read_boolean();
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            return _result;
        }
    }

    /**
     * Decodes the whole reply into one FenreTra.CertInfo with CertInfoHelper. The stub neither
     * inspects nor validates its fields.
     */
    public FenreTra.CertInfo getCertInfo() {
        FenreTra.CertInfo _result;
        for (int __retry=1;;){
            com.sybase.CORBA._Request _request = null ;
            try {
                try {
                    _request = __request("getCertInfo");
                    _request.invoke();
                    // read output parameters from reply
                    _result=FenreTra.CertInfoHelper.read(_request.getInputStream());
                }
                catch (org.omg.CORBA.TRANSIENT _ex){
                    if (__retry++ == 10)
                        throw _ex;
                    continue;
                }
                catch (com.sybase.CORBA.UserException _ex){
                    throw new org.omg.CORBA.UNKNOWN(_ex.type);
                }
            }
            finally {
                if (_request != null) _request.close();
            }
            // Like every method here, returns only after the finally block has closed the request
            // that produced _result.
            return _result;
        }
    }

}
