/*
 * Single-bit flag constant 64, distinct from every other FLAG_ constant.
 */
package RenteFen;

/**
 * IDL:RenteFen/FLAG_SEARCHABLE:1.0
 */
public interface FLAG_SEARCHABLE
{
  public static final int value = (int)64;
}
