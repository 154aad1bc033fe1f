package RenteFen;

/**
 * Equals java.sql.Types.FLOAT; both peers must agree on 6.
 */
public interface TYPE_FLOAT
{
  /**
   * Floating point number.
   */
  static final int value = 6;
}
