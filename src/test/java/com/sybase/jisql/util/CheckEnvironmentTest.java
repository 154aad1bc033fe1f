/*
 * Runs the environment check as a separate java process with the test's class path and checks the
 * exit code it gives for several check names.
 */
package com.sybase.jisql.util;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

/**
 * The environment check answers by its exit code, so it runs in a JVM of its own.
 */
public class CheckEnvironmentTest {

    private int run(String... args) throws Exception {
        // Four fixed slots (java binary, -cp, class path, main class) come before the check's own
        // arguments.
        String[] cmd = new String[args.length + 4];
        cmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        cmd[1] = "-cp";
        cmd[2] = System.getProperty("java.class.path");
        cmd[3] = CheckEnvironment.class.getName();
        System.arraycopy(args, 0, cmd, 4, args.length);
        // inheritIO sends the child's output to the test's console; waitFor returns the exit code.
        return new ProcessBuilder(cmd).inheritIO().start().waitFor();
    }

    @Test
    public void exitCodes() throws Exception {
        // the driver stand-in and Swing are on the class path
        assertEquals(0, run("jconnect", "-v"));
        assertEquals(0, run("swing"));
        // 2 only for a 1.2 runtime
        assertEquals(1, run("version"));
        // an unknown check gives the usage and 1
        assertEquals(1, run("nothing"));
    }
}
