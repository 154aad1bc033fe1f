/*
 * Declares the remote viewer operations. Each int parameter named logFileId has the element type
 * of the array that logFileIds returns.
 */
package com.sybase.jaguar.system;

/**
 * Operations of the interface IDL:Jaguar/FileViewer:1.0, which pages through the server's log
 * files.
 */
public interface FileViewerOperations {

    /**
     * Takes a path string and answers an int.
     */
    public int initialize(java.lang.String masterTxtFilePath);

    /**
     * The result has the shape of the LogFileId sequence.
     */
    public int[] logFileIds();

    public java.lang.String logName(int logFileId);

    public int size(int logFileId);

    /**
     * The three-int position operations take the id first, then two positions.
     */
    public int getPosition(int logFileId, int startToSearchPosition, int position);

    public int setPosition(int logFileId, int startPosition, int position);

    public java.lang.String text(int logFileId, int startPosition, int endPosition);

    /**
     * Takes and returns nothing.
     */
    public void destroy();
}
