/*
 * Declares the deployment operations. StringHolder and ListHolder are CORBA out parameters, whose
 * value fields the callee sets and the caller reads after the call returns.
 */
package com.sybase.jaguar.system;

import org.omg.CORBA.StringHolder;

/**
 * Operations of the interface IDL:Jaguar/Deployment:1.0. The string arrays have the shape of the
 * List sequence.
 */
public interface DeploymentOperations {

    public boolean compile(String[] clsPaths, String[] clsNames, StringHolder errors);

    /**
     * Unlike compile, this takes one file name and an options string, and it also returns a list
     * of strings through classBytes.
     */
    public boolean compileGeneratedFiles(String fileName, String options, String[] classNames, StringHolder errors, ListHolder classBytes);
}
