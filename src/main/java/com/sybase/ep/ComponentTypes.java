/*
 * Declares the id strings of the known component types, each made of the SYBASE_OID prefix
 * followed by a number, and ALL_TYPES, which pairs each id with a name, description and container
 * flag.
 */
package com.sybase.ep;

public interface ComponentTypes
  {
    /**
     * The ids below write out this prefix instead of concatenating it, so editing it changes none
     * of them.
     */
    public static final String SYBASE_OID = "1.3.6.1.4.1.897.4.11.0.";
    public static final String PORTAL ="1.3.6.1.4.1.897.4.11.0.1";
    public static final String HOST = "1.3.6.1.4.1.897.4.11.0.2";
    public static final String EAS = "1.3.6.1.4.1.897.4.11.0.3";
    public static final String ASE = "1.3.6.1.4.1.897.4.11.0.4";
    public static final String TEST = "1.3.6.1.4.1.897.4.11.0.47";
    
    // List of Component Types and descriptions
    public static final ComponentType ALL_TYPES[] ={
      new ComponentType(PORTAL, "portal", "Sybase Enterprise Portal", true),
      new ComponentType(HOST, "host", "Host Computer", true),
      new ComponentType(EAS, "EA Server", "Sybase Enterprise Application Server", true),
      new ComponentType(ASE, "ASE", "Sybase Adaptive Server Enterprise", false),
      new ComponentType(TEST, "TEST", "Test Component", false)
    };

    // Default Portal server name
    public static final String DEFAULT_PORTAL_NAME = "Portal";

  }
