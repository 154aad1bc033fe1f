/*
 * Client-side proxy that forwards each SSLCallback call to a remote object over CORBA, through the
 * reference held by the ObjectRef base class. Every method opens a request named after its
 * operation, writes the arguments to the request's output stream, invokes it and reads the reply
 * from the input stream. A TRANSIENT failure starts a fresh request, and a remote user exception
 * is matched by repository ID to a declared checked exception or turned into UNKNOWN.
 */
package FenreTra;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA.UserException;
import com.sybase.CORBA._Request;

import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

class _st_SSLCallback extends ObjectRef implements SSLCallback {
    _st_SSLCallback(ObjectRef ref) {
        super("IDL:FenreTra/SSLCallback:1.0", ref);
    }

    public String getCertificateLabel(SSLSessionInfo sslInfo, String[] labels) throws NoCertificateException, UserAbortedException {
        // Transient failures are retried, up to 10 attempts in total.
        for (int $t = 1; ; ++$t) {
            // $r is declared outside the try so that finally can close the request opened in this
            // attempt; it stays null if __request itself throws, and then nothing is closed.
            _Request $r = null;
            try {
                $r = __request("getCertificateLabel");
                OutputStream $os = $r.getOutputStream();
                SSLSessionInfoHelper.write($os, sslInfo);
                // Arguments are written in parameter order, session info first, and the receiver
                // reads the stream in that order, so reordering these writes would misalign every
                // value that follows.
                StringSeqHelper.write($os, labels);
                $r.invoke();
                InputStream $is = $r.getInputStream();
                String $_result;
                $_result = $is.read_string();
                return $_result;
            } catch (TRANSIENT ex) {
                // For $t from 1 to 9 the exception is swallowed, finally closes the failed
                // request, and the loop opens a new one; on the tenth attempt the exception
                // reaches the caller. Other system exceptions are not caught, so they end the call
                // on the first failure.
                if ($t == 10) {
                    throw ex;
                }
            } catch (UserException ex) {
                // A remote user exception arrives as a type ID plus an undecoded body, and the
                // body is read from ex.input only after the ID has matched.
                if (ex.type.equals("IDL:FenreTra/NoCertificateException:1.0")) {
                    throw NoCertificateExceptionHelper.read(ex.input);
                }
                if (ex.type.equals("IDL:FenreTra/UserAbortedException:1.0")) {
                    throw UserAbortedExceptionHelper.read(ex.input);
                }
                // Any ID not declared for this operation becomes the unchecked UNKNOWN carrying
                // that ID, because the throws clause admits no other checked type.
                throw new UNKNOWN(ex.type);
            } finally {
                if ($r != null) {
                    $r.close();
                }
            }
        }
    }

    /**
     * Sends the session info and errors as a CORBA long, and returns the int from the reply; no
     * user exceptions are declared, so every UserException becomes UNKNOWN.
     */
    public int trustVerify(SSLSessionInfo sslInfo, int errors) {
        // Transient failures are retried, up to 10 attempts in total.
        for (int $t = 1; ; ++$t) {
            _Request $r = null;
            try {
                $r = __request("trustVerify");
                OutputStream $os = $r.getOutputStream();
                SSLSessionInfoHelper.write($os, sslInfo);
                $os.write_long(errors);
                $r.invoke();
                InputStream $is = $r.getInputStream();
                int $_result;
                $_result = $is.read_long();
                return $_result;
            } catch (TRANSIENT ex) {
                if ($t == 10) {
                    throw ex;
                }
            } catch (UserException ex) {
                throw new UNKNOWN(ex.type);
            } finally {
                if ($r != null) {
                    $r.close();
                }
            }
        }
    }

    /**
     * The retry flag follows the session info, and the reply is an octet sequence returned as a
     * byte array; only UserAbortedException is mapped.
     */
    public byte[] getPin(SSLSessionInfo sslInfo, boolean retry) throws UserAbortedException {
        // Transient failures are retried, up to 10 attempts in total.
        for (int $t = 1; ; ++$t) {
            _Request $r = null;
            try {
                $r = __request("getPin");
                OutputStream $os = $r.getOutputStream();
                SSLSessionInfoHelper.write($os, sslInfo);
                $os.write_boolean(retry);
                $r.invoke();
                InputStream $is = $r.getInputStream();
                byte[] $_result;
                $_result = OctetSeqHelper.read($is);
                return $_result;
            } catch (TRANSIENT ex) {
                if ($t == 10) {
                    throw ex;
                }
            } catch (UserException ex) {
                if (ex.type.equals("IDL:FenreTra/UserAbortedException:1.0")) {
                    throw UserAbortedExceptionHelper.read(ex.input);
                }
                throw new UNKNOWN(ex.type);
            } finally {
                if ($r != null) {
                    $r.close();
                }
            }
        }
    }

    /**
     * Writes the session info, then idx as a CORBA long, then the attribute types, and returns one
     * string; NoValueException and UserAbortedException are mapped.
     */
    public String getCredentialAttribute(SSLSessionInfo sslInfo, int idx, String[] attrTypes) throws NoValueException, UserAbortedException {
        // Transient failures are retried, up to 10 attempts in total.
        for (int $t = 1; ; ++$t) {
            _Request $r = null;
            try {
                $r = __request("getCredentialAttribute");
                OutputStream $os = $r.getOutputStream();
                SSLSessionInfoHelper.write($os, sslInfo);
                $os.write_long(idx);
                StringSeqHelper.write($os, attrTypes);
                $r.invoke();
                InputStream $is = $r.getInputStream();
                String $_result;
                $_result = $is.read_string();
                return $_result;
            } catch (TRANSIENT ex) {
                if ($t == 10) {
                    throw ex;
                }
            } catch (UserException ex) {
                if (ex.type.equals("IDL:FenreTra/NoValueException:1.0")) {
                    throw NoValueExceptionHelper.read(ex.input);
                }
                if (ex.type.equals("IDL:FenreTra/UserAbortedException:1.0")) {
                    throw UserAbortedExceptionHelper.read(ex.input);
                }
                throw new UNKNOWN(ex.type);
            } finally {
                if ($r != null) {
                    $r.close();
                }
            }
        }
    }
}
