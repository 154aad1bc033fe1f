/*
 * Client proxy for a remote SSLSession with a single operation, getSessionInfo, which sends no
 * arguments and reads an SSLSessionInfo from the reply.
 */
package FenreTra;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA.UserException;
import com.sybase.CORBA._Request;

import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.InputStream;

class _st_SSLSession extends ObjectRef implements SSLSession {
    _st_SSLSession(ObjectRef ref) {
        super("IDL:FenreTra/SSLSession:1.0", ref);
    }

    public SSLSessionInfo getSessionInfo() throws SSLNotEnabledError {
        // Transient failures are retried, up to 10 attempts in total.
        for (int $t = 1; ; ++$t) {
            _Request $r = null;
            try {
                // The request carries only the operation name, so no output stream is opened.
                // Retries on TRANSIENT, closing in finally and mapping of SSLNotEnabledError
                // follow the same rules as the other proxies, and any other user exception is
                // raised as UNKNOWN.
                $r = __request("getSessionInfo");
                $r.invoke();
                InputStream $is = $r.getInputStream();
                SSLSessionInfo $_result;
                $_result = SSLSessionInfoHelper.read($is);
                return $_result;
            } catch (TRANSIENT ex) {
                if ($t == 10) {
                    throw ex;
                }
            } catch (UserException ex) {
                if (ex.type.equals("IDL:FenreTra/SSLNotEnabledError:1.0")) {
                    throw SSLNotEnabledErrorHelper.read(ex.input);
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
