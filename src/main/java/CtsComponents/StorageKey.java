/*
 * Identifies a stored object by two strings, name then id; StorageKeyHelper writes and reads them
 * in that order.
 */
package CtsComponents;

/**
 * IDL:CtsComponents/StorageKey:1.0, where a storage component keeps an object: the name of the
 * set it belongs to (a message queue's name) and its id in that set.
 */
public final class StorageKey implements org.omg.CORBA.portable.IDLEntity
{
  public String name;
  public String id;

  public StorageKey (String name, String id)
  {
    this.name = name;
    this.id = id;
  }
}
