/*
 * Client proxy for a remote SSLServiceProvider: setGlobalProperty sends a name and a value and
 * returns a string reply, and getGlobalProperty sends a name and returns a string sequence. Both
 * use the same attempt cycle as the other proxies: open, marshal, invoke, unmarshal, and close in
 * finally. They loop on TRANSIENT and map remote user exceptions by repository ID.
 */
package FenreTra;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA.UserException;
import com.sybase.CORBA._Request;

import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

class _st_SSLServiceProvider extends ObjectRef implements SSLServiceProvider {
    _st_SSLServiceProvider(ObjectRef ref) {
        super("IDL:FenreTra/SSLServiceProvider:1.0", ref);
    }

    /**
     * The name is written before the value, the order in which the remote operation reads its two
     * string parameters; InvalidPropertyException and InvalidValueException are rebuilt from the
     * reply body, and anything else becomes UNKNOWN.
     */
    public String setGlobalProperty(String name, String value) throws InvalidPropertyException, InvalidValueException {
        // Transient failures are retried, up to 10 attempts in total.
        for (int $t = 1; ; ++$t) {
            _Request $r = null;
            try {
                $r = __request("setGlobalProperty");
                OutputStream $os = $r.getOutputStream();
                $os.write_string(name);
                $os.write_string(value);
                $r.invoke();
                InputStream $is = $r.getInputStream();
                String $_result;
                $_result = $is.read_string();
                return $_result;
            } catch (TRANSIENT ex) {
                // Only the tenth consecutive TRANSIENT escapes; earlier ones fall through to
                // finally, which closes the failed request, and the loop tries again.
                if ($t == 10) {
                    throw ex;
                }
            } catch (UserException ex) {
                if (ex.type.equals("IDL:FenreTra/InvalidPropertyException:1.0")) {
                    throw InvalidPropertyExceptionHelper.read(ex.input);
                }
                if (ex.type.equals("IDL:FenreTra/InvalidValueException:1.0")) {
                    throw InvalidValueExceptionHelper.read(ex.input);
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
     * The reply is read as a string sequence, so one name can return several strings; only
     * InvalidPropertyException is mapped from the remote side.
     */
    public String[] getGlobalProperty(String name) throws InvalidPropertyException {
        // Transient failures are retried, up to 10 attempts in total.
        for (int $t = 1; ; ++$t) {
            _Request $r = null;
            try {
                $r = __request("getGlobalProperty");
                OutputStream $os = $r.getOutputStream();
                $os.write_string(name);
                $r.invoke();
                InputStream $is = $r.getInputStream();
                String[] $_result;
                $_result = StringSeqHelper.read($is);
                return $_result;
            } catch (TRANSIENT ex) {
                if ($t == 10) {
                    throw ex;
                }
            } catch (UserException ex) {
                if (ex.type.equals("IDL:FenreTra/InvalidPropertyException:1.0")) {
                    throw InvalidPropertyExceptionHelper.read(ex.input);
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
