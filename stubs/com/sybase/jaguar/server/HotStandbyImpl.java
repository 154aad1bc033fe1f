// Stand-in for the application server's HotStandby service, part of the server itself, which
// can't be had: idle writes the status that it reports to the server log; run waits from start
// until stop, as a service's run does.
package com.sybase.jaguar.server;

public class HotStandbyImpl
{
    private static final Object _lock = new Object();
    private static boolean _running;

    public void start()
    {
        synchronized (_lock) {
            _running = true;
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
        Jaguar.log.println("hot standby: status " + status);
    }

    public void stop()
    {
        synchronized (_lock) {
            _running = false;
            _lock.notifyAll();
        }
    }
}
