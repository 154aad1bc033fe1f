/*
 * Plain holder of a key, properties and text; the constructor stores each reference as given, and
 * MessageHelper marshals the fields in this order.
 */
package CtsComponents;

/**
 * IDL:CtsComponents/Message:1.0: the message's key (set by the message service), its properties
 * (the names that selectors test) and its text.
 */
public final class Message implements org.omg.CORBA.portable.IDLEntity
{
  public CtsComponents.MessageKey key;
  public CtsComponents.Property[] props;
  public String text;

  public Message (CtsComponents.MessageKey key, CtsComponents.Property[] props, String text)
  {
    this.key = key;
    this.props = props;
    this.text = text;
  }
}
