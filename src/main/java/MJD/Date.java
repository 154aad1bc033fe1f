/*
 * Holds the day number as a double, so fractional days can be represented.
 */
package MJD;

/**
 * A date as its Modified Julian Day number (days since 1858-11-17).
 */
public final class Date implements org.omg.CORBA.portable.IDLEntity
{
  public double dateValue;

  public Date (double dateValue)
  {
    this.dateValue = dateValue;
  }
}
