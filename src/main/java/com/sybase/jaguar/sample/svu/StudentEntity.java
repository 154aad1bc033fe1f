/*
 * Remote view of one student entity: its key and three of the fields that StudentEntityBean loads.
 */
package com.sybase.jaguar.sample.svu;

/**
 * One student, whose primary key is the student id.
 */
public interface StudentEntity
{
  Object getPrimaryKey() throws java.rmi.RemoteException;

  String getFirstName() throws java.rmi.RemoteException;

  String getLastName() throws java.rmi.RemoteException;

  String getMajor() throws java.rmi.RemoteException;
}
