/*
 * Exposes the int code 3 through the interface's value constant.
 */
package SeldeLin;

public interface PBEWithSHA1And128BitRC2CBC
{
  public static final int value = (int)(3L);
}
