/*
 * Remote home through which a client obtains a bookstore component; create takes no arguments.
 */
package com.sybase.jaguar.sample.svu;

/**
 * Makes SVUBookstore components.
 */
public interface SVUBookstoreHome
{
  SVUBookstore create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
