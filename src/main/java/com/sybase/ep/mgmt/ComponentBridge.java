/*
 * Serves as the base for managed components, keeping config, oper and info strings behind the
 * ComponentInfo accessors and leaving the Administrable operations abstract. Repository binds
 * instances as statement parameters and reads them back from result columns, and the class is
 * Serializable.
 */
package com.sybase.ep.mgmt;

import com.sybase.ep.PortalException;

import java.io.Serializable;

public abstract class ComponentBridge implements Administrable, ComponentInfo, Serializable 
  {
    /**
     * Each of these stays null until its setter runs.
     */
    protected String _config = null;
    protected String _oper = null;
    protected String _info = null;
    
    public abstract void configure()
      throws PortalException;

    public abstract String execute(String command)
      throws PortalException;

    public String getConfig()
      {
	return _config;
      }

    public String getInfo()
      {
	return _info;
      }

    public String getOper()
      {
	return _oper;
      }

    public abstract boolean isRunning()
      throws PortalException;

    public void setConfig(String config)
      {
	_config = config;
      }

    public void setInfo(String info)
      {
	_info = info;
      }

    public void setOper(String oper)
      {
	_oper = oper;
      }

    public abstract void start()
      throws PortalException;

    public abstract void stop()
      throws PortalException;
    
  }
