/*
 * Declares the lifecycle and command operations of a managed component, each of which may fail
 * with a PortalException.
 */
package com.sybase.ep.mgmt;

import com.sybase.ep.PortalException;

public interface Administrable
  {
    void configure()
      throws PortalException;

    String execute(String command)
      throws PortalException;

    boolean isRunning()
      throws PortalException;

    void start()
      throws PortalException;

    void stop()
      throws PortalException;
  }
