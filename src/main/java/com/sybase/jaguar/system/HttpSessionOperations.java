/*
 * Declares a session object's operations: replace or read its state as a CtsComponents.Property
 * array, remove it (possibly throwing RemoveException), and return its string primary key.
 */
package com.sybase.jaguar.system;

import CtsComponents.RemoveException;

public interface HttpSessionOperations {

    public void setSessionState(CtsComponents.Property[] props);

    public CtsComponents.Property[] getSessionState();

    public void remove() throws RemoveException;

    public java.lang.String getPrimaryKey();
}
