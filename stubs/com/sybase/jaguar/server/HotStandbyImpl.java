// Stand-in for the application server's HotStandby service, part of the server itself, which
// can't be had: start starts a standby thread that writes each status that idle reports to the
// server log until stop; run waits until stop, as a service's run does.
package com.sybase.jaguar.server;

public class HotStandbyImpl
{
    private static final Object _lock = new Object();
    private static boolean _running;
    private static Integer _status;

    public void start()
    {
        synchronized (_lock) {
            if (_running)
                return;
            _running = true;
        }
        Thread t = new Thread(HotStandbyImpl::standby, "hot standby");
        t.setDaemon(true);
        t.start();
    }

    private static void standby()
    {
        synchronized (_lock) {
            while (_running) {
                if (_status != null)
                    Jaguar.log.println("hot standby: status " + _status);
                _status = null;
                try {
                    _lock.wait();
                }
                catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    public void run()
    {
        synchronized (_lock) {
            while (_running) {
                try {
                    _lock.wait();
                }
                catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    public void idle(int status)
    {
        synchronized (_lock) {
            _status = status;
            _lock.notifyAll();
        }
    }

    public void stop()
    {
        synchronized (_lock) {
            _running = false;
            _lock.notifyAll();
        }
    }
}
