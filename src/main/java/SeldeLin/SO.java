/*
 * Exposes the int code 2 as value, the same number SSL_SERVER uses.
 */
package SeldeLin;

public interface SO
{
  public static final int value = (int)(2L);
}
