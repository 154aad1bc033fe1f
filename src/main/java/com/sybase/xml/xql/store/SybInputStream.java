package com.sybase.xml.xql.store;

import java.io.IOException;
import java.io.InputStream;

import sybase.aseutils.SybXmlStream;

/**
 *   SybInputStream class provides all the necessary functions  like
 *   available(), closr(), isSybXmlStream(), markSupported(), read(), skip() for checking   
 *   whether the SybInputStream has valid mark "SYBASEXMLSTREAMS" (16 byte
 *   SybStore.MAGICSIZE)
 *
 */
public class SybInputStream extends InputStream {

    /**
     * The wrapped stream. isSybXmlStream reads its first MAGICSIZE bytes ahead, and they are
     * replayed from signature.
     */
    private InputStream _in; //The input stream

    private byte[] signature; //For Checking validity of stream

    /**
     * Index of the next signature byte to replay; -1 until the check has run.
     */
    private int curPos; // Current Position

    /**
     * Once true, every read goes straight to _in.
     */
    private boolean pastSignature;

    private boolean isSybXmlStream;

    /**
     * True when the magic text matches. isSybXmlStream also requires _in to be a SybXmlStream.
     */
    private boolean sigMatch;

    /**
     * Number of bytes actually read ahead. It is -1 before the check, and may be below MAGICSIZE
     * or -1 for a short stream.
     */
    private int bytesRead;

    private boolean streamChecked;

    /**  Constructor for SybInputStream */

    public SybInputStream() {
        // No wrapped stream: any method that reaches _in throws NullPointerException.
        signature = null;
        curPos = -1;
        bytesRead = -1;
        pastSignature = false;
        isSybXmlStream = false;
        streamChecked = false;
        _in = null;
        sigMatch = false;

    }

    /**  Constructor for SybInputStream with any InputStream input*/
    public SybInputStream(InputStream in) {
        _in = in;
        signature = new byte[SybStore.MAGICSIZE];
        curPos = -1;
        bytesRead = -1;
        pastSignature = false;
        isSybXmlStream = false;
        streamChecked = false;
        sigMatch = false;

    }

    /**
    * Returns the number of bytes that can be read from this input
    * stream without blocking.
    *
    * @return  the number of bytes that can be read from this input stream 
    *          without blocking or 0 if at the end of the stream
    * @exception IOException  if an I/O error occurs.
    */
    public int available() throws IOException {
        // Before the signature is passed, the unreplayed bytes count too. For example, 16 read and
        // 4 replayed gives 12 plus _in.available(). Before the check both fields are -1 and add 0.
        if (pastSignature) {
            return _in.available();
        } else
            return (bytesRead - curPos) + _in.available();

    }

    /**
    * Closes this input stream and releases any system resources associated
    * with the stream. Throws IOException  if any IOExceptions occur.
    */
    public void close() throws IOException {
        _in.close();

    }

    /**
    * Returns true if data contains magic bytes. Used to tell if Sybase
    * serialized object or not. Returns false if not .
    */
    public boolean isSybXmlData() {
        // Reports the match only after isSybXmlStream has run; this method never runs the check
        // itself.
        if (streamChecked)
            return sigMatch;
        return false;

    }

    /**
    * Returns true if object contains valid magic bytes.Returns false if not .
    * Used to tell if Sybase serialized object or not.
    */
    public boolean isSybXmlStream() {

        // The check runs once; later calls return the cached result without reading.
        if (streamChecked)
            return isSybXmlStream;

        streamChecked = true;
        signature = new byte[SybStore.MAGICSIZE];
        try {
            // A read failure leaves bytesRead at -1. A short read gives a length other than
            // MAGICSIZE. Either way the stream does not match.
            bytesRead = _in.read(signature, 0, SybStore.MAGICSIZE);
        } catch (Exception e) {
        }
        if (bytesRead != SybStore.MAGICSIZE) { //wrong length
            isSybXmlStream = false;
        } else { //length is corect

            // The bytes are decoded with the platform default charset before the comparison.
            if (new String(signature).equals("SYBASEXMLSTREAMS")) { //right
                // String
                sigMatch = true;

                if (_in instanceof SybXmlStream) {

                    isSybXmlStream = true;
                }
            }
        }
        // Replay starts at the first read-ahead byte, so readers still receive the signature
        // bytes.
        curPos = 0;

        return isSybXmlStream;
    }

    /**
    * Marks the data at the current position in the input stream.
    *
    * @param      readAheadLimit   the maximum limit of bytes that can be read
    *                              before the mark position becomes invalid.
    */
    public synchronized void mark(int readAheadLimit) {
        // Mark and reset go only to _in and do not rewind the signature replay.
        _in.mark(readAheadLimit);

    }

    /**
    * Tests if this input stream supports the mark and reset methods.
    * @return <code>true</code> if this stream type supports the mark
    *     and reset method; <code>false</code> otherwise.
    */
    public boolean markSupported() {
        return _in.markSupported();

    }

    /**
    * Reads the next byte of data from the input stream. The value byte
    * is returned as an <code>int</code> in the range <code>0</code> to
    * <code>255</code>. If no byte is available because the end of the stream
    * has been reached, the value <code>-1</code> is returned.
    *
    * @return     the next byte of data, or <code>-1</code> if the end of the
    *             stream has been reached.
    * @exception  IOException  if an I/O error occurs.
    */
    public int read() throws IOException {
        // If isSybXmlStream has not run, curPos and bytesRead are both -1. This then reads
        // straight from _in.
        if (pastSignature) {
            return _in.read();
        } else {

            if (curPos < bytesRead) {
                // Set when the last buffered byte is handed out, so the next call reads from _in.
                if (curPos + 1 >= bytesRead)
                    pastSignature = true;
                // The & 0xff returns bytes 128 to 255 as positive values, leaving -1 free for end
                // of stream.
                return (int) (signature[curPos++]) & 0xff;
            } else
                return _in.read();
        }

    }

    /**
    * Reads some number of bytes from the input stream and stores
    * them into the buffer array <code>b</code>. The number of
    * bytes actually read is returned as an integer.  This method
    * blocks until input data is available, end of file is detected,
    * or an exception is thrown.
    *
    * <p> If <code>b</code> is <code>null</code>, a
    * <code>NullPointerException</code> is thrown.
    *
    * <p> If the length of <code>b</code> is zero, then no bytes are
    * read and <code>0</code> is returned; otherwise, there is an
    * attempt to read at least one byte. If no byte is available
    * because the stream is at end of file, the value <code>-1</code>
    * is returned; otherwise, at least one byte is read and stored
    * into <code>b</code>.
    *
    * @param      b   the buffer into which the data is read.
    * @return     the number of bytes read, or <code>-1</code> if 
    * 	          the end of the stream has been reached.
    * @exception  IOException  if an I/O error occurs.
    */
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);

    }

    /**
    * Reads up to <code>len</code> bytes of data from the input stream into
    * an array of bytes.  An attempt is made to read as many as
    * <code>len</code> bytes, but a smaller number may be read.
    * The number of bytes actually read is returned as an integer.
    *
    * <p> This method blocks until input data is available, end of file is
    * detected, or an exception is thrown.
    *
    * <p> If <code>len</code> is zero, then no bytes are read and
    * <code>0</code> is returned; otherwise, there is an attempt to read at
    * least one byte. If no byte is available because the stream is at end of
    * file, the value <code>-1</code> is returned; otherwise, at least one
    * byte is read and stored into <code>b</code>.
    *
    * <p> The first byte read is stored into element <code>b[off]</code>, the
    * next one into <code>b[off+1]</code>, and so on. The number of bytes read
    * is, at most, equal to <code>len</code>. Let <i>k</i> be the number of
    * bytes actually read; these bytes will be stored in elements
    * <code>b[off]</code> through <code>b[off+</code><i>k</i><code>-1]</code>,
    * leaving elements <code>b[off+</code><i>k</i><code>]</code> through
    * <code>b[off+len-1]</code> unaffected.
    *
    * <p> In every case, elements <code>b[0]</code> through
    * <code>b[off]</code> and elements <code>b[off+len]</code> through
    * <code>b[b.length-1]</code> are unaffected.<p>
    *
    * @param      b     the buffer into which the data is read.
    * @param      off   the start offset of the data.
    * @param      len   the maximum number of bytes read.
    * @return     the number of bytes read, or <code>-1</code> if
    *   	          the end of the stream has been reached.
    * @exception IOException  If the first byte cannot be read for any reason
    * other than end of file, or if the random access file has been closed, or
    * if some other I/O error occurs.
    * @exception NullPointerException If <code>b</code> is <code>null</code>.
    * @exception IndexOutOfBoundsException If <code>off</code> is negative,
    * <code>len</code> is negative, or <code>len</code> is greater than
    * <code>b.length - off</code>
    */
    public int read(byte[] b, int off, int len) throws IOException {
        // After the signature, all arguments pass to _in without being checked here.
        if (pastSignature) {

            return _in.read(b, off, len);
        } else if (b == null) {
            throw new NullPointerException();
        } else if ((off < 0) || (off > b.length) || (len < 0)
                || ((off + len) > b.length) || ((off + len) < 0)) {
            throw new IndexOutOfBoundsException();
        } else {
            int toReturn;
            int skip;

            // Nothing left to replay, including when the check never ran or read nothing. This
            // reads from _in and switches to it.
            if (curPos >= bytesRead) {
                pastSignature = true;
                return _in.read(b, off, len);
            }

            // The request reaches past the buffer, so the rest of the signature is copied and the
            // remainder comes from _in. For example, bytesRead 16, curPos 10, len 20 copies 6 and
            // asks _in for 14.
            if (curPos + len >= bytesRead) {
                System.arraycopy(signature, curPos, b, off, bytesRead - curPos);
                skip = _in.read(b, off + bytesRead - curPos, (curPos + len
                        - bytesRead));
                // end of the underlying stream adds nothing to the signature bytes
                toReturn = (bytesRead - curPos) + (skip > 0 ? skip : 0);
                pastSignature = true;
            } else { //read copy return
                System.arraycopy(signature, curPos, b, off, len);
                toReturn = len;
                curPos = curPos + toReturn;

                if (curPos >= bytesRead) {
                        pastSignature = true;
                }
            }
            return toReturn;
        }
    }

    /**
    * Repositions this stream to the position at the time the
    * <code>mark</code> method was last called on this input stream.
    *
    * @exception IOException File not marked for reset
    */
    public synchronized void reset() throws IOException {
        _in.reset();

    }

    /**
    * Skips over and discards nbytes bytes of data from the underlying input
    * stream. The skip method may, for a variety of reasons, end up
    * skipping over some smaller number of bytes, possibly <code>0</code>.
    * This may result from any of a number of conditions; reaching end of
    * file before n bytes have been skipped is only one possibility.
    * The actual number of bytes skipped is returned.  If
    * <code>nbytes</code> is negative, no bytes are skipped.
    *@return  the actual number of bytes skipped.
    *@exception IOException - if an I/O error occurs or the invalid argument nbytes.
    */
    public long skip(long nbytes) throws IOException {
        // Unreplayed signature bytes come first in the stream, so they are skipped first; such a
        // skip stops at their end.
        if (!pastSignature && curPos < bytesRead && nbytes > 0) {
            int skipped = (int) Math.min(nbytes, bytesRead - curPos);
            curPos += skipped;
            return skipped;
        }
        return _in.skip(nbytes);

    }

}
