/*
 * Holds a path and a target set by init, and run forwards to the target's own run operation. A
 * failure is written to the server log with the path and then raised again to the caller.
 */
package com.sybase.CORBA.cts;

import com.sybase.jaguar.server.Jaguar;

/**
 * A Thread component: a unit of work that calls the run operation of its target. init names the
 * work (path, which the server log shows when a run fails) and its target.
 */
public class ThreadImpl
{
    private String _path;
    private Thread _target;

    public void init(String path, org.omg.CORBA.Object targetObj)
    {
        _path = path;
        // The target is wrapped in a _st_Thread around its object reference, so any object with a
        // run operation can serve.
        _target = targetObj == null ? null : new _st_Thread((com.sybase.CORBA.ObjectRef)targetObj);
    }

    public void run()
    {
        if (_target == null)
            throw new org.omg.CORBA.BAD_INV_ORDER("thread " + _path + " has no target (init)");
        try {
            _target.run();
        }
        catch (RuntimeException e) {
            Jaguar.log.println(_path + ": " + e);
            throw e;
        }
    }
}
