/*
 * Single-bit flag constant 256, distinct from every other FLAG_ constant.
 */
package RenteFen;

/**
 * IDL:RenteFen/FLAG_WRITABLE:1.0
 */
public interface FLAG_WRITABLE
{
  public static final int value = (int)256;
}
