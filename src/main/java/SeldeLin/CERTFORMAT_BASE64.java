/*
 * Holds the constant 1, the counterpart to CERTFORMAT_BINARY's 0.
 */
package SeldeLin;

//
// IDL:SeldeLin/CERTFORMAT_BASE64:1.0
//
public interface CERTFORMAT_BASE64 {
    public static final int value = (int)1L;
}
