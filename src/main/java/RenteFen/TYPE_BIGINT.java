package RenteFen;

/**
 * Equals java.sql.Types.BIGINT; both peers must agree on -5.
 */
public interface TYPE_BIGINT
{
  /**
   * 64-bit signed integer.
   */
  static final int value = -5;
}
