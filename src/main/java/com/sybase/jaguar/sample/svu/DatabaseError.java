/*
 * Carries only its message, which is all DatabaseErrorHelper puts on or takes off the wire.
 */
package com.sybase.jaguar.sample.svu;

/**
 * IDL:SVU/DatabaseError:1.0, raised by the sample's components when the database fails; its one
 * member is the database's message. The sample's remote interfaces declare
 * java.rmi.RemoteException, which is what their callers catch, so the error is one.
 */
public final class DatabaseError extends java.rmi.RemoteException
{
  public DatabaseError (String message)
  {
    super(message);
  }
}
