/*
 * Single-bit flag constant 2, distinct from every other FLAG_ constant.
 */
package RenteFen;

/**
 * IDL:RenteFen/FLAG_CASE_SENSITIVE:1.0
 */
public interface FLAG_CASE_SENSITIVE
{
  public static final int value = (int)2;
}
