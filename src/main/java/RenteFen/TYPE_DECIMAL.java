/*
 * Holds the integer code that marks a column as decimal.
 */
package RenteFen;

public interface TYPE_DECIMAL
{
  /**
   * Decimal number.
   */
  static final int value = 3;
}
