/*
 * Wraps the key number in a public int; an IDL long maps to a Java int, so every key fits in 32
 * bits.
 */
package CtsComponents;

/**
 * IDL:CtsComponents/MessageKey:1.0, a message's key: a number that the message service hands out
 * in increasing order, so keys sort in the order the messages came in.
 */
public final class MessageKey implements org.omg.CORBA.portable.IDLEntity
{
  public int value;

  public MessageKey (int value)
  {
    this.value = value;
  }
}
