/*
 * Host and port of one server as read from the directory file; the port stays text, already
 * checked as an integer.
 */
package com.sybase.ddlgen;

/**
 * One server of the server directory file: the host and port that clients
 * connect to.
 */
public class SyInterfacesEntry
{
    private final String host;
    private final String port;

    SyInterfacesEntry(String host, String port)
    {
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
}
