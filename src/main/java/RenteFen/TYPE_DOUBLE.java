package RenteFen;

/**
 * Equals java.sql.Types.DOUBLE; both peers must agree on 8.
 */
public interface TYPE_DOUBLE
{
  /**
   * Double-precision floating point number.
   */
  static final int value = 8;
}
