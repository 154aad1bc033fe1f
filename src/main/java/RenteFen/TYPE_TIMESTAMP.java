package RenteFen;

/**
 * Equals java.sql.Types.TIMESTAMP; both peers must agree on 93.
 */
public interface TYPE_TIMESTAMP
{
  /**
   * Timestamp (combined date/time) data type
   */
  static final int value = 93;
}
