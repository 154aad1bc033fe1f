package com.sybase.ddlgen;

/**
 * One server of the server directory file: its name and the host and port that clients
 * connect to.
 */
public class SyInterfacesEntry
{
    private final String server;
    private final String host;
    private final String port;

    SyInterfacesEntry(String server, String host, String port)
    {
        this.server = server;
        this.host = host;
        this.port = port;
    }

    public String getHost()
    {
        return host;
    }

    public String getPort()
    {
        return port;
    }

    public String toString()
    {
        return server + " " + host + ":" + port;
    }
}
