/*
 * Ties one operation call to a connection to the host and port of the reference's profile. The
 * constructor gets the connection and starts the request with the object key and operation name,
 * so arguments written to getOutputStream follow that header. invoke then stores the reply stream,
 * and close releases the connection.
 */
package com.sybase.CORBA;

import com.sybase.CORBA.iiop.Connection;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * One call of an operation on a reference: write the arguments to getOutputStream, invoke, read
 * the results from getInputStream, then close. A server that can't be reached raises TRANSIENT.
 */
public class _Request
{
    private Connection _connection;
    private com.sybase.CORBA.iiop.OutputStream _out;
    private InputStream _in;

    _Request(ObjectRef ref, String operation)
    {
        Profile profile = ref.getProfile();
        _connection = Connection.get(profile.getHost(), profile.getPort());
        _out = _connection.createRequest(ref.getObjectKey(), operation);
    }

    public OutputStream getOutputStream()
    {
        return _out;
    }

    /**
     * Sends the request and waits for the reply. A user exception in the reply is raised as
     * UserException, a system exception as its own class.
     */
    public void invoke() throws UserException
    {
        // _in stays null until invoke returns normally, so getInputStream before invoke, or after
        // it threw, gives null.
        _in = _connection.invoke(_out);
    }

    public InputStream getInputStream()
    {
        return _in;
    }

    public void close()
    {
        _connection.release();
    }
}
