/*
 * Remote home through which a client obtains an enrolment component; create takes no arguments.
 */
package com.sybase.jaguar.sample.svu;

/**
 * Makes SVUEnrollment components.
 */
public interface SVUEnrollmentHome
{
  SVUEnrollment create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
