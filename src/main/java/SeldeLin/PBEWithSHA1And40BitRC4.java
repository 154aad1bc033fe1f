/*
 * Exposes the int code 6 through the interface's value constant.
 */
package SeldeLin;

public interface PBEWithSHA1And40BitRC4
{
  public static final int value = (int)(6L);
}
