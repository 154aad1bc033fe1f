/*
 * Empty marker interface that PathExpr implements as a query expression.
 */
package com.sybase.xml.xql.qp;

public interface QueryExpr
{
}
