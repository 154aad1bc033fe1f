package com.sybase.jaguar.system;

/**
 * The CORBA object type combines the remote reference with the FileViewerOperations methods.
 */
public interface FileViewer extends org.omg.CORBA.Object, FileViewerOperations {

}
