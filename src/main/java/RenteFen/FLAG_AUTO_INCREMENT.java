/*
 * Single-bit flag constant 1, distinct from every other FLAG_ constant.
 */
package RenteFen;

/**
 * IDL:RenteFen/FLAG_AUTO_INCREMENT:1.0
 */
public interface FLAG_AUTO_INCREMENT
{
  public static final int value = (int)1;
}
