package RenteFen;

/**
 * Equals java.sql.Types.LONGVARCHAR; both peers must agree on -1.
 */
public interface TYPE_LONGVARCHAR
{
  /**
   * A long string of characters.
   */
  static final int value = -1;
}
