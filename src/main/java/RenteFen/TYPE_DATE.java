package RenteFen;

/**
 * Equals java.sql.Types.DATE; both peers must agree on 91.
 */
public interface TYPE_DATE
{
  /**
   * Date data type
   */
  static final int value = 91;
}
