/*
 * Turns each SeldeLinInterface call into one remote CORBA request on the object reference held by
 * the ObjectRef base class, and turns the reply back into a boolean plus out values. Every method
 * builds a request by operation name through __request and marshals whatever in values it has.
 * Scalars go through write_long, write_boolean and write_string; compound values go through the
 * BINARY, CERTREQINFO and other Helper classes. The method then invokes the request and unmarshals
 * the reply into the caller's holders. The methods share no mutable state of their own: each call
 * owns its _Request from creation to close, and the stub enforces no order between calls. Java
 * overloads reach distinct server operations whose names carry a __1 suffix.
 */
package SeldeLin;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA.UserException;
import com.sybase.CORBA._Request;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Client stub for SeldeLinInterface. Each method writes its in parameters in declaration order,
 * invokes the operation by name, then reads the boolean result and each out parameter in
 * declaration order into the caller's holders. Holder arguments are out-only: their incoming
 * values are never sent, only overwritten from the reply. All methods share the retry and cleanup
 * pattern described in GetErrMsg. Write and read order must match the server's operation signature
 * exactly. A swapped pair of same-typed values still marshals, but the server or this stub then
 * decodes the wrong values.
 */
class _st_SeldeLinInterface extends ObjectRef implements SeldeLinInterface
{
    // number of attempts made before a TRANSIENT failure is passed on
    private static final int TRANSIENT_RETRIES = 10;

    // constructors
	    _st_SeldeLinInterface(ObjectRef objRef)
	    {
	        // Passes the repository ID, in the standard IDL:module/interface:version form,
	        // together with the existing reference to the base class; the module and interface
	        // segments correspond to the SeldeLin package and the SeldeLinInterface type.
	        super("IDL:SeldeLin/SeldeLinInterface:1.0", objRef);
	    }

    // methods
	    public boolean GetErrMsg(int sybErrorCode, StringHolder lcyErrorMsg)
	    {
	        // Declared outside the try so that both the TRANSIENT handler and the finally block
	        // can reach the request of the current attempt; null means no open request is held by
	        // this call.
	        _Request __req = null;
	        // The false initializer is never what a caller sees, because the loop is left only
	        // through the break after a completed reply or by throwing.
	        boolean __result = false;
	        // Open-ended loop that counts attempts from 1. With TRANSIENT_RETRIES at 10, attempts
	        // 1 to 9 retry on TRANSIENT and the tenth rethrows, so at most ten requests are built
	        // per call.
	        for (int __retries = 1;; __retries++) {
	            try {
	                // A fresh request is created on every attempt, so a retry marshals all in
	                // arguments again rather than reusing a half-written stream.
	                __req = __request("GetErrMsg");
	                
	                // The output stream belongs to this attempt's request and is abandoned with it
	                // when a retry starts.
	                OutputStream __out = __req.getOutputStream();
	                
	                // The int error code travels as a 32-bit IDL long.
	                __out.write_long(sybErrorCode);
	                
	                // Sends the request and waits for the reply. A TRANSIENT raised here goes to
	                // the retry handler, while any other system exception passes straight out
	                // after the finally block closes the request.
	                __req.invoke();
	                // The reply is read only after invoke returns, so a failure inside invoke
	                // leaves the caller's holder untouched.
	                InputStream __in = __req.getInputStream();
	                
	                // The boolean result is read first in every method here, ahead of all out
	                // values.
	                __result = __in.read_boolean();
	                // Unlike every other operation in this stub, no trailing count follows the out
	                // value.
	                lcyErrorMsg.value = __in.read_string();
	                // Leaving through break still runs the finally block, which closes this
	                // successful request before the return below.
	                break;
	            } catch (TRANSIENT ex) {
	                // Trace: on attempt 9 the test 9 < 10 holds, so the request is closed and the
	                // loop runs again; on attempt 10 the test fails and the TRANSIENT goes to the
	                // caller.
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        // Closing here and then setting the variable to null keeps the finally
	                        // block from closing the same request a second time before the next
	                        // attempt.
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    // The request is still set at this point, so the finally block closes it
	                    // as this exception leaves the method.
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                // Any user exception in the reply becomes an unchecked CORBA UNKNOWN carrying
	                // ex.type and is never retried.
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                // Runs on every exit from the try: success, retry, rethrow or any other
	                // exception. The null check skips a request the retry path has already closed.
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        // Reached only after the break, so the value returned always comes from a reply that
	        // was fully read.
	        return __result;
	    }
	    /**
	     * Lists modules with no in values: nothing is written, so the request goes out with an
	     * empty argument body right after __request. The reply carries the result, a NAMES
	     * sequence decoded by NAMESHelper into Modules, then count. As in every method here, a
	     * TRANSIENT raised while invoking or reading repeats the whole exchange on a fresh
	     * request, up to ten attempts.
	     */
	    public boolean GetModules(NAMESHolder Modules, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GetModules");
	                
	                // invoke follows __request directly because there is nothing to write, so no
	                // output stream is fetched.
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                // NAMESHelper.read must consume exactly the sequence the server wrote; if it
	                // stops short or reads too far, the count long below is taken from the wrong
	                // bytes.
	                Modules.value = NAMESHelper.read(__in);
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends a single module-name string and receives a NAMES sequence in Tokens followed by
	     * count. This is the same reply layout as GetModules, so both depend on NAMESHelper
	     * decoding one sequence and nothing more.
	     */
	    public boolean GetTokens(String lcyModuleName, NAMESHolder Tokens, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GetTokens");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_string(lcyModuleName);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                // Tokens is assigned before count is read, so an exception while reading count
	                // leaves the new sequence already in the caller's holder.
	                Tokens.value = NAMESHelper.read(__in);
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Two strings go out, module name first and token serial number second. Two longs come
	     * back, the first into tokenContext and the second into count.
	     */
	    public boolean GetTokenContext(String lcyModuleName, String lcyTokenSerialNo, IntHolder tokenContext, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GetTokenContext");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_string(lcyModuleName);
	                __out.write_string(lcyTokenSerialNo);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                // The context comes back as a bare int; this stub keeps no copy of it, so the
	                // caller's holder is the only place it survives the call.
	                tokenContext.value = __in.read_long();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends the token context as a long and receives a LABELS sequence, decoded by
	     * LABELSHelper into Labels, then count. GetCACertificates, GetOtherCertificates,
	     * GetTrustedCAs and GetPrivateKeys use exactly this request and reply layout, so the
	     * operation name string alone routes each one to a different server operation.
	     */
	    public boolean GetUserCertificates(int TokenContext, LABELSHolder Labels, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                // A misspelt name here still compiles; the mismatch shows up only when the
	                // server receives the request.
	                __req = __request("GetUserCertificates");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                Labels.value = LABELSHelper.read(__in);
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Same layout as GetUserCertificates, with one long in and a LABELS sequence and count
	     * out; only the operation name below differs.
	     */
	    public boolean GetCACertificates(int TokenContext, LABELSHolder Labels, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GetCACertificates");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                // Labels is replaced wholesale with the decoded sequence, and any array the
	                // holder had before is dropped rather than merged.
	                Labels.value = LABELSHelper.read(__in);
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Third member of the label-listing group that shares the GetUserCertificates layout. Any
	     * change to LABELS marshalling reaches all five of these methods alike through
	     * LABELSHelper.
	     */
	    public boolean GetOtherCertificates(int TokenContext, LABELSHolder Labels, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GetOtherCertificates");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                Labels.value = LABELSHelper.read(__in);
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends four values in a fixed order: context long, pin bytes, pinType long and loginType
	     * long. Only the result and count come back. Each TRANSIENT retry writes the pin again
	     * from the same array, so the array must stay unchanged while the call runs.
	     */
	    public boolean Login(int TokenContext, byte pPin[], int pinType, int loginType, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("Login");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                // This method does not clear or otherwise alter pPin after sending it; the
	                // caller keeps the array.
	                BINARYHelper.write(__out, pPin);
	                // pinType and loginType are two longs written back to back, so only their
	                // position tells them apart.
	                __out.write_long(pinType);
	                __out.write_long(loginType);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends only the context long and reads the result and count, the same layout
	     * ReleaseTokenContext uses under another operation name.
	     */
	    public boolean Logout(int TokenContext, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("Logout");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends context, old label and new label in that order and reads back the result and
	     * count. Both labels are strings, so the order of the two write_string calls is all that
	     * tells the server which label is which.
	     */
	    public boolean RenameLabel(int TokenContext, String oldLabel, String newLabel, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("RenameLabel");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                __out.write_string(oldLabel);
	                __out.write_string(newLabel);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends context and label, then reads two longs: caTrustInfo first and count second.
	     * ModifyCATrustInfo sends the same kind of value in the other direction, placed after the
	     * label.
	     */
	    public boolean GetCATrustInfo(int TokenContext, String label, IntHolder caTrustInfo, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GetCATrustInfo");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                __out.write_string(label);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                // caTrustInfo is read as a raw int; this stub attaches no meaning to its bits.
	                caTrustInfo.value = __in.read_long();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Uses the GetUserCertificates layout, context in and a LABELS sequence plus count out,
	     * under its own operation name.
	     */
	    public boolean GetTrustedCAs(int TokenContext, LABELSHolder Labels, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GetTrustedCAs");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                Labels.value = LABELSHelper.read(__in);
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Same layout as the other label-listing calls, under the GetPrivateKeys operation name;
	     * the reply carries only the LABELS sequence and count.
	     */
	    public boolean GetPrivateKeys(int TokenContext, LABELSHolder Labels, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GetPrivateKeys");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                Labels.value = LABELSHelper.read(__in);
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends the context and reads two consecutive longs, maxSize and then count; the size
	     * arrives as a plain int and no unit conversion is done here.
	     */
	    public boolean GetMaxRSAKeySize(int TokenContext, IntHolder maxSize, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GetMaxRSAKeySize");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                maxSize.value = __in.read_long();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends context, keySize and label in that order under the plain GenerateKeyPair operation
	     * name, and reads only the result and count. The five-argument overload below goes to a
	     * separate operation with a different argument list, so the two must not share a name
	     * string.
	     */
	    public boolean GenerateKeyPair(int TokenContext, int keySize, String label, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GenerateKeyPair");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                // keySize follows the context and both are longs, so the server tells them
	                // apart only by position.
	                __out.write_long(keySize);
	                __out.write_string(label);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * IDL does not allow overloaded operations, so this form, which sends alg_id and a
	     * sensitive flag instead of keySize, is dispatched as GenerateKeyPair__1. The suffix in
	     * the name string must match the server's operation exactly.
	     */
	    public boolean GenerateKeyPair(int TokenContext, int alg_id, boolean sensitive, String lcyLabel, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GenerateKeyPair__1");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                __out.write_long(alg_id);
	                // The flag is written as a single IDL boolean between the alg_id long and the
	                // label string.
	                __out.write_boolean(sensitive);
	                __out.write_string(lcyLabel);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends context, keySize and label, followed by a CERTREQINFO struct marshalled by
	     * CERTREQINFOHelper. It reads back the request string and count. The struct is the last in
	     * value, so its helper has to write exactly its own fields and nothing after them.
	     */
	    public boolean GenCertRequest(int TokenContext, int keySize, String label, CERTREQINFO certReqInfo, StringHolder request, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GenCertRequest");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                __out.write_long(keySize);
	                __out.write_string(label);
	                CERTREQINFOHelper.write(__out, certReqInfo);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                // The result arrives as an IDL string rather than a byte sequence.
	                request.value = __in.read_string();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Overload dispatched as GenCertRequest__1: alg_id and the sensitive flag take the place
	     * of keySize, and the certreq struct still comes last. The reply is read exactly as in the
	     * other overload: a string into certregreq, then count.
	     */
	    public boolean GenCertRequest(int TokenContext, int alg_id, boolean sensitive, String lcyLabel, CERTREQINFO certreq, StringHolder certregreq, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GenCertRequest__1");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                __out.write_long(alg_id);
	                __out.write_boolean(sensitive);
	                __out.write_string(lcyLabel);
	                // certreq follows the label string as the final in value, matching the
	                // position used by the first overload.
	                CERTREQINFOHelper.write(__out, certreq);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                certregreq.value = __in.read_string();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends context, the certificate bytes through BINARYHelper and certType, then reads a
	     * label string and count. No label is written on the request side, so the label holder is
	     * filled only from the reply.
	     */
	    public boolean InstallCert(int TokenContext, byte pBuffer[], int certType, StringHolder label, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("InstallCert");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                BINARYHelper.write(__out, pBuffer);
	                __out.write_long(certType);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                label.value = __in.read_string();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends context, label and then the caTrustInfo long; the reply holds only the result and
	     * count. GetCATrustInfo is the call in this stub that reads the same kind of value back.
	     */
	    public boolean ModifyCATrustInfo(int TokenContext, String label, int caTrustInfo, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("ModifyCATrustInfo");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                __out.write_string(label);
	                __out.write_long(caTrustInfo);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends five values: context, old pin bytes, old pin type, new pin bytes and new pin type.
	     * Each pin is followed directly by its type long, and BINARYHelper writes both byte
	     * arrays. Swapping the two pin blocks would therefore still marshal without error.
	     */
	    public boolean ChangePin(int TokenContext, byte oldPin[], int oldPinType, byte newPin[], int newPinType, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("ChangePin");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                BINARYHelper.write(__out, oldPin);
	                __out.write_long(oldPinType);
	                BINARYHelper.write(__out, newPin);
	                __out.write_long(newPinType);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends a single moduleContext long and receives a MODULEINFO struct decoded by
	     * MODULEINFOHelper, then count. The struct decode must consume precisely what the server
	     * wrote, because count is read straight after it.
	     */
	    public boolean ModuleInfo(int moduleContext, MODULEINFOHolder ModuleInfo, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("ModuleInfo");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(moduleContext);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                ModuleInfo.value = MODULEINFOHelper.read(__in);
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Works like ModuleInfo but for a token context: one long goes in, and a TOKENINFO struct
	     * through TOKENINFOHelper plus count come out.
	     */
	    public boolean TokenInfo(int tokenContext, TOKENINFOHolder TokenInfo, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("TokenInfo");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(tokenContext);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                TokenInfo.value = TOKENINFOHelper.read(__in);
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends context and a private key label and reads createDate as a string, then count. The
	     * date is passed through as text, and no parsing happens in this stub.
	     */
	    public boolean GetPrivateKeyInfo(int tokenContext, String privateKeyLabel, StringHolder createDate, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GetPrivateKeyInfo");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(tokenContext);
	                __out.write_string(privateKeyLabel);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                createDate.value = __in.read_string();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Overload dispatched as GetPrivateKeyInfo__1, taking the same two in values as the first
	     * form. Its reply adds a boolean into onSCroken ahead of the date string, so the two forms
	     * read differently shaped replies and cannot share an operation name.
	     */
	    public boolean GetPrivateKeyInfo(int TokenContext, String lcyLabel, BooleanHolder onSCroken, StringHolder dtCreated, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GetPrivateKeyInfo__1");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                __out.write_string(lcyLabel);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                // This boolean sits between the result boolean and the date string; reading
	                // the string first would misalign every later value.
	                onSCroken.value = __in.read_boolean();
	                dtCreated.value = __in.read_string();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends context and certificate label, then decodes a CERTINFO struct through
	     * CERTINFOHelper, followed by count.
	     */
	    public boolean GetCertInfo(int tokenContext, String certLabel, CERTINFOHolder CertInfo, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GetCertInfo");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(tokenContext);
	                __out.write_string(certLabel);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                // count is read after the struct, so CERTINFOHelper.read has to leave the
	                // stream positioned exactly at count.
	                CertInfo.value = CERTINFOHelper.read(__in);
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Overload sent as GetCertInfo__1. Like GetPrivateKeyInfo__1, it reads an extra boolean
	     * into onSCroken before the struct and otherwise matches the first GetCertInfo.
	     */
	    public boolean GetCertInfo(int TokenContext, String lcyLabel, BooleanHolder onSCroken, CERTINFOHolder CertInfo, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GetCertInfo__1");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                __out.write_string(lcyLabel);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                onSCroken.value = __in.read_boolean();
	                CertInfo.value = CERTINFOHelper.read(__in);
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends context and certificate label and reads errorString and count. The string is
	     * filled from every reply that gets this far, whatever the boolean result is, so callers
	     * receive whatever text the server wrote.
	     */
	    public boolean VerifyCert(int tokenContext, String certLabel, StringHolder errorString, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("VerifyCert");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(tokenContext);
	                __out.write_string(certLabel);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                errorString.value = __in.read_string();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends context and label and reads the result and count. DeletePrivateKey and
	     * DeleteCertAndPrivateKey share this layout exactly, so each relies on its own operation
	     * name string. A TRANSIENT failure makes the stub send the same delete again on a new
	     * request, up to ten attempts in total.
	     */
	    public boolean DeleteCert(int TokenContext, String lcyLabel, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("DeleteCert");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                __out.write_string(lcyLabel);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Same context-and-label request as DeleteCert, under the DeletePrivateKey operation name,
	     * with the result and count in the reply.
	     */
	    public boolean DeletePrivateKey(int TokenContext, String lcyLabel, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("DeletePrivateKey");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                __out.write_string(lcyLabel);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Third delete form with the same layout. The stub sends one request per attempt, so any
	     * combined effect happens in a single server operation rather than as two calls from here.
	     */
	    public boolean DeleteCertAndPrivateKey(int TokenContext, String lcyLabel, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("DeleteCertAndPrivateKey");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                __out.write_string(lcyLabel);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends context and a byte array through BINARYHelper and reads the result and count.
	     * pCaCert is an in value only, so the reply never updates the caller's array.
	     */
	    public boolean GenerateTestCA(int tokenContext, byte pCaCert[], IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GenerateTestCA");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(tokenContext);
	                BINARYHelper.write(__out, pCaCert);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends six values: context, the CA bytes, a label string, then flags, CAReqType and
	     * RequestOpts as three consecutive longs. The reply carries the result, a byte sequence
	     * decoded into pBuffer by BINARYHelper, and count.
	     */
	    public boolean GenerateCertSignedByTestCA(int tokenContext, byte pCaCertInfo[], String lcyLabel, int flags, int CAReqType, int RequestOpts, BINARYHolder pBuffer, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GenerateCertSignedByTestCA");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(tokenContext);
	                BINARYHelper.write(__out, pCaCertInfo);
	                __out.write_string(lcyLabel);
	                // flags, CAReqType and RequestOpts are three longs in a row; only their
	                // position tells the server which is which.
	                __out.write_long(flags);
	                __out.write_long(CAReqType);
	                __out.write_long(RequestOpts);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                pBuffer.value = BINARYHelper.read(__in);
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Like GenerateCertSignedByTestCA, but a CERTREQINFO struct is inserted after the CA
	     * bytes, and no byte sequence comes back, only the result and count.
	     */
	    public boolean GenerateAndSaveCertSignedByTestCA(int tokenContext, byte pCaCertInfo[], CERTREQINFO certReqInfo, String lcyLabel, int flags, int CAReqType, int RequestOpts, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GenerateAndSaveCertSignedByTestCA");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(tokenContext);
	                BINARYHelper.write(__out, pCaCertInfo);
	                CERTREQINFOHelper.write(__out, certReqInfo);
	                __out.write_string(lcyLabel);
	                __out.write_long(flags);
	                __out.write_long(CAReqType);
	                __out.write_long(RequestOpts);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Overload dispatched as GenerateAndSaveCertSignedByTestCA__1. Compared with the first
	     * form, it writes a deleteKeyPair boolean between flags and the type long. The server's
	     * argument list for this name must include that boolean at the same place.
	     */
	    public boolean GenerateAndSaveCertSignedByTestCA(int TokenContext, byte pCaCertInfo[], CERTREQINFO CertRequestInfo, String lcyLabel, int flags, boolean deleteKeyPair, int CertType, int RequestOpts, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GenerateAndSaveCertSignedByTestCA__1");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                BINARYHelper.write(__out, pCaCertInfo);
	                CERTREQINFOHelper.write(__out, CertRequestInfo);
	                __out.write_string(lcyLabel);
	                __out.write_long(flags);
	                // deleteKeyPair is the only boolean in this request; writing it anywhere else
	                // would shift where flags, CertType and RequestOpts land.
	                __out.write_boolean(deleteKeyPair);
	                __out.write_long(CertType);
	                __out.write_long(RequestOpts);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends context, label and CertType, then reads the certificate bytes into pBuffer through
	     * BINARYHelper, followed by count.
	     */
	    public boolean GetCert(int TokenContext, String label, int CertType, BINARYHolder pBuffer, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GetCert");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                __out.write_string(label);
	                __out.write_long(CertType);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                pBuffer.value = BINARYHelper.read(__in);
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends context, the pin bytes and a separate userPinLen long. This stub does not check
	     * userPinLen against userPin.length; both values are sent exactly as given and reach the
	     * server independently.
	     */
	    public boolean InitUserPin(int tokenContext, byte userPin[], int userPinLen, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("InitUserPin");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(tokenContext);
	                BINARYHelper.write(__out, userPin);
	                // userPinLen is sent after the bytes whatever its value, including zero or a
	                // negative number.
	                __out.write_long(userPinLen);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends context and CA bytes, the same request shape as GenerateTestCA under a different
	     * operation name, and reads the result and count.
	     */
	    public boolean RemoveTestCA(int tokenContext, byte pCaCertInfo[], IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("RemoveTestCA");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(tokenContext);
	                BINARYHelper.write(__out, pCaCertInfo);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends context and certificate label and reads three values: certDigest as a string,
	     * pBuffer as a byte sequence, then count. The string must be read before the bytes to
	     * follow the reply's layout.
	     */
	    public boolean GetCertificateDigest(int tokenContext, String certLabel, StringHolder certDigest, BINARYHolder pBuffer, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GetCertificateDigest");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(tokenContext);
	                __out.write_string(certLabel);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                certDigest.value = __in.read_string();
	                pBuffer.value = BINARYHelper.read(__in);
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends context and a digestAlgorithm string and reads a certDigest string and count.
	     * Unlike GetCertificateDigest, it takes no certificate label and returns no byte sequence.
	     */
	    public boolean GetCertificateByDigest(int tokenContext, String digestAlgorithm, StringHolder certDigest, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GetCertificateByDigest");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(tokenContext);
	                __out.write_string(digestAlgorithm);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                certDigest.value = __in.read_string();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends the plain bytes through BINARYHelper and reads the encoded text as a string, then
	     * count. The encoding happens on the server, so even this conversion costs a remote round
	     * trip and is subject to the ten-attempt TRANSIENT retry.
	     */
	    public boolean Base64Encode(byte plainValue[], StringHolder base64Value, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("Base64Encode");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                BINARYHelper.write(__out, plainValue);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                base64Value.value = __in.read_string();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Reverses the wire shape of Base64Encode: a string goes in, and a byte sequence through
	     * BINARYHelper comes out, then count. Neither method takes a token context.
	     */
	    public boolean Base64Decode(String base64Value, BINARYHolder plainValue, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("Base64Decode");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_string(base64Value);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                // The holder's previous array is replaced by a new reference, not filled in
	                // place.
	                plainValue.value = BINARYHelper.read(__in);
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends just the context long and reads the result and count, the same layout as Logout.
	     * The stub discards no local state here because it keeps none.
	     */
	    public boolean ReleaseTokenContext(int TokenContext, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("ReleaseTokenContext");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Takes no in values, so like GetModules it skips the output stream. It reads an
	     * SCLPROFILES value through SCLPROFILESHelper, then count.
	     */
	    public boolean GetSCLProfiles(SCLPROFILESHolder SCLProfiles, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GetSCLProfiles");
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                SCLProfiles.value = SCLPROFILESHelper.read(__in);
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends a profile name string and reads the profile information back as a single string,
	     * then count; no token context is involved.
	     */
	    public boolean GetSCLProfileInfo(String SCLProfileName, StringHolder SCLProfileInfo, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GetSCLProfileInfo");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_string(SCLProfileName);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                SCLProfileInfo.value = __in.read_string();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends six values in order: context, the PKCS#12 bytes, sensitive and validatePrivateKey
	     * as two adjacent booleans, then the bag and key passphrases as two byte arrays. The reply
	     * gives a LABELS sequence in LabelArray and count. Both the boolean pair and the
	     * passphrase pair depend on position.
	     */
	    public boolean ImportPKCS12CertAndKey(int TokenContext, byte pPKCS12[], boolean sensitive, boolean validatePrivateKey, byte pBagPassPhrase[], byte pKeyPassPhrase[], LABELSHolder LabelArray, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("ImportPKCS12CertAndKey");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                BINARYHelper.write(__out, pPKCS12);
	                __out.write_boolean(sensitive);
	                __out.write_boolean(validatePrivateKey);
	                // The bag passphrase precedes the key passphrase. Both are written from the
	                // caller's arrays, which this method leaves as they are.
	                BINARYHelper.write(__out, pBagPassPhrase);
	                BINARYHelper.write(__out, pKeyPassPhrase);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                // LabelArray is assigned before count is read, and its previous contents are
	                // discarded.
	                LabelArray.value = LABELSHelper.read(__in);
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * The longest request here, with eleven in values. It starts with context and exportKeys,
	     * then sends the two passphrase byte arrays, the label string, useAES and useSHA256, and
	     * four longs. The reply is a byte sequence in pPKCS12 decoded by BINARYHelper, followed by
	     * count.
	     */
	    public boolean ExportPKCS12CertAndKey(int TokenContext, boolean exportKeys, byte pBagPassPhrase[], byte pKeyPassPhrase[], String label, boolean useAES, boolean useSHA256, int kdfIterations, int ivIterations, int keyEncryptionAlgo, int bagEncryptionAlgo, BINARYHolder pPKCS12, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("ExportPKCS12CertAndKey");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                __out.write_boolean(exportKeys);
	                BINARYHelper.write(__out, pBagPassPhrase);
	                BINARYHelper.write(__out, pKeyPassPhrase);
	                __out.write_string(label);
	                __out.write_boolean(useAES);
	                __out.write_boolean(useSHA256);
	                // kdfIterations, ivIterations, keyEncryptionAlgo and bagEncryptionAlgo are
	                // four consecutive longs. The server maps them purely by position, so
	                // reordering these calls changes their meaning without any marshalling error.
	                __out.write_long(kdfIterations);
	                __out.write_long(ivIterations);
	                __out.write_long(keyEncryptionAlgo);
	                __out.write_long(bagEncryptionAlgo);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                pPKCS12.value = BINARYHelper.read(__in);
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends no arguments, skips the output stream and reads only the result and count, so the
	     * boolean is the whole answer.
	     */
	    public boolean IsEntrustAvailable(IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("IsEntrustAvailable");
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends context and label and nothing else; no sensitivity value travels with the request,
	     * so what gets set is decided by the server. Reads the result and count.
	     */
	    public boolean SetPrivateKeySensitivity(int TokenContext, String label, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("SetPrivateKeySensitivity");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                __out.write_string(label);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends the context and reads a PBEALGOS value through PBEALGOSHelper into Algorithms,
	     * then count.
	     */
	    public boolean GetAvailablePbeAlgorithms(int TokenContext, PBEALGOSHolder Algorithms, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GetAvailablePbeAlgorithms");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                // Algorithms receives whatever PBEALGOSHelper decodes; this stub does not
	                // inspect it.
	                Algorithms.value = PBEALGOSHelper.read(__in);
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Takes no in values and reads the result, an EnrollRequest string and count.
	     * EnrollRequest is read on every completed reply, so it is overwritten even when the
	     * result is false.
	     */
	    public boolean IsEntrustCMSAvailable(StringHolder EnrollRequest, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("IsEntrustCMSAvailable");
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                EnrollRequest.value = __in.read_string();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends eight values: context, alg_id, the sensitive flag, lcyLabel, a CERTREQINFO struct,
	     * then IPSUserName, lcyPassword and lcyRequestType as three consecutive strings. The reply
	     * is the result, InfoMsg and count. Because a TRANSIENT failure repeats the request, the
	     * full argument set, password included, is marshalled again on each attempt.
	     */
	    public boolean GenerateAndSaveEntrustCert(int TokenContext, int alg_id, boolean sensitive, String lcyLabel, CERTREQINFO CertRequestInfo, String IPSUserName, String lcyPassword, String lcyRequestType, StringHolder InfoMsg, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("GenerateAndSaveEntrustCert");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                __out.write_long(alg_id);
	                __out.write_boolean(sensitive);
	                __out.write_string(lcyLabel);
	                CERTREQINFOHelper.write(__out, CertRequestInfo);
	                // The three trailing strings are told apart only by their position on the
	                // wire.
	                __out.write_string(IPSUserName);
	                __out.write_string(lcyPassword);
	                __out.write_string(lcyRequestType);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                InfoMsg.value = __in.read_string();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	    /**
	     * Sends context, lcyLabel and a request-type string, then reads InfoMsg and ErrorMsg as
	     * two consecutive strings before count. Both holders are written on every completed reply.
	     */
	    public boolean VerifyEntrustCert(int TokenContext, String lcyLabel, String lcyGetServerInfoRequestType, StringHolder InfoMsg, StringHolder ErrorMsg, IntHolder count)
	    {
	        _Request __req = null;
	        boolean __result = false;
	        for (int __retries = 1;; __retries++) {
	            try {
	                __req = __request("VerifyEntrustCert");
	                
	                OutputStream __out = __req.getOutputStream();
	                
	                __out.write_long(TokenContext);
	                __out.write_string(lcyLabel);
	                __out.write_string(lcyGetServerInfoRequestType);
	                
	                __req.invoke();
	                InputStream __in = __req.getInputStream();
	                
	                __result = __in.read_boolean();
	                // InfoMsg is read before ErrorMsg; both are strings, so this order alone
	                // decides which holder gets which text.
	                InfoMsg.value = __in.read_string();
	                ErrorMsg.value = __in.read_string();
	                count.value = __in.read_long();
	                break;
	            } catch (TRANSIENT ex) {
	                if (__retries < TRANSIENT_RETRIES) {
	                    if (__req != null) {
	                        __req.close();
	                        __req = null;
	                    }
	                } else {
	                    throw ex;
	                }
	            } catch (UserException ex) {
	                throw new UNKNOWN(ex.type); // unexpected user exception
	            } finally {
	                if (__req != null) {
	                    __req.close();
	                }
	            }
	        }
	        return __result;
	    }
	}
