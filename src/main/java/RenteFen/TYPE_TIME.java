package RenteFen;

/**
 * Equals java.sql.Types.TIME; both peers must agree on 92.
 */
public interface TYPE_TIME
{
  /**
   * Time data type
   */
  static final int value = 92;
}
