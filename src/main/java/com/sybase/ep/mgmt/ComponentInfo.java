/*
 * Declares getters and setters for a component's config, oper and info strings.
 */
package com.sybase.ep.mgmt;

public interface ComponentInfo
  {
    String getConfig();

    String getInfo();

    String getOper();

    void setConfig(String config);

    void setInfo(String info);

    void setOper(String oper);
  }
