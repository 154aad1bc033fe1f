/*
 * Holds certificate details as 29 public String fields: a label, subject name parts, issuer name
 * parts, a fingerprint and serial, validity strings, version and algorithm, public key parts,
 * extensions and a signature. It does no validation or conversion of its own. CERTINFOHelper moves
 * it on and off a CORBA stream field by field, in the same order the fields are declared here.
 */
package SeldeLin;

//
// IDL:SeldeLin/CERTINFO:1.0
//
public final class CERTINFO implements org.omg.CORBA.portable.IDLEntity {
    /**
     * CertLabel is the first string on the wire.
     */
    public java.lang.String CertLabel;
    /**
     * These are seven subject name parts, ending with SubjectCommonName.
     */
    public java.lang.String SubjectCountry;
    public java.lang.String SubjectState;
    public java.lang.String SubjectLocality;
    public java.lang.String SubjectOrg;
    public java.lang.String SubjectOrgUnit;
    public java.lang.String SubjectEmailID;
    public java.lang.String SubjectCommonName;
    /**
     * The six issuer parts mirror the subject ones but have no email field.
     */
    public java.lang.String IssuerCountry;
    public java.lang.String IssuerState;
    public java.lang.String IssuerLocality;
    public java.lang.String IssuerOrg;
    public java.lang.String IssuerOrgUnit;
    public java.lang.String IssuerCommonName;
    public java.lang.String CertFingerPrint;
    public java.lang.String SerialNum;
    /**
     * The validity bounds are kept as text, and nothing here parses or compares them.
     */
    public java.lang.String FromDate;
    public java.lang.String ToDate;
    public java.lang.String Version;
    public java.lang.String SignAlgo;
    /**
     * The key modulus and exponent are also text, and no encoding is enforced here.
     */
    public java.lang.String SubjectPubKeyInfoModulus;
    public java.lang.String SubjectPubKeyInfoExponent;
    /**
     * Two Netscape extension fields come first, then four standard ones.
     */
    public java.lang.String ExtnNetscapeCertType;
    public java.lang.String ExtnNetscapeComment;
    public java.lang.String ExtnStdKeyUsage;
    public java.lang.String ExtnStdBasicConstraints;
    public java.lang.String ExtnStdAuthorityKeyID;
    public java.lang.String ExtnStdSubjectKeyID;
    public java.lang.String Signature;

    /**
     * Leaves every field null. CERTINFOHelper.write uses this constructor when it is given null,
     * and then writes those null fields as they are.
     */
    public CERTINFO() {

    }

    /**
     * Takes all 29 values by position, in field order. Because every parameter is a String, two
     * swapped arguments still compile and silently land in the wrong fields.
     */
    public CERTINFO(java.lang.String CertLabel,
                    java.lang.String SubjectCountry,
                    java.lang.String SubjectState,
                    java.lang.String SubjectLocality,
                    java.lang.String SubjectOrg,
                    java.lang.String SubjectOrgUnit,
                    java.lang.String SubjectEmailID,
                    java.lang.String SubjectCommonName,
                    java.lang.String IssuerCountry,
                    java.lang.String IssuerState,
                    java.lang.String IssuerLocality,
                    java.lang.String IssuerOrg,
                    java.lang.String IssuerOrgUnit,
                    java.lang.String IssuerCommonName,
                    java.lang.String CertFingerPrint,
                    java.lang.String SerialNum,
                    java.lang.String FromDate,
                    java.lang.String ToDate,
                    java.lang.String Version,
                    java.lang.String SignAlgo,
                    java.lang.String SubjectPubKeyInfoModulus,
                    java.lang.String SubjectPubKeyInfoExponent,
                    java.lang.String ExtnNetscapeCertType,
                    java.lang.String ExtnNetscapeComment,
                    java.lang.String ExtnStdKeyUsage,
                    java.lang.String ExtnStdBasicConstraints,
                    java.lang.String ExtnStdAuthorityKeyID,
                    java.lang.String ExtnStdSubjectKeyID,
                    java.lang.String Signature) {
        this.CertLabel = CertLabel;
        this.SubjectCountry = SubjectCountry;
        this.SubjectState = SubjectState;
        this.SubjectLocality = SubjectLocality;
        this.SubjectOrg = SubjectOrg;
        this.SubjectOrgUnit = SubjectOrgUnit;
        this.SubjectEmailID = SubjectEmailID;
        this.SubjectCommonName = SubjectCommonName;
        this.IssuerCountry = IssuerCountry;
        this.IssuerState = IssuerState;
        this.IssuerLocality = IssuerLocality;
        this.IssuerOrg = IssuerOrg;
        this.IssuerOrgUnit = IssuerOrgUnit;
        this.IssuerCommonName = IssuerCommonName;
        this.CertFingerPrint = CertFingerPrint;
        this.SerialNum = SerialNum;
        this.FromDate = FromDate;
        this.ToDate = ToDate;
        this.Version = Version;
        this.SignAlgo = SignAlgo;
        this.SubjectPubKeyInfoModulus = SubjectPubKeyInfoModulus;
        this.SubjectPubKeyInfoExponent = SubjectPubKeyInfoExponent;
        this.ExtnNetscapeCertType = ExtnNetscapeCertType;
        this.ExtnNetscapeComment = ExtnNetscapeComment;
        this.ExtnStdKeyUsage = ExtnStdKeyUsage;
        this.ExtnStdBasicConstraints = ExtnStdBasicConstraints;
        this.ExtnStdAuthorityKeyID = ExtnStdAuthorityKeyID;
        this.ExtnStdSubjectKeyID = ExtnStdSubjectKeyID;
        this.Signature = Signature;
    }
}
