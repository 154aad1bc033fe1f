/*
 * Provides static checks that throw a RuntimeException when a condition is false. The shorter
 * forms pass a null object or message to the three-argument form, which builds the exception text
 * from the object's class name and the optional message.
 */
package com.sybase.ep;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Assert
  {
    public static void assert_(Object o, boolean assertion)
      {
        Assert.assert_(o, assertion, null);
      }


    public static void assert_(Object o, boolean assertion, String message)
      {
        if (assertion == false)
          {
            Exception exception = new Exception("");
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            exception.printStackTrace(pw);
            // With an Object instance and message "x" the text becomes "Assertion failed in
            // java.lang.Object, x"; a null object leaves out the class name.
            String s = "Assertion failed in " + Assert.className(o);

            if (message != null)
              s += ", " + message;

            pw.close();

            try
              {
                sw.close();
              }
            catch (Exception e2)
              {
              }

            throw new RuntimeException(s);
          }
      }


    // Assertion variant without an object
    public static void assert_(boolean assertion)
      {
        Assert.assert_(null, assertion);
      }


    private static String className(Object o)
      {
        String name = "" ;

        if (o != null)
            name = o.getClass().getName();

        return name;
      }
  }
