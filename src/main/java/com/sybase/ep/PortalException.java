package com.sybase.ep;

/**
 * Checked exception declared by every Administrable operation.
 */
public class PortalException extends Exception
  {
    /**
     * Constructs a <code>PortalException</code> with the
     * specified detail message.
     * @param s    the detail message.
     */
    public PortalException(String s)
      {
        super(s);
      }
  }
