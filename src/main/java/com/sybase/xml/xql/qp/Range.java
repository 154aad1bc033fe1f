/*
 * Public bounds pair for one subscript range; SubscriptOp prints from and to as given.
 */
package com.sybase.xml.xql.qp;

public class Range
{
    public int from;
    public int to;
}
