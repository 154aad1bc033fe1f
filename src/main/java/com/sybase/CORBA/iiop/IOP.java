/*
 * Public integer constants for tagged profile IDs and tagged component IDs. The abstract class has
 * no methods and exists so other code can refer to these tag values by name.
 */
package com.sybase.CORBA.iiop;

/**
 * IOP ObjectKey code constants
 */
public abstract class IOP
{
    /*
     * Profile IDs
     */
    public static final int TAG_INTERNET_IOP       = 0;
    public static final int TAG_SSL_SEC_TRANS      = 20;
    public static final int TAG_AUTO_FAILOVER      = 184220400;
    public static final int TAG_AUTO_PROFILES      = 180009648;
    public static final int TAG_TRANS_OBJECT       = 181062336;

    /*
     * Component Tags
     */
    public static final int TAG_PSEUDO_CPP = 180009649;
    public static final int TAG_PSEUDO_JAVA = 180009650;
    public static final int TAG_JAG_QOP = 180009651;
}
