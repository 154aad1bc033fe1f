/*
 * Remote view of a student's finance component. It keeps the student id as state, so setId must
 * come before the other calls.
 */
package com.sybase.jaguar.sample.svu;

/**
 * A student's finances: the fee of the courses taken, the account's balance, the payments made,
 * and a new payment. setId names the student first.
 */
public interface SVUFinance
{
  void setId(String id) throws java.rmi.RemoteException;

  float getFee() throws java.rmi.RemoteException;

  float getBalance() throws java.rmi.RemoteException;

  /**
   * Rows of payment date, amount and description, oldest first.
   */
  RenteFen.ResultSet getFinancialHistory() throws java.rmi.RemoteException;

  /** payment date (yyyy-mm-dd), amount, description */
  void setFinancialData(String date, float amount, String description) throws java.rmi.RemoteException;

  boolean save() throws java.rmi.RemoteException;
}
