/*
 * Privileged action that looks up one property in the orb.properties file in the lib directory
 * under java.home, returning its value as a String or null. As a PrivilegedAction it can be run
 * through AccessController.doPrivileged.
 */
package org.omg.CORBA;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

final class OrbPropertiesFileAction implements java.security.PrivilegedAction {
    private final String name;

    OrbPropertiesFileAction(String name) {
        this.name = name;
    }

    public java.lang.Object run() {
        Properties orbProperties = new Properties();
        try {
            String javaHome = System.getProperty("java.home");
            // Example: with java.home set to /opt/jre on Unix, this yields
            // /opt/jre/lib/orb.properties. String.valueOf turns an unset java.home into the text
            // "null".
            String fileName = new StringBuffer(String.valueOf(javaHome)).append(File.separator).toString() + "lib" + File.separator + "orb.properties";
            File file = new File(fileName);
            // A missing file yields null.
            if (!file.exists()) return null;

            FileInputStream fis = new FileInputStream(file);
            try {
                orbProperties.load(fis);
            } finally {
                // The finally block closes the stream even when load fails.
                fis.close();
            }
        } catch(Exception ex) {
            // Any read or parse failure also yields null, the same as a missing file or key.
            return null;
        }
        return orbProperties.getProperty(name);
    }
}
