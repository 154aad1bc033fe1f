/*
 * Two void operations. local takes eight positional arguments in the declared order, and setenv
 * takes two strings.
 */
package com.sybase.jaguar.system;

/**
 * Operations of the interface IDL:Jaguar/JavaInit:1.0, as _st_JavaInit sends them.
 */
public interface JavaInitOperations {

    public void local(java.lang.String p0, int p1, java.lang.String p2, java.lang.String p3, boolean p4, int p5, int p6, int p7);

    public void setenv(java.lang.String p0, java.lang.String p1);
}
