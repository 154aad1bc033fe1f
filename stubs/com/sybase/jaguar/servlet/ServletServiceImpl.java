// Stand-in for the application server's servlet service, part of the server itself, which
// can't be had: it hosts no servlet code; it keeps each servlet's state (started or stopped, the
// requests served) by name, or web application and name, as the operations set it.
package com.sybase.jaguar.servlet;

import com.sybase.ejb.SessionContext;
import com.sybase.jaguar.servlet.ServletServicePackage.ServiceStatus;

import java.util.LinkedHashMap;

public class ServletServiceImpl
{
    private static final LinkedHashMap<String, ServiceStatus> _servlets = new LinkedHashMap<String, ServiceStatus>();
    private static boolean _running;

    public void setSessionContext(SessionContext context)
    {
    }

    public void ejbActivate()
    {
    }

    public void ejbPassivate()
    {
    }

    public void ejbRemove()
    {
    }

    private static ServiceStatus servlet(String name) throws JagServletException
    {
        ServiceStatus s = _servlets.get(name);
        if (s == null)
            throw new JagServletException("no servlet " + name);
        return s;
    }

    /**
     * Serves a request of the servlet, which must run.
     */
    public ServiceStatus doService(String name) throws JagServletException
    {
        synchronized (_servlets) {
            ServiceStatus s = servlet(name);
            if (!s.running)
                throw new JagServletException("servlet " + name + " is stopped");
            s.requests++;
            return new ServiceStatus(s.name, s.running, s.requests);
        }
    }

    public int startServlet(String name, boolean wait) throws JagServletException
    {
        synchronized (_servlets) {
            ServiceStatus s = _servlets.get(name);
            if (s == null)
                _servlets.put(name, s = new ServiceStatus(name, false, 0));
            s.running = true;
            return 0;
        }
    }

    public int startServlet(String name, String webAppName, boolean wait) throws JagServletException
    {
        return startServlet(webAppName + "/" + name, wait);
    }

    public int stopServlet(String name, boolean rap, boolean immed) throws JagServletException
    {
        synchronized (_servlets) {
            servlet(name).running = false;
            return 0;
        }
    }

    public int stopServlet(String name, String webAppName, boolean rap, boolean immed) throws JagServletException
    {
        return stopServlet(webAppName + "/" + name, rap, immed);
    }

    /**
     * 1 when the servlet runs, else 0.
     */
    public int pingServlet(String name) throws JagServletException
    {
        synchronized (_servlets) {
            ServiceStatus s = _servlets.get(name);
            return s != null && s.running ? 1 : 0;
        }
    }

    /**
     * Restarts the servlet: its request count starts again.
     */
    public int refreshServlet(String name, boolean wait) throws JagServletException
    {
        synchronized (_servlets) {
            ServiceStatus s = servlet(name);
            s.running = true;
            s.requests = 0;
            return 0;
        }
    }

    public int refreshServlet(String name, String webAppName, boolean wait) throws JagServletException
    {
        return refreshServlet(webAppName + "/" + name, wait);
    }

    /**
     * Restarts every servlet; the number restarted.
     */
    public int refreshServletEngine(String name, String engine) throws JagServletException
    {
        synchronized (_servlets) {
            for (String servlet : _servlets.keySet())
                refreshServlet(servlet, true);
            return _servlets.size();
        }
    }

    /**
     * This server has no error pages: false, the caller answers with its own.
     */
    public boolean processErrorPage(int errorcode, String uri) throws JagServletException
    {
        return false;
    }

    /**
     * Starts the servlets of the web application; the number started.
     */
    public int startWebAppServlets(String webAppName) throws JagServletException
    {
        int n = 0;
        synchronized (_servlets) {
            for (ServiceStatus s : _servlets.values())
                if (s.name.startsWith(webAppName + "/")) {
                    s.running = true;
                    n++;
                }
        }
        return n;
    }

    public void refreshRoles()
    {
    }

    public void start()
    {
        synchronized (_servlets) {
            _running = true;
        }
    }

    /**
     * Waits until the service is stopped.
     */
    public void run() throws InterruptedException
    {
        synchronized (_servlets) {
            while (_running)
                _servlets.wait();
        }
    }

    /**
     * Stops the service and all servlets.
     */
    public void stop()
    {
        synchronized (_servlets) {
            _running = false;
            for (ServiceStatus s : _servlets.values())
                s.running = false;
            _servlets.notifyAll();
        }
    }
}
