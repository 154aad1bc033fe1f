/*
 * Frames GIOP messages over a socket in both directions. On the client side, createRequest builds
 * a request and invoke sends it and reads the reply; on the server side, readRequest is called in
 * a loop and each request is answered with sendReply or sendSystemException. A message is built in
 * an OutputStream whose size field send fills in, and is read by receive, which checks the header
 * and buffers the whole message. Client connections come from get and go back through release into
 * a static pool per endpoint, and a failed connection is closed instead.
 */
package com.sybase.CORBA.iiop;

import com.sybase.CORBA.UserException;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.SystemException;

/**
 * A TCP connection that carries GIOP 1.2 messages: requests from the client side, replies from
 * the server side. Each message is the 12-byte header (magic, version, flags, type, size), the
 * request or reply header, then the body aligned on 8. A client's connections are kept per
 * endpoint and used again once a request is closed.
 */
public class Connection
{
    /**
     * Holds idle client connections by "host:port", each list used as a stack, and is guarded by
     * synchronizing on the table itself.
     */
    private static Hashtable _idle = new Hashtable();

    private String _endpoint;
    private Socket _socket;
    private DataInputStream _in;
    private java.io.OutputStream _out;
    /**
     * Set by close; release then closes the connection instead of pooling it.
     */
    private boolean _broken = false;
    /**
     * Request ids count from 1 per connection and keep counting across callers when the connection
     * is reused from the pool.
     */
    private int _nextId = 1;

    // the request last read on the server side
    private int _requestId;
    private String _operation;
    private byte[] _objectKey;

    public Connection(Socket socket) throws IOException
    {
        _socket = socket;
        // Input is buffered because receive reads the header and the body in many small reads;
        // output is written one whole message at a time and flushed.
        _in = new DataInputStream(new java.io.BufferedInputStream(socket.getInputStream()));
        _out = socket.getOutputStream();
    }

    /**
     * An idle connection to host:port, or a new one. A server that can't be reached raises
     * TRANSIENT.
     */
    public static Connection get(String host, int port)
    {
        String endpoint = host + ":" + port;
        synchronized (_idle) {
            Vector idle = (Vector)_idle.get(endpoint);
            if (idle != null && !idle.isEmpty()) {
                // The most recently released connection is reused first.
                return (Connection)idle.remove(idle.size() - 1);
            }
        }
        try {
            // The socket is opened after the lock is released, so a slow connect does not block
            // other callers of get or release.
            Connection c = new Connection(new Socket(host, port));
            c._endpoint = endpoint;
            return c;
        }
        catch (IOException e) {
            throw new org.omg.CORBA.TRANSIENT("cannot connect to " + endpoint + ": " + e);
        }
    }

    /**
     * Done with this connection: kept for the next request, or closed if it failed.
     */
    public void release()
    {
        if (_broken) {
            close();
            return;
        }
        synchronized (_idle) {
            Vector idle = (Vector)_idle.get(_endpoint);
            if (idle == null)
                _idle.put(_endpoint, idle = new Vector());
            idle.addElement(this);
        }
    }

    public void close()
    {
        _broken = true;
        try {
            _socket.close();
        }
        catch (IOException e) {
        }
    }

    private static OutputStream header(byte type)
    {
        OutputStream out = new OutputStream();
        // Bytes 4 and 5 are the version, byte 6 the flags (0 means big-endian with no more
        // fragments), and byte 7 the message type.
        out.write_octet_array(new byte[] { 'G', 'I', 'O', 'P', 1, 2, 0, type }, 0, 8);
        out.write_ulong(0); // the size, set when the message is sent
        return out;
    }

    /**
     * A request message up to its body: the caller writes the arguments to it.
     */
    public OutputStream createRequest(byte[] objectKey, String operation)
    {
        OutputStream out = header(GIOP.REQUEST);
        out.write_ulong(_nextId++);
        out.write_octet((byte)3); // a reply is expected
        // Three reserved bytes follow the response flags in a GIOP 1.2 request header.
        out.write_octet_array(new byte[3], 0, 3);
        out.write_short((short)0); // the target is an object key
        out.write_ulong(objectKey.length);
        out.write_octet_array(objectKey, 0, objectKey.length);
        out.write_string(operation);
        out.write_ulong(0); // no service contexts
        // GIOP 1.2 starts a request body on an 8-byte boundary counted from the message start,
        // which the stream can do because it includes the header.
        out.align(8);
        return out;
    }

    /**
     * Sends the request and reads its reply. Returns the results; a user exception is raised as
     * UserException, a system exception as its own class (UNKNOWN for one this side lacks). A
     * failed connection raises TRANSIENT.
     */
    public org.omg.CORBA.portable.InputStream invoke(OutputStream request) throws UserException
    {
        InputStream in;
        try {
            send(request);
            in = receive(GIOP.REPLY);
        }
        catch (IOException e) {
            // After an I/O failure the connection's state is unknown, so it is closed and release
            // will not pool it.
            close();
            throw new org.omg.CORBA.TRANSIENT(e.toString());
        }
        in.read_ulong(); // request id: one request at a time on a connection
        int status = in.read_ulong();
        skip_service_contexts(in);
        // The reply body also starts on an 8-byte boundary.
        in.align(8);
        switch (status) {
        case GIOP.NO_EXCEPTION:
            return in;
        case GIOP.USER_EXCEPTION:
            // The stream is passed on positioned at the exception's members, just after its
            // repository id.
            throw new UserException(in.read_string(), in);
        case GIOP.SYSTEM_EXCEPTION:
            // The id, minor code and completion status are read in wire order, because Java
            // evaluates arguments left to right.
            throw system_exception(in.read_string(), in.read_ulong(),
                                   CompletionStatus.from_int(in.read_ulong()));
        default:
            close();
            // An unknown status leaves the rest of the reply unread, so the connection is closed.
            throw new org.omg.CORBA.MARSHAL("reply status " + status);
        }
    }

    private static SystemException system_exception(String id, int minor, CompletionStatus completed)
    {
        String prefix = "IDL:omg.org/CORBA/";
        // For IDL:omg.org/CORBA/TRANSIENT:1.0 this looks up org.omg.CORBA.TRANSIENT; the 4
        // characters stripped are the :1.0.
        if (id.startsWith(prefix) && id.endsWith(":1.0")) {
            String name = "org.omg.CORBA." + id.substring(prefix.length(), id.length() - 4);
            try {
                Class c = Class.forName(name);
                // This check keeps an id that names another kind of org.omg.CORBA class from being
                // built as an exception.
                if (SystemException.class.isAssignableFrom(c))
                    return (SystemException)c.getConstructor(String.class, int.class, CompletionStatus.class)
                        .newInstance("", minor, completed);
            }
            catch (Exception e) {
                // not a system exception of this side: UNKNOWN below
            }
        }
        // The id becomes the message, so the caller can still see which exception the server
        // raised.
        return new org.omg.CORBA.UNKNOWN(id, minor, completed);
    }

    /**
     * Server side: the next request's arguments, or null when the client has closed the
     * connection. getOperation and getObjectKey tell what it asks for.
     */
    public org.omg.CORBA.portable.InputStream readRequest() throws IOException
    {
        InputStream in;
        try {
            in = receive(GIOP.REQUEST);
        }
        catch (java.io.EOFException e) {
            // An end of stream before a header or in the middle of a message both read as a closed
            // client.
            return null;
        }
        // The id is kept for reply_header, so a reply must be sent before the next readRequest.
        _requestId = in.read_ulong();
        in.skip(4); // response flags, reserved
        if (in.read_short() != 0)
            throw new org.omg.CORBA.MARSHAL("target is not an object key");
        _objectKey = new byte[in.read_ulong()];
        in.read_octet_array(_objectKey, 0, _objectKey.length);
        _operation = in.read_string();
        skip_service_contexts(in);
        in.align(8);
        return in;
    }

    public String getOperation()
    {
        return _operation;
    }

    public byte[] getObjectKey()
    {
        return _objectKey;
    }

    /**
     * Server side: replies to the last request with body, which holds the results or, for a
     * user exception, the exception's id and members.
     */
    public void sendReply(OutputStream body, boolean userException) throws IOException
    {
        // The reply header ends on an 8-byte boundary, so offsets in the copied body keep their
        // alignment modulo 8.
        OutputStream out = reply_header(userException ? GIOP.USER_EXCEPTION : GIOP.NO_EXCEPTION);
        out.write_octet_array(body.buffer(), 0, body.size());
        send(out);
    }

    public void sendSystemException(String id, CompletionStatus completed) throws IOException
    {
        OutputStream out = reply_header(GIOP.SYSTEM_EXCEPTION);
        out.write_string(id);
        // The minor code is always 0.
        out.write_ulong(0);
        out.write_ulong(completed.value());
        send(out);
    }

    private OutputStream reply_header(int status)
    {
        OutputStream out = header(GIOP.REPLY);
        out.write_ulong(_requestId);
        out.write_ulong(status);
        out.write_ulong(0); // no service contexts
        out.align(8);
        return out;
    }

    private static void skip_service_contexts(InputStream in)
    {
        int count = in.read_ulong();
        for (int i = 0; i < count; i++) {
            in.read_ulong();
            in.skip(in.read_ulong());
        }
    }

    private void send(OutputStream message) throws IOException
    {
        // Fills the size field at offset 8 with the length after the 12-byte header; for example,
        // a 60-byte message gets size 48.
        message.set_ulong(8, message.size() - 12);
        _out.write(message.buffer(), 0, message.size());
        _out.flush();
    }

    /**
     * Reads one message of the given type; the stream starts at its header, so that alignment
     * counts from there, and is positioned after it.
     */
    private InputStream receive(byte type) throws IOException
    {
        byte[] header = new byte[12];
        _in.readFully(header);
        if (header[0] != 'G' || header[1] != 'I' || header[2] != 'O' || header[3] != 'P')
            throw new IOException("not a GIOP message");
        if (header[7] != type)
            throw new IOException("GIOP message type " + header[7]);
        // The size is read big-endian.
        int size = ((header[8] & 0xff) << 24) | ((header[9] & 0xff) << 16)
            | ((header[10] & 0xff) << 8) | (header[11] & 0xff);
        // A size with the top bit set reads as negative and is refused.
        if (size < 0 || size > Integer.MAX_VALUE - 12)
            throw new IOException("GIOP message size " + size);
        // grows with the bytes that actually arrive rather than trusting the size up front
        java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
        buf.write(header, 0, 12);
        byte[] chunk = new byte[8192];
        int left = size;
        while (left > 0) {
            int n = _in.read(chunk, 0, Math.min(left, chunk.length));
            // A stream that ends early raises EOFException, which readRequest treats as a closed
            // client.
            if (n < 0)
                throw new java.io.EOFException();
            buf.write(chunk, 0, n);
            left -= n;
        }
        byte[] message = buf.toByteArray();
        InputStream in = new InputStream(message, message.length);
        in.skip(12);
        return in;
    }
}
