/*
 * Gives host agent managers a concrete bridge whose operations do nothing: lifecycle calls return
 * at once, execute returns null and isRunning reports true.
 */
package com.sybase.ep.mgmt;

import com.sybase.ep.PortalException;

public class AMAgent extends ComponentBridge
  {
    public AMAgent()
      {
      }

    public void configure()
      throws PortalException
      {
      }

    public String execute(String command)
      throws PortalException
      {
	return null;
      }

    public boolean isRunning()
      throws PortalException
      {
	return true;
      }

    public void start()
      throws PortalException
      {
      }

    public void stop()
      throws PortalException
      {
      }

  }
