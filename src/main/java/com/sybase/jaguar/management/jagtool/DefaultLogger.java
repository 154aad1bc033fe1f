/*
 * Prints each message on standard output, followed by a line break.
 */
package com.sybase.jaguar.management.jagtool;

/**
 * Where commands write what they report: standard output.
 */
public class DefaultLogger {

    public void log(String message) {
        System.out.println(message);
    }
}
