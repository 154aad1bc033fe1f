/*
 * Remote home through which a client obtains a metadata component; create takes no arguments.
 */
package com.sybase.jaguar.sample.svu;

/**
 * Makes SVUMetaData components.
 */
public interface SVUMetaDataHome
{
  SVUMetaData create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
