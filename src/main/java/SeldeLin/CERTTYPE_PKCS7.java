/*
 * Holds the constant 4, between CERTTYPE_DER's 2 and CERTTYPE_NETSCAPE's 8.
 */
package SeldeLin;

//
// IDL:SeldeLin/CERTTYPE_PKCS7:1.0
//
public interface CERTTYPE_PKCS7 {
    public static final int value = (int)4L;
}
