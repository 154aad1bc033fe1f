/*
 * Holds the constant 2, one of three CERTTYPE values that are distinct powers of two.
 */
package SeldeLin;

//
// IDL:SeldeLin/CERTTYPE_DER:1.0
//
public interface CERTTYPE_DER {
    public static final int value = (int)2L;
}
