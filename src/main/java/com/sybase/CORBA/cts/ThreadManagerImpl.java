/*
 * Keeps one process-wide table of Work settings keyed by name. On start it spawns that many daemon
 * threads, all sharing one Run, and each loops calling the task and sleeping until the Run's
 * stopped flag is set. Running threads read the interval and the suspended flag on every pass, so
 * changes to them take effect at once. A changed count applies only to the next start. stop has an
 * effect only on a name that has been started.
 */
package com.sybase.CORBA.cts;

import com.sybase.jaguar.server.Jaguar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The thread manager: runs named work in background threads. start(name, target) starts the
 * name's threads (setThreadCount, 1 by default), each calling the target's run operation (a
 * Thread component, or anything with a run operation, such as the message service) and then
 * sleeping the name's run interval (setRunInterval, 100 milliseconds by default), until stop.
 * suspend and resume pause the calls. The settings of a name are shared by the whole process.
 */
public class ThreadManagerImpl
{
    static final int DEFAULT_INTERVAL = 100;

    /** The settings of a name and the threads of its current start. */
    private static class Work
    {
        int interval = DEFAULT_INTERVAL;
        int count = 1;
        boolean suspended;
        /**
         * The Run of the latest start; a stopped one stays here until the next start replaces it.
         */
        Run current;
    }

    /** One start: its threads end when it is stopped. */
    private static class Run implements Runnable
    {
        Work work;
        Runnable task;
        String name;
        /**
         * This is volatile so that threads polling it once per pass see stop without taking a
         * lock.
         */
        volatile boolean stopped;
        /**
         * These are the threads of this start, which getThreadCount checks for liveness.
         */
        ArrayList<java.lang.Thread> threads = new ArrayList<java.lang.Thread>();

        public void run()
        {
            // Each pass runs the task once (skipped while suspended) and then sleeps, so a stop is
            // seen at most one task run plus one interval later.
            while (!stopped) {
                try {
                    if (!work.suspended)
                        task.run();
                }
                catch (RuntimeException e) {
                    // A failing task is logged and the loop goes on, so one bad pass does not end
                    // the thread.
                    Jaguar.log.println(name + ": " + e);
                }
                try {
                    java.lang.Thread.sleep(work.interval);
                }
                catch (InterruptedException e) {
                    // An interrupt ends only this thread; the other threads of the same Run keep
                    // looping.
                    return;
                }
            }
        }
    }

    /**
     * This table is static, which makes the settings of a name shared across instances; the class
     * lock held by work guards it.
     */
    private static final HashMap<String, Work> _work = new HashMap<String, Work>();

    private static synchronized Work work(String name)
    {
        // Default settings are created on first use, so every accessor also works for a name that
        // was never started.
        Work w = _work.get(name);
        if (w == null)
            _work.put(name, w = new Work());
        return w;
    }

    public void start(String name, org.omg.CORBA.Object target)
    {
        final Thread t = new _st_Thread((com.sybase.CORBA.ObjectRef)target);
        start(name, new Runnable() {
            public void run()
            {
                t.run();
            }
        });
    }

    /**
     * Starts the name's threads with the task, unless they run already.
     */
    static synchronized void start(String name, Runnable task)
    {
        Work w = work(name);
        // A start while a Run is active is ignored, even when it brings a new task. After stop, a
        // new Run replaces the old one, whose threads may still be finishing their last pass.
        if (w.current != null && !w.current.stopped)
            return;
        Run r = new Run();
        r.work = w;
        r.task = task;
        r.name = name;
        // With a count of 0 or less no thread starts, yet current still becomes a fresh, unstopped
        // Run.
        for (int i = 0; i < w.count; i++) {
            java.lang.Thread t = new java.lang.Thread(r, name);
            t.setDaemon(true);
            r.threads.add(t);
            t.start();
        }
        w.current = r;
    }

    public void stop(String name)
    {
        Run r = work(name).current;
        // This only sets the flag; the threads end on their own after their current sleep. On a
        // name that was never started it does nothing.
        if (r != null)
            r.stopped = true;
    }

    public void suspend(String name)
    {
        work(name).suspended = true;
    }

    public void resume(String name)
    {
        work(name).suspended = false;
    }

    public static int getRunInterval(String name)
    {
        return work(name).interval;
    }

    public static void setRunInterval(String name, int ms)
    {
        work(name).interval = ms;
    }

    /**
     * With running: how many of the name's threads are alive; else how many a start makes.
     */
    public static synchronized int getThreadCount(String name, boolean running)
    {
        Work w = work(name);
        if (!running)
            return w.count;
        int alive = 0;
        // A stopped Run counts as 0 alive threads, even while its threads are finishing their last
        // pass.
        for (int i = 0; w.current != null && !w.current.stopped && i < w.current.threads.size(); i++)
            if (w.current.threads.get(i).isAlive())
                alive++;
        return alive;
    }

    public static void setThreadCount(String name, int count)
    {
        work(name).count = count;
    }
}
