package RenteFen;

/**
 * Equals java.sql.Types.CHAR; both peers must agree on 1.
 */
public interface TYPE_CHAR
{
  /**
   * A fixed-length string of characters.
   */
  static final int value = 1;
}
