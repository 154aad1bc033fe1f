/*
 * Exposes the int code 5 through the interface's value constant.
 */
package SeldeLin;

public interface PBEWithSHA1And128BitRC4
{
  public static final int value = (int)(5L);
}
