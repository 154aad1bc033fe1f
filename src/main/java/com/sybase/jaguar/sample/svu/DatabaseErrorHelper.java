/*
 * Turns a DatabaseError into its message string and back, so a round trip keeps the text and
 * nothing else.
 */
package com.sybase.jaguar.sample.svu;

/**
 * Marshals DatabaseError as its message, the one string after the exception's id.
 */
public abstract class DatabaseErrorHelper
{
  public static com.sybase.jaguar.sample.svu.DatabaseError read (org.omg.CORBA.portable.InputStream in)
  {
    return new com.sybase.jaguar.sample.svu.DatabaseError(in.read_string());
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, com.sybase.jaguar.sample.svu.DatabaseError s)
  {
    out.write_string(s.getMessage());
  }
}
