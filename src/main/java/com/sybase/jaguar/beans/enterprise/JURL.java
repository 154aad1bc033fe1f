package com.sybase.jaguar.beans.enterprise;

public class JURL 
{
    private static String _EJB = "ejb";
    private static String _IIOP = "iiop";
    private static String _IIOPS = "iiops";
    private static String _TUNNEL = "jag_tunnel";
    private static String _TUNNEL_URL = "jag_tunnel_url";
    private static String _TUNNEL_SERVLET = "TDSTunnelServlet";
    private static String _NEW_CONNECTION = "jag_new_connection";
    private static char _COLON = ':';
    private static char _SLASH = '/';
    private static int _MINUS_ONE = -1;

    private String _protocol;
    private String _machine;
    private int _port;
    private String _user;
    private String _password;
    private String _stubPkg;
    private String _pkg;
    private String _comp;
    /**
     * Holds the tunnel keyword found in the URL; the empty default makes getHTTPTunneling false
     * when there is no tunnel segment.
     */
    private String _tunnel = "";
    private String _tunnelURL;
    /**
     * Stays -1 unless a jag_tunnel segment is followed by a numeric port.
     */
    private int _httpPort = -1;
    /**
     * Cleared only when jag_new_connection appears, either right after the port or after a tunnel
     * segment.
     */
    private boolean _connPool = true;

    public JURL( String urlPath) throws EnterpriseBeanException
    {
       int prev=0, next=0;
       boolean tunnel=true, tunnelURL=true;

       /* remove any leading and trailing spaces */
       urlPath = urlPath.trim();

       if( urlPath.length() == 0)
           throw new EnterpriseBeanException( "An Invalid URL was specified to CreateInstance method()");

       /* find the protocol */
       next = urlPath.indexOf( _COLON);
       if( next == _MINUS_ONE)
           throw new EnterpriseBeanException( "An Invalid URL was specified to CreateInstance method()");

       String proto = urlPath.substring( prev, next);
       if( ! proto.equals( _EJB))
       {
            /* look for other supported protocols */
            if( ! proto.equals( _IIOP) && ! proto.equals( _IIOPS))
               throw new EnterpriseBeanException( "An Invalid URL was specified to CreateInstance method()");

            _protocol = proto;
            // Moves next onto the first slash of "//", the same place the ejb branch leaves it, so
            // the check below works for both forms.
            next++; /* the first slash, as in the ejb form */
       }
       else
       {
          prev = next + 1;
          next = urlPath.indexOf( _SLASH, prev);
          if( next == _MINUS_ONE)
             throw new EnterpriseBeanException( "An Invalid URL was specified to CreateInstance method()");

          /* check to see if the protocol ended in a colon */
          if( urlPath.charAt( next-1) == _COLON)
             _protocol = urlPath.substring( prev, next-1);
          else
             _protocol = urlPath.substring( prev, next);
       }

       // prev lands on the character after the first slash, and that character must be the second
       // slash of "//".
       prev = next + 1; /* go past the slash */
       if( urlPath.charAt( prev) != _SLASH)
           throw new EnterpriseBeanException( "An Invalid URL was specified to CreateInstance method()");

       prev++; /* go past the slash */

       /* find the server machine */
       next = urlPath.indexOf( _COLON, prev);
       if( next == _MINUS_ONE)
           throw new EnterpriseBeanException( "An Invalid URL was specified to CreateInstance method()");
       _machine = urlPath.substring( prev, next);
       prev = next + 1;

       /* find the port number */
       next = urlPath.indexOf( _COLON, prev);
       if( next == _MINUS_ONE)
           throw new EnterpriseBeanException( "An Invalid URL was specified to CreateInstance method()");
       String portStr = urlPath.substring( prev, next);
       try
       {
            // A non-numeric port is reported as the same invalid-URL exception rather than as a
            // NumberFormatException.
            _port = Integer.parseInt( portStr);
       }
       catch( Exception e)
       {
           throw new EnterpriseBeanException( "An Invalid URL was specified to CreateInstance method()");
       }

       prev = next + 1;
       next = urlPath.indexOf( _COLON, prev);
       if( next == _MINUS_ONE)
           throw new EnterpriseBeanException( "An Invalid URL was specified to CreateInstance method()");

       // This segment may be a tunnel keyword, jag_new_connection or the user name; prev stays at
       // its start, so a user name is read again below.
       String name = urlPath.substring( prev, next);

       // "jag_tunnel" keeps tunnel true and clears tunnelURL, "jag_tunnel_url" clears only tunnel,
       // and any other name clears both; "jag_new_connection" also turns pooling off.
       if( ! name.equals( _TUNNEL) )
       {
         tunnel = false;
         if ( ! name.equals( _TUNNEL_URL) )
           tunnelURL = false;
         if( name.equals( _NEW_CONNECTION))
           _connPool = false;
       }
       else
         tunnelURL = false;

       /* if a tunneling name was found update using tunneling */
       if( tunnel || tunnelURL)
       {
          _tunnel = name;

          /* find the http port number or tunnel url */
          prev = next + 1;
          if( ! tunnelURL)
          {
              next = urlPath.indexOf( _COLON, prev);
              if( next == _MINUS_ONE)
                 throw new EnterpriseBeanException( "An Invalid URL was specified to CreateInstance method()");

              portStr = urlPath.substring( prev, next);
              try
              {
                  _httpPort = Integer.parseInt( portStr);
                  prev = next + 1;
              }
              catch( Exception e)
              {
                 // When the segment after jag_tunnel is not a number, prev is not advanced, so
                 // that segment is read next as the user or jag_new_connection.
                 _httpPort = -1;
              }
          }
          else
          { /* find tunnel url , if any */
             next = urlPath.indexOf(_TUNNEL_SERVLET, prev);
             if( next == _MINUS_ONE)
                 throw new EnterpriseBeanException( "An Invalid URL was specified to CreateInstance method()");

             next = next + _TUNNEL_SERVLET.length();
             _tunnelURL = urlPath.substring( prev, next);
             if(_tunnelURL.length() > 0)
                  prev = next + 1;
             else
                  throw new EnterpriseBeanException( "An Invalid URL was specified to CreateInstance method()");
          }
       }

       /*find the username */
       next = urlPath.indexOf( _COLON, prev);
       if( next == _MINUS_ONE)
           throw new EnterpriseBeanException( "An Invalid URL was specified to CreateInstance method()");

       /* check if using connection pooling */
       name = urlPath.substring( prev, next);
       // If this segment is jag_new_connection, including when the name check above already saw
       // it, prev moves past it to the user name.
       if( name.equals( _NEW_CONNECTION))
       {
           _connPool = false;
           prev = next + 1;

           /*find the username */
           next = urlPath.indexOf( _COLON, prev);
           if( next == _MINUS_ONE)
              throw new EnterpriseBeanException( "An Invalid URL was specified to CreateInstance method()");
       }

       _user = urlPath.substring( prev, next);
       prev = next + 1;

       /*find the password */
       next = urlPath.indexOf( _COLON, prev);
       if( next == _MINUS_ONE)
           throw new EnterpriseBeanException( "An Invalid URL was specified to CreateInstance method()");

       _password = urlPath.substring( prev, next);
       prev = next + 1;

       /*find the stub name */
       next = urlPath.indexOf( _SLASH, prev);
       if( next == _MINUS_ONE)
           throw new EnterpriseBeanException( "An Invalid URL was specified to CreateInstance method()");

       _stubPkg = urlPath.substring( prev, next);
       prev = next + 1;

       /* find the package name */
       next = urlPath.indexOf( _SLASH, prev);
       if( next == _MINUS_ONE)
           throw new EnterpriseBeanException( "An Invalid URL was specified to CreateInstance method()");

       // Example: for "...:pw:stub/pkg/a/b", the stub package is "stub", the package is "pkg", and
       // the rest, "a/b", becomes the component name.
       _pkg = urlPath.substring( prev, next);

       /* the remaining string is the component name */
       _comp = urlPath.substring( next + 1, urlPath.length());
    }

    public String getProtocol()
    {
        return _protocol;
    }

    public String getMachineName()
    {
        return _machine;
    }

    public int getPortNumber()
    {
        return _port;
    }

    public String getUserName()
    {
        return _user;
     }

    public String getPassword()
    {
        return _password;
    }


    public String getStubPackageName()
    {
        return _stubPkg;
    }

    public boolean getConnectionPooling()
    {
        return _connPool;
    }

    /**
     * True only for jag_tunnel or jag_tunnel_url, since _tunnel is assigned only in the tunnel
     * branch.
     */
    public boolean getHTTPTunneling()
    {
        if(_tunnel.equals( _TUNNEL) || _tunnel.equals( _TUNNEL_URL))
            return true;
        else
            return false;
    }

    public int getHTTPPortNumber()
    {
        return _httpPort;
    }

    /**
     * Null unless the URL used the jag_tunnel_url form.
     */
    public String getHTTPTunnelingURL()
    {
        return _tunnelURL;
    }

     public String getPackageName()
     {
        return _pkg;
     }

    public String getComponentName()
    {
        return _comp;
    }
}
