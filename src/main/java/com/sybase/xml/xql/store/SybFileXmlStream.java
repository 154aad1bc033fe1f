package com.sybase.xml.xql.store;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import sybase.aseutils.SybXmlStream;

/**
 * Converts the Objects into a form than can be used by  
 * the XML Query Processor
 */
public class SybFileXmlStream extends InputStream implements SybXmlStream {

    /**
     * Opened read-only. seek, read and skip all share its single file pointer.
     */
    private RandomAccessFile raFile;

    /**
     * Throws if the file cannot be opened for reading.
     */
    public SybFileXmlStream(String path) throws IOException {
        raFile = new RandomAccessFile(path, "r");
    }

    /**
     * Closes this random access file and releases any system resources
     * associated with the stream. 
     * @exception IOException if an I/O error occurs.
     */
    public void close() throws IOException {
        raFile.close();
    }

    /**
     * Reads a byte of data from this file. 
     * @return     the next byte of data, or <code>-1</code> if the end of this
     *             file is reached.
     * @exception  IOException  if an I/O error occurs.
     */
    public int read() throws IOException {
        return raFile.read();
    }

    /**
     * Reads up to <code>b.length</code> bytes of data from this file
     * into an array of bytes. This method blocks until at least one byte
     * of input is available.
     * @param      b   the buffer into which the data is read.
     * @return     the total number of bytes read into the buffer, or
     *             <code>-1</code> if there is no more data because the end of
     *             the file has been reached.
     * @exception  IOException If the first byte cannot be read for any reason
     * other than end of file, or if the random access file has been closed, or
     * if some other I/O error occurs.
     */
    public int read(byte[] b) throws IOException {
        return raFile.read(b);
    }

    /**
     * Reads up to <code>len</code> bytes of data from this file into an
     * array of bytes. This method blocks until at least one byte of input
     * is available.<p>
     * @param      b     the buffer into which the data is read.
     * @param      off   the start offset in array <code>b</code> at which the
     *                   data is written.
     * @param      len   the maximum number of bytes read.
     * @return     the total number of bytes read into the buffer, or
     *             <code>-1</code> if there is no more data because the end of
     *             the file has been reached.
     * @exception  IOException If the first byte cannot be read for any reason
     * other than end of file, or if the random access file has been closed, or
     * if some other I/O error occurs.
     */
    public int read(byte[] b, int off, int len) throws IOException {
        return raFile.read(b, off, len);
    }

    /**
     * Sets the file pointer offset, measured from the beginning of this
     * file, at which the next read or write occurs.  The offset may be
     * set beyond the end of the file. Setting the offset beyond the end
     * of the file does not change the file length.  The file length will
     * change only by writing after the offset has been set beyond the end
     * of the file.
     * @param pos the offset position, measured in bytes from the
     * beginning of the file, at which to set the file
     * pointer.
     * @exception IOException if <code>pos</code> is less than
     * <code>0</code> or if an I/O error occurs.
     */
    public void seek(long pos) throws IOException {

        // Positions are absolute byte offsets from the start of the file, so nodes can be read at
        // offsets taken from the indexes.
        raFile.seek(pos);

    }

    /**
     * Skips exactly <code>n</code> bytes of input.
     * <p>
     * This method blocks until all the bytes are skipped or the end of the file
     * has been reached, whichever happens first.  The actual number of bytes 
     * skipped is returned.  If this file position is set beyond the end 
     * of the file, a call to this method will set the position to the end of 
     * the file and skip zero bytes.
     *
     *
     * @param      n   the number of bytes to skip.
     * @return     the actual number of bytes skipped.
     * @exception IOException if an I/O error occurs.
     */
    public long skip(long n) throws IOException {
        // skipBytes stops at end of file and skips nothing for a non-positive count, so the result
        // may be less than n.
        return raFile.skipBytes((int) n);

    }

}
