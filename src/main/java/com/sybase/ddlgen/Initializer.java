/*
 * Reports the generator's version from the package's implementation version, or a fixed text when
 * none.
 */
package com.sybase.ddlgen;

/**
 * The DDL generator's start-up information.
 */
public class Initializer
{
    public static String getVersionString()
    {
        Package p = Initializer.class.getPackage();
        String v = p == null ? null : p.getImplementationVersion();
        return "DDL generator " + (v == null ? "(private build)" : v);
    }
}
