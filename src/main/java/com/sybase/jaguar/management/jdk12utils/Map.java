/*
 * Declares a key-to-value map contract whose key, value and entry views use this package's own Set
 * and Collection types; the nested Entry describes one key/value pair whose value can be replaced
 * through setValue.
 */
package com.sybase.jaguar.management.jdk12utils;

public interface Map
{
    public int size();
    public boolean isEmpty();
    public boolean containsKey(Object obj);
    public boolean containsValue(Object obj);
    public Object get(Object obj);
    public Object put(Object obj, Object obj1);
    public Object remove(Object obj);
    public void putAll(Map map);
    public void clear();
    public Set keySet();
    public Collection values();
    public Set entrySet();
    public boolean equals(Object obj);
    public int hashCode();
    
    public static interface Entry
    {
        public Object getKey();
        public Object getValue();
        public Object setValue(Object obj);
        public boolean equals(Object obj);
        public int hashCode();
    }
}
