package RenteFen;

/**
 * Equals java.sql.Types.LONGVARBINARY; both peers must agree on -4.
 */
public interface TYPE_LONGVARBINARY
{
  /**
   * Raw, binary data representing a large BLOB.
   */
  static final int value = -4;
}
