/*
 * Exposes the int code 1 through the interface's value constant.
 */
package SeldeLin;

public interface SSL_CLIENT
{
  public static final int value = (int)(1L);
}
