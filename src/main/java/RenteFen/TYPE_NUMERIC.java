package RenteFen;

/**
 * Equals java.sql.Types.NUMERIC; both peers must agree on 2.
 */
public interface TYPE_NUMERIC
{
  /**
   * Fixed-precision numeric value.
   */
  static final int value = 2;
}
