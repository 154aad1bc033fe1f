/*
 * Unchanging pair of host and port that says where an ObjectRef's requests go; getEndpoint joins
 * them, so host "db" and port 9000 give "db:9000".
 */
package com.sybase.CORBA;

/**
 * The server end of an object reference: the host and port that requests go to.
 */
public class Profile
{
    private String _host;
    private int _port;

    public Profile(String host, int port)
    {
        _host = host;
        _port = port;
    }

    public String getHost()
    {
        return _host;
    }

    public int getPort()
    {
        return _port;
    }

    /**
     * "host:port", as one server is told apart from another.
     */
    public String getEndpoint()
    {
        return _host + ":" + _port;
    }
}
