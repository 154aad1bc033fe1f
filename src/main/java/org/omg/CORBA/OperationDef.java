/*
 * Reference type joining Contained, Object and the OperationDefOperations signatures.
 */
package org.omg.CORBA;

public interface OperationDef
    extends org.omg.CORBA.Contained,
            org.omg.CORBA.Object,
            OperationDefOperations
{
} // interface OperationDef
