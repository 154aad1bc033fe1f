/*
 * Single-bit flag constant 128, distinct from every other FLAG_ constant.
 */
package RenteFen;

/**
 * IDL:RenteFen/FLAG_UNSIGNED:1.0
 */
public interface FLAG_UNSIGNED
{
  public static final int value = (int)128;
}
