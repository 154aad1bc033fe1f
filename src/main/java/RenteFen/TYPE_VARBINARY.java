package RenteFen;

/**
 * Equals java.sql.Types.VARBINARY; both peers must agree on -3.
 */
public interface TYPE_VARBINARY
{
  /**
   * Raw, binary data with a variable string length.
   */
  static final int value = -3;
}
