/*
 * Remote home through which a client obtains a finance component; create takes no arguments.
 */
package com.sybase.jaguar.sample.svu;

/**
 * Makes SVUFinance components.
 */
public interface SVUFinanceHome
{
  SVUFinance create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
