package RenteFen;

/**
 * Equals java.sql.Types.BINARY; both peers must agree on -2.
 */
public interface TYPE_BINARY
{
  /**
   * Raw, binary data.
   */
  static final int value = -2;
}
