/*
 * Privileged action that returns one system property's value, or null when it is unset.
 */
package org.omg.CORBA;

final class SystemPropertyAction implements java.security.PrivilegedAction {
    private final String name;

    SystemPropertyAction(String name) {
        this.name = name;
    }

    public java.lang.Object run() {
        return System.getProperty(name);
    }
}
