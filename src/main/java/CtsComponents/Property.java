/*
 * Pairs a name with a string value; both are public and stored as given, and PropertiesHelper
 * writes the name before the value.
 */
package CtsComponents;

/**
 * IDL:CtsComponents/Property:1.0, a named value: a message's or a queue's property, or one
 * field of a session's state.
 */
public final class Property implements org.omg.CORBA.portable.IDLEntity
{
  public String name;
  public String value;

  public Property (String name, String value)
  {
    this.name = name;
    this.value = value;
  }
}
