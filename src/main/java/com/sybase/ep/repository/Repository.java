/*
 * Manages a JDBC connection to a component repository database and reads and writes component,
 * host and type records through SQL statements and stored procedure calls. open() must run before
 * any data method, because each of them uses the connection field directly, and close() drops the
 * connection so that open() can reconnect. Each data method prepares a statement, binds its
 * parameters, executes it and closes the statement. Host names go through translateHost, so a null
 * name means the local machine, and console messages are filtered by the verbosity level.
 */
package com.sybase.ep.repository;

import com.sybase.ep.ComponentType;
import com.sybase.ep.ComponentTypes;
import com.sybase.ep.mgmt.AMAgent;
import com.sybase.ep.mgmt.ComponentBridge;
import com.sybase.jdbcx.DynamicClassLoader;
import com.sybase.jdbcx.SybDriver;
import com.sybase.utils.JavaVersion;

import java.net.InetAddress;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Properties;

public class Repository
  {
    public static final int NONE = 0;

    public static final int ERROR = 1;

    public static final int WARNING = 2;

    public static final int INFO = 3;

    private String _URL;
    private String _User;
    private String _Password;
    private SybDriver _driver;
    private Connection _con;
    private Properties _props;
    /**
     * Replaced by definePortal even when the portal row already exists.
     */
    private String _portal = "Portal";
    /**
     * Compared against ERROR, WARNING and INFO: a message prints only when this level is at least
     * the message's level, so NONE (0) prints nothing and INFO (3) prints all.
     */
    private int _verbose = NONE;
    
    public Repository(String url, String user, String password)
      {
	_URL = url;
	_User = user;
	_Password = password;
	_props = new Properties();
	// Only non-null credentials are stored, because Properties, being a Hashtable, throws
	// NullPointerException on a null value.
	if(user != null)
	  {
	    _props.put("user", user);
	  }
	if(password != null)
	  {
	    _props.put("password", password);
	  }
      }

    public boolean checkWrite()
      throws Exception 
      {
        return true;
      }

    public void close()
      throws Exception 
      {
        if (_con != null) 
          {
	    try 
	      {
      	        _con.close();
	      }
	      finally 
	        {
	          _con = null;
	        }
	    }
      }

    private boolean componentDefined(String uri)
      throws Exception
      {
        PreparedStatement ps = _con.prepareStatement("SELECT COUNT(*) FROM syb_ep_component WHERE cmp_URI = ?");
        ps.setString(1, uri);

        ResultSet rs = ps.executeQuery();
        int rows = 0;

        if (rs.next())
            rows = rs.getInt(1);

        ps.close();
        // Only a count of exactly one counts as defined; zero, or more than one matching row,
        // returns false.
        return rows == 1;
      }

    public void createComponent(String compURI, String compName, String compDesc, 
        String hostname, String parentURI, ComponentBridge bridge)
      throws Exception 
      {
        // A null hostname becomes the local machine's name.
        String host = translateHost(hostname);
        CallableStatement cs = _con.prepareCall("{CALL syb_ep_new_component(?,?,?,?,?,?)}");
        cs.setString(1, compURI);
        cs.setString(2, compName);
        cs.setString(3, compDesc);
        cs.setString(4, host);
        cs.setString(5, parentURI);
        // The bridge object itself is bound as the sixth parameter.
        cs.setObject(6, bridge);
        info("creating component " + compURI);
        cs.executeUpdate();
        cs.close();
      }

    // The host name is passed as both the first and second parameter.
    public void createHost(String hostname)
      throws Exception 
      {
        String host = translateHost(hostname);

        // A host whose name already appears as a component URI is skipped, so repeated calls add
        // nothing.
        if(componentDefined(host))
          {
            return;
          }

        info("creating host component " + host);

        AMAgent agent = new AMAgent();

        CallableStatement cs = _con.prepareCall("{CALL syb_ep_new_agent_mgr(?,?,?)}");
        cs.setString(1, host);
        cs.setString(2, host);
        // A new AMAgent is stored as the host's bridge object.
        cs.setObject(3, agent);
        cs.executeUpdate();
        cs.close();
      }

    /**
     * Inserts one syb_ep_comp_type row from the given type's four properties, binding the
     * container flag as a boolean.
     */
    protected void defineComponentType(ComponentType typ)
      throws Exception 
      {
        info("Defining Test component type");
        PreparedStatement ps = _con.prepareStatement("INSERT syb_ep_comp_type(typ_id, typ_name, typ_description, typ_is_container) VALUES (?,?,?,?)");
        ps.setString(1, typ.getId());
        ps.setString(2, typ.getName());
        ps.setString(3, typ.getDescription());
        ps.setBoolean(4, typ.isContainer());
        ps.executeUpdate();
        ps.close();
      }

    public void definePortal(String name)
      throws Exception 
      {
        // The name becomes the current portal before the existence check, so an existing portal is
        // still taken over.
        _portal = name;

        if(componentDefined(name))
          {
            return;
          }

        info("Creating portal: " + name);
        // Columns are filled by position: the name fills the first four, the fifth (the parent) is
        // null, the sixth is the type id and the seventh is the literal NULL.
        PreparedStatement ps = _con.prepareStatement("INSERT INTO syb_ep_component VALUES (?,?,?,?,?,?,NULL)");
        ps.setString(1, name);
        ps.setString(2, name);
        ps.setString(3, name);
        ps.setString(4, name);

        // This is a portal, so there is no parent for it
        ps.setString(5, null);

        ps.setString(6, ComponentTypes.PORTAL);
        ps.executeUpdate();
        ps.close();
      }

    private void error(String s) 
      {
        if (_verbose >= ERROR)
	    println(s);
      }

    protected Connection getConnection() 
      {
        return _con;
      }

    public String getPassword()
      {
        return _Password;
      }

    public String getURL()
      {
        return _URL;
      }

    public String getUser()
      {
        return _User;
      }

    private void info(String s) 
      {
        if (_verbose >= INFO)
	    println(s);
      }

    public ComponentBridge loadHost(String hostname) 
      throws Exception 
      {
        String host = translateHost(hostname);
        ComponentBridge bridge = null;
        CallableStatement cs = _con.prepareCall("{CALL syb_ep_get_agent_mgr(?)}");
        cs.setString(1, host);
        ResultSet rs = cs.executeQuery();

        if (rs.next()) {
	  bridge = (ComponentBridge) rs.getObject(1);
        }

        rs.close();
        cs.close();

        // Throws both when no row comes back and when the first column is null, after printing an
        // error at ERROR verbosity or above.
        if (bridge == null) 
          {
	    error("Unable to load host " + host);
	    throw new Exception("No such host " + host);
	  }

        return bridge;
      }

    public Hashtable loadHostComponents(String hostname)
      throws Exception 
      {
        String host = translateHost(hostname);
        CallableStatement cs = _con.prepareCall("{CALL syb_ep_get_agents(?)}");
        cs.setString(1, host);
        ResultSet rs = cs.executeQuery();
        Hashtable result = new Hashtable();

        // Keys come from the first column and values from the second; a later row with the same
        // key replaces the earlier one, and a null in either column makes Hashtable.put throw
        // NullPointerException.
        while (rs.next())
	    result.put(rs.getString(1), rs.getObject(2));

        rs.close();
        cs.close();
        return result;
      }

    public void open()
      throws Exception 
      {
        // Does nothing while a connection is held; close() must run first to reconnect.
        if (_con != null) 
            return;
        
        if (_driver == null)
          {
            // On Java 1.2 or later the jdbc2 driver is tried first and its class loader goes into
            // the connection properties; if that class is absent the exception is ignored and the
            // older driver class is loaded below.
            if (JavaVersion.atOrAboveVersion("1.2.0")) 
              {
                try
                  {
                    _driver = (SybDriver)Class.forName("com.sybase.jdbc2.jdbc.SybDriver").newInstance();
                    DynamicClassLoader classloader = _driver.getClassLoader(_URL, _props);
                    _props.put("CLASS_LOADER", classloader);
                  }

                catch (ClassNotFoundException e)
                  {
                  }
              }

            if (_driver == null)
              {
                _driver = (SybDriver) Class.forName("com.sybase.jdbc.SybDriver").newInstance();
              }
          }

        // Set on every open; because _props is reused, repeated opens overwrite the same keys.
        _props.put("CHARSET", "utf8");
        _props.put("SQLInitString", 
		   "SET TEMPORARY OPTION CONNECTION_AUTHENTICATION=" +
		   "'Company=Sybase;Application=Sybase;Signature=" +
		   "<SIGNATURE>'");

        // The SybDriver is cast to java.sql.Driver to call connect with the URL and the
        // accumulated properties.
        _con = ((Driver) _driver).connect(_URL, _props);
      }

    private void println(String s) 
      {
        System.out.println(s);
      }

    public void removeComponent(String compURI)
      throws Exception 
      {
        info("removing component " + compURI);
        CallableStatement cs = _con.prepareCall("{CALL syb_ep_remove_component(?)}");
        cs.setString(1, compURI);
        cs.executeUpdate();
        cs.close();
      }

    public void setVerbosity(int lvl) 
      {
        _verbose = lvl;
        // The level is stored before logging, so this message prints only when the new level is
        // INFO or above.
        info("verbosity set to " + lvl);
      }

    private String translateHost(String hostname)
      throws Exception 
      {
        String host = hostname;

        // Falls back to the local host name, and getLocalHost can throw UnknownHostException; any
        // non-null name passes through unchanged.
        if (host == null)
            host = InetAddress.getLocalHost().getHostName();

        return host;
      }

    public ComponentType typeInfoByName(String typeName)
      throws Exception
      {
        CallableStatement cs = _con.prepareCall("{CALL syb_ep_get_type(?)}");
        cs.setString(1,typeName);
        ResultSet rs = cs.executeQuery();
        ComponentType result = null;
        // Only the first row is read: the result is null when the procedure returns no rows, and
        // any further rows are ignored.
        if(rs.next())
          {
            String id=rs.getString("id");
            String name=rs.getString("name");
            String description=rs.getString("description");
            boolean container=rs.getBoolean("container");
            result = new ComponentType(id,name,description,container);
          }
        
        rs.close();
        cs.close();
        
        return result;
      }

    private void warning(String s) 
      {
        if (_verbose >= WARNING)
	    println(s);
      }

  }
