/*
 * Pairs the day number with the day fraction; for example, a timeValue of 0.75 is eighteen hours
 * into the day given by dateValue.
 */
package MJD;

/**
 * A date as its Modified Julian Day number and a time of day as a fraction of a day.
 */
public final class Timestamp implements org.omg.CORBA.portable.IDLEntity
{
  public double dateValue;
  public double timeValue;

  public Timestamp (double dateValue, double timeValue)
  {
    this.dateValue = dateValue;
    this.timeValue = timeValue;
  }
}
