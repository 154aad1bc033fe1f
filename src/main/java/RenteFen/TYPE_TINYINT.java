package RenteFen;

/**
 * JDBC General ResultSet Type Values
 */
public interface TYPE_TINYINT
{
  /**
   * 8-bit signed integer.
   */
  static final int value = -6;
}
