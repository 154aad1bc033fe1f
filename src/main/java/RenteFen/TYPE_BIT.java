package RenteFen;

/**
 * JDBC Java ResultSet Type Values
 */
public interface TYPE_BIT
{
  /**
   * One-bit data.
   */
  static final int value = -7;
}
