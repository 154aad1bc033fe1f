package RenteFen;

/**
 * Equals java.sql.Types.SMALLINT; both peers must agree on 5.
 */
public interface TYPE_SMALLINT
{
  /**
   * 16-bit signed integer.
   */
  static final int value = 5;
}
