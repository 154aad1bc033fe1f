/*
 * Single-bit flag constant 32, distinct from every other FLAG_ constant.
 */
package RenteFen;

/**
 * IDL:RenteFen/FLAG_READONLY:1.0
 */
public interface FLAG_READONLY
{
  public static final int value = (int)32;
}
