package RenteFen;

/**
 * Equals java.sql.Types.REAL; both peers must agree on 7.
 */
public interface TYPE_REAL
{
  /**
   * Single-precision floating point number.
   */
  static final int value = 7;
}
