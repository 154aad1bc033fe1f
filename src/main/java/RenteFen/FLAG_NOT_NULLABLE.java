/*
 * Single-bit flag constant 8, distinct from every other FLAG_ constant.
 */
package RenteFen;

/**
 * IDL:RenteFen/FLAG_NOT_NULLABLE:1.0
 */
public interface FLAG_NOT_NULLABLE
{
  public static final int value = (int)8;
}
