/*
 * Stand-in for the IDE's UI runtime (package powersoft.powerj, which no registry serves):
 * a form's connection to the application server's naming. A form registers it under a name
 * (create), sets the factory class, URL, user and password, and connect makes a
 * javax.naming.InitialContext with them, so that lookup goes through that JNDI provider.
 */
package powersoft.powerj.jaguar;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.naming.Context;
import javax.naming.NamingException;

public class InitialContext {

	private static final Map<String, InitialContext> byName = new ConcurrentHashMap<>();

	private boolean useJavaxNaming;
	private String initialCtxName;
	private String user;
	private String password;
	private String url;
	private javax.naming.InitialContext context;

	/** Registers this context under name, for findByName. */
	public boolean create(String name) {
		byName.put(name, this);
		return true;
	}

	public static InitialContext findByName(String name) {
		return byName.get(name);
	}

	public void setUseJavaxNaming(boolean useJavaxNaming) {
		this.useJavaxNaming = useJavaxNaming;
	}

	public boolean getUseJavaxNaming() {
		return useJavaxNaming;
	}

	public void setInitialCtxName(String factoryClassName) {
		initialCtxName = factoryClassName;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setURL(String url) {
		this.url = url;
	}

	/** Makes the naming context once; true when it is there, false when it can't be made. */
	public synchronized boolean connect() throws InitialContextException {
		if (context != null) {
			return true;
		}
		Hashtable<String, Object> env = new Hashtable<>();
		putIfSet(env, Context.INITIAL_CONTEXT_FACTORY, initialCtxName);
		putIfSet(env, Context.PROVIDER_URL, url);
		putIfSet(env, Context.SECURITY_PRINCIPAL, user);
		putIfSet(env, Context.SECURITY_CREDENTIALS, password);
		try {
			context = new javax.naming.InitialContext(env);
		} catch (NamingException e) {
			return false;
		}
		return true;
	}

	public Object lookup(String name) throws NamingException, InitialContextException {
		connect();
		return context.lookup(name);
	}

	private static void putIfSet(Hashtable<String, Object> env, String key, String value) {
		if (value != null) {
			env.put(key, value);
		}
	}
}
