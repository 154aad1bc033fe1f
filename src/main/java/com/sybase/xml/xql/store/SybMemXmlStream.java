package com.sybase.xml.xql.store;

import java.io.ByteArrayInputStream;
import java.io.Externalizable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import sybase.aseutils.SybXmlStream;

/**
 * Converts the Objects into a form than can be used by  
 * the XML Query Processor
 */
public class SybMemXmlStream extends ByteArrayInputStream implements
        SybXmlStream, Externalizable {

    public SybMemXmlStream() {
        // A one-byte placeholder gives the no-argument form a valid state until readExternal
        // replaces the buffer.
        super(new byte[1]);
    }

    public SybMemXmlStream(byte[] data) {
        super(data);
    }

    public SybMemXmlStream(byte[] data, int offset, int length) {
        super(data, offset, length);
    }

    private void ensureOpen() {
        // nothing to check; the stream is always open
    }

    /**
     * Restores the contents of this object from the stream.
     *
     *  @param in  the <code>ObjectInputStream</code> from which data is read
     *
     *  @exception IOException Includes any I/O exceptions that may occur
     */
    public void readExternal(ObjectInput in) throws IOException {

        // The layout is an int length followed by that many bytes, matching writeExternal.
        int length = in.readInt();
        if (length < 0)
            throw new IOException("Object reading problem");
        int loffset = 0;
        // The buffer starts at no more than 8192 bytes and doubles, capped at length. For example,
        // 20000 grows 8192, 16384, 20000, so a declared length is not allocated up front.
        byte[] data = new byte[Math.min(length, 8192)];
        while (loffset != length) {
            if (loffset == data.length) {
                int newSize = (int) Math.min((long) length,
                        (long) data.length * 2);
                byte[] larger = new byte[newSize];
                System.arraycopy(data, 0, larger, 0, loffset);
                data = larger;
            }
            int n = in.read(data, loffset, data.length - loffset);
            // An early end of input leaves loffset short, which fails the length check below.
            if (n < 0)
                break;
            loffset = loffset + n;
        }

        if (loffset != length)
            throw new IOException("Object reading problem");
        buf = data;
        count = length;
        pos = 0;
        mark = 0;
    }

    public void seek(long pos_) throws IOException {
        ensureOpen();
        // The position may equal count (end of data) but not go past it.
        if (pos_ > count)
            throw new IOException();
        pos = (int) pos_;
    }

    /**
     * Saves the contents of this object to the stream.
     *
     * @param out  the <code>ObjectOutputStream</code> to which data is written
     *
     * @exception IOException Includes any I/O exceptions that may occur
     */
    public void writeExternal(ObjectOutput out) throws IOException {

        int bytes = 0;
        // Only the first count bytes are written, even if buf is larger.
        out.writeInt(count);
        out.write(buf, 0, count);
        bytes = buf.length;
    }

    public void writeToFile(FileOutputStream fos) throws IOException {
        // Writes the whole backing array, without the length prefix used by writeExternal.
        fos.write(buf);
    }
}
