/*
 * Converts between the name service's NameComponent arrays and the '/'-separated strings that the
 * JNDI context takes and shows.
 */
package com.sybase.ejb;

import org.omg.CosNaming.NameComponent;

/**
 * Names of the name service as JNDI strings: components separated by '/', a component's kind,
 * when it has one, after a '.'.
 */
public class JEJBUtils
{
    /**
     * For {("a",""),("b","x")} this gives "a/b.x"; an empty array gives the empty string.
     */
    public static String NameComponentToString(NameComponent[] name)
    {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < name.length; i++) {
            if (i > 0)
                s.append('/');
            s.append(name[i].id);
            if (name[i].kind.length() > 0)
                s.append('.').append(name[i].kind);
        }
        return s.toString();
    }

    /**
     * Each part of name between '/' is one component's id, with an empty kind.
     */
    static NameComponent[] StringToNameComponent(String name)
    {
        // split drops trailing empty parts, so "a/b/" gives two components, while "" gives one
        // component with an empty id. A '.' stays inside the id, so a kind written by
        // NameComponentToString doesn't come back as a kind.
        String[] parts = name.split("/");
        NameComponent[] n = new NameComponent[parts.length];
        for (int i = 0; i < parts.length; i++)
            n[i] = new NameComponent(parts[i], "");
        return n;
    }
}
