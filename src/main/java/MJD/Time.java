/*
 * Holds the fraction as a double; for example, 0.25 is six hours into the day.
 */
package MJD;

/**
 * A time of day as a fraction of a day (0.5 is noon).
 */
public final class Time implements org.omg.CORBA.portable.IDLEntity
{
  public double timeValue;

  public Time (double timeValue)
  {
    this.timeValue = timeValue;
  }
}
