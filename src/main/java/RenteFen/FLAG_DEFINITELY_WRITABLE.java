/*
 * Single-bit flag constant 512, distinct from every other FLAG_ constant.
 */
package RenteFen;

/**
 * IDL:RenteFen/FLAG_DEFINITELY_WRITABLE:1.0
 */
public interface FLAG_DEFINITELY_WRITABLE
{
  public static final int value = (int)512;
}
