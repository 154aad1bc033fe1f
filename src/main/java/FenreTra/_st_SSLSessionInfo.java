/*
 * Client proxy for a remote SSLSessionInfo: four operations without arguments fetch the local or
 * peer certificate, singly or as a chain, and getProperty looks up a string by name. Every
 * operation runs the same attempt loop: open a request for the operation name, invoke it, read the
 * typed reply, and close the request in finally. TRANSIENT failures restart the loop until the
 * tenth attempt. Remote user exceptions are matched by repository ID to NoCertificateException or
 * InvalidPropertyException, and any other ID becomes UNKNOWN.
 */
package FenreTra;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA.UserException;
import com.sybase.CORBA._Request;

import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

class _st_SSLSessionInfo extends ObjectRef implements SSLSessionInfo {
    _st_SSLSessionInfo(ObjectRef ref) {
        super("IDL:FenreTra/SSLSessionInfo:1.0", ref);
    }

    /**
     * No arguments are marshalled, so the output stream is never requested; X509CertificateHelper
     * decodes the reply into one certificate.
     */
    public X509Certificate getCertificate() throws NoCertificateException {
        // Transient failures are retried, up to 10 attempts in total.
        for (int $t = 1; ; ++$t) {
            _Request $r = null;
            try {
                $r = __request("getCertificate");
                $r.invoke();
                InputStream $is = $r.getInputStream();
                X509Certificate $_result;
                $_result = X509CertificateHelper.read($is);
                return $_result;
            } catch (TRANSIENT ex) {
                // $t counts attempts from 1, so failures 1 to 9 are swallowed and retried and only
                // the tenth reaches the caller; a system exception other than TRANSIENT is not
                // caught and is never retried.
                if ($t == 10) {
                    throw ex;
                }
            } catch (UserException ex) {
                // The ID is compared before decoding because how ex.input is read depends on which
                // exception it holds.
                if (ex.type.equals("IDL:FenreTra/NoCertificateException:1.0")) {
                    throw NoCertificateExceptionHelper.read(ex.input);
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
     * Same exchange as getCertificate, but X509CertificateChainHelper decodes the reply into an
     * array.
     */
    public X509Certificate[] getCertificateChain() throws NoCertificateException {
        // Transient failures are retried, up to 10 attempts in total.
        for (int $t = 1; ; ++$t) {
            _Request $r = null;
            try {
                $r = __request("getCertificateChain");
                $r.invoke();
                InputStream $is = $r.getInputStream();
                X509Certificate[] $_result;
                $_result = X509CertificateChainHelper.read($is);
                return $_result;
            } catch (TRANSIENT ex) {
                if ($t == 10) {
                    throw ex;
                }
            } catch (UserException ex) {
                if (ex.type.equals("IDL:FenreTra/NoCertificateException:1.0")) {
                    throw NoCertificateExceptionHelper.read(ex.input);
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
     * The peer variants differ from the local ones only in the operation name sent; the reply is
     * decoded the same way and the same exception mapping applies.
     */
    public X509Certificate getPeerCertificate() throws NoCertificateException {
        // Transient failures are retried, up to 10 attempts in total.
        for (int $t = 1; ; ++$t) {
            _Request $r = null;
            try {
                $r = __request("getPeerCertificate");
                $r.invoke();
                InputStream $is = $r.getInputStream();
                X509Certificate $_result;
                $_result = X509CertificateHelper.read($is);
                return $_result;
            } catch (TRANSIENT ex) {
                if ($t == 10) {
                    throw ex;
                }
            } catch (UserException ex) {
                if (ex.type.equals("IDL:FenreTra/NoCertificateException:1.0")) {
                    throw NoCertificateExceptionHelper.read(ex.input);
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
     * Reads the peer's chain as an array, and a remote NoCertificateException is rethrown locally.
     */
    public X509Certificate[] getPeerCertificateChain() throws NoCertificateException {
        // Transient failures are retried, up to 10 attempts in total.
        for (int $t = 1; ; ++$t) {
            _Request $r = null;
            try {
                $r = __request("getPeerCertificateChain");
                $r.invoke();
                InputStream $is = $r.getInputStream();
                X509Certificate[] $_result;
                $_result = X509CertificateChainHelper.read($is);
                return $_result;
            } catch (TRANSIENT ex) {
                if ($t == 10) {
                    throw ex;
                }
            } catch (UserException ex) {
                if (ex.type.equals("IDL:FenreTra/NoCertificateException:1.0")) {
                    throw NoCertificateExceptionHelper.read(ex.input);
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
     * The only operation here with an argument: the name is written to the output stream before
     * invoke, and the reply is a single string.
     */
    public String getProperty(String name) throws InvalidPropertyException {
        // Transient failures are retried, up to 10 attempts in total.
        for (int $t = 1; ; ++$t) {
            _Request $r = null;
            try {
                $r = __request("getProperty");
                OutputStream $os = $r.getOutputStream();
                $os.write_string(name);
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
                if (ex.type.equals("IDL:FenreTra/InvalidPropertyException:1.0")) {
                    throw InvalidPropertyExceptionHelper.read(ex.input);
                }
                // Any ID other than InvalidPropertyException, the one exception getProperty
                // declares, is wrapped in UNKNOWN with the ID as its reason.
                throw new UNKNOWN(ex.type);
            } finally {
                if ($r != null) {
                    $r.close();
                }
            }
        }
    }
}
