/*
 * Holds GIOP protocol constants as package-private static fields: message type codes, reply status
 * codes, locate reply status codes and a default buffer size for message exchange. The abstract
 * class has no methods, so other code in the package only reads these values.
 */
package com.sybase.CORBA.iiop;

//
// GIOP programming interface.
//
abstract class GIOP
{
    //
    // Constants for Message elements
    //

    //
    // Message Types
    static final byte REQUEST         = (byte)0;
    static final byte REPLY           = (byte)1;
    static final byte CANCEL_REQUEST  = (byte)2;
    static final byte LOCATE_REQUEST  = (byte)3;
    static final byte LOCATE_REPLY    = (byte)4;
    static final byte CLOSE_CONNECTION= (byte)5;
    static final byte MESSAGE_ERROR   = (byte)6;
    static final byte FRAGMENT        = (byte)7;
    
    //
    // Reply Types
    static final int NO_EXCEPTION	     = 0;
    static final int USER_EXCEPTION	 = 1;
    static final int SYSTEM_EXCEPTION	 = 2;
    static final int LOCATION_FORWARD	 = 3;

    //
    // Locate Types
    static final int UNKNOWN_OBJECT	 = 0;
    static final int OBJECT_HERE	 = 1;
    static final int OBJECT_FORWARD	 = 2;

    //
    // TCP/IP MessageExchange Buffer Size
    static final int DEFAULT_BUFFER_SIZE     = 1024;
}
