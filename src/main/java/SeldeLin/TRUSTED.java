/*
 * Provides the single integer constant value, fixed at 1, for callers.
 */
package SeldeLin;

public interface TRUSTED
{
    final static int value = 1;
}
