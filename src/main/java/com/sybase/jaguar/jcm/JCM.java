/*
 * Keeps a process-wide map of JDBC connection caches and a run loop for the server to drive.
 * getCache is static and may be called at any time. The service calls start before run; run blocks
 * on _lock until stop clears _running, and stop then closes the idle connections of every cache
 * made so far.
 */
package com.sybase.jaguar.jcm;

import java.util.HashMap;

/**
 * The connection-cache manager: one JCMCache per user, password and server, shared by all the
 * components of the server. As a service (run, start, stop) it runs until stopped, and then
 * closes the caches' idle connections.
 */
public class JCM
{
    /**
     * Guarded by its own monitor; caches are never removed, so each key keeps its cache for the
     * life of the process.
     */
    private static final HashMap<String, JCMCache> _caches = new HashMap<String, JCMCache>();
    private static final Object _lock = new Object();
    private static boolean _running;

    /**
     * The cache of user, password and server (host:port), made on the first call. Its size is
     * the system property jcm.cache.size (default 10).
     */
    public static JCMCache getCache(String user, String password, String server)
    {
        // The NUL separators keep distinct triples apart: ("ab","c",s) and ("a","bc",s) would
        // otherwise both give "abc" followed by s.
        String key = user + "\0" + password + "\0" + server;
        synchronized (_caches) {
            JCMCache cache = _caches.get(key);
            if (cache == null) {
                // The size property is read only when a cache is made; changing it later doesn't
                // resize existing caches.
                cache = new JCMCache(user, password, server, Integer.getInteger("jcm.cache.size", 10));
                _caches.put(key, cache);
            }
            return cache;
        }
    }

    public void start()
    {
        synchronized (_lock) {
            _running = true;
        }
    }

    /**
     * Returns when the service is stopped.
     */
    public void run()
    {
        synchronized (_lock) {
            // If start was never called, run returns at once; the loop also absorbs spurious
            // wakeups.
            while (_running) {
                try {
                    _lock.wait();
                }
                catch (InterruptedException e) {
                    // An interrupt ends run while _running stays true.
                    return;
                }
            }
        }
    }

    public void stop()
    {
        synchronized (_lock) {
            _running = false;
            _lock.notifyAll();
        }
        // Called after _lock is released, so _lock and _caches are never held together.
        closeIdle();
    }

    private static void closeIdle()
    {
        synchronized (_caches) {
            // Connections in use stay open; they return to their cache's idle list when released.
            for (JCMCache cache : _caches.values())
                cache.closeIdle();
        }
    }
}
