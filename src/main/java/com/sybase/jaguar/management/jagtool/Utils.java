/*
 * Static helpers that build jagtool's message strings and copy an array into a Vector.
 */
package com.sybase.jaguar.management.jagtool;

import java.util.Arrays;
import java.util.Vector;

/**
 * The layout of jagtool's messages.
 */
public class Utils {

    /** A line of the list of commands: the name in a column, then the description. */
    public static String formatDescription(String name, String description) {
        // Names shorter than 20 are padded with spaces and longer ones are not cut: "list" becomes
        // two spaces, list, 16 spaces, then one space before the description.
        return String.format("  %-20s %s", name, description);
    }

    /** A message of a command: "name: message". */
    public static String formatCommandMsg(String name, String message) {
        return name + ": " + message;
    }

    public static String formatUsage(String name, String usage) {
        return "Usage: " + name + " " + usage;
    }

    public static Vector arrayToVector(String[] array) {
        return new Vector(Arrays.asList(array));
    }
}
