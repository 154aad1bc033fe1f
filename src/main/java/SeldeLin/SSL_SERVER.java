/*
 * Exposes the int code 2 as value, the same number SO uses.
 */
package SeldeLin;

public interface SSL_SERVER
{
  public static final int value = (int)(2L);
}
