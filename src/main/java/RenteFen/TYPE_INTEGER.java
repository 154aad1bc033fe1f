package RenteFen;

/**
 * Equals java.sql.Types.INTEGER; both peers must agree on 4.
 */
public interface TYPE_INTEGER
{
  /**
   * 32-bit signed integer.
   */
  static final int value = 4;
}
