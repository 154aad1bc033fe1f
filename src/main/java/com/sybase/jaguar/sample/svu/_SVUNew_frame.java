/*
 * Frame that hosts an applet outside a browser by acting as its stub and, through a proxy, as its
 * context. Adding the applet installs the stub; parameters come from system properties, and both
 * bases are the location the classes were loaded from. Closing destroys each applet, disposes the
 * frame and exits the JVM; a showDocument call instead disposes it and runs SVUNew.main again.
 */
package com.sybase.jaguar.sample.svu;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;

/**
 * The window that SVUNew.main puts the applet in. It is the applet's stub as a browser would
 * be: the applet's parameters are system properties (URL, the server, by default
 * iiop://127.0.0.1:9000), and its code base is where its classes are. Closing it destroys the
 * applet, which ends the program.
 */
class _SVUNew_frame extends java.awt.Frame implements AppletStub
{
    _SVUNew_frame()
    {
        super("SVU");
        setLayout(null);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent event)
            {
                // Every Applet among the children is destroyed before the JVM exits.
                for (int i = 0; i < getComponentCount(); i++)
                    if (getComponent(i) instanceof Applet)
                        ((Applet)getComponent(i)).destroy();
                dispose();
                System.exit(0);
            }
        });
    }

    /**
     * An applet added to the frame gets it as its stub.
     */
    protected void addImpl(java.awt.Component comp, Object constraints, int index)
    {
        // Installs the stub whenever an Applet is added, whatever the add overload used.
        if (comp instanceof Applet)
            ((Applet)comp).setStub(this);
        super.addImpl(comp, constraints, index);
    }

    public boolean isActive()
    {
        // The applet counts as active exactly while the frame is visible.
        return isVisible();
    }

    public URL getDocumentBase()
    {
        return getCodeBase();
    }

    public URL getCodeBase()
    {
        // The location of this class's code source, such as a directory or a jar.
        return _SVUNew_frame.class.getProtectionDomain().getCodeSource().getLocation();
    }

    public String getParameter(String name)
    {
        // Only URL has a default; any other property that is not set gives null.
        return System.getProperty(name, name.equals("URL") ? "iiop://127.0.0.1:9000" : null);
    }

    /**
     * The applet context of a program: showing a document (what Logout asks for, the applet's
     * page again) starts the window over, as a browser loads the page anew.
     */
    public AppletContext getAppletContext()
    {
        return (AppletContext)java.lang.reflect.Proxy.newProxyInstance(
            AppletContext.class.getClassLoader(), new Class[] { AppletContext.class },
            (proxy, method, args) -> {
                if (method.getName().equals("showDocument")) {
                    dispose();
                    // Starts a new frame and applet with no arguments, as at program start.
                    SVUNew.main(new String[0]);
                }
                return null;
            });
    }

    /**
     * SVUNew.main sizes the frame to the applet.
     */
    public void appletResize(int width, int height)
    {
    }
}
