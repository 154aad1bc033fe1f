package RenteFen;

/**
 * Equals java.sql.Types.VARCHAR; both peers must agree on 12.
 */
public interface TYPE_VARCHAR
{
  /**
   * A variable-length string of characters.
   */
  static final int value = 12;
}
