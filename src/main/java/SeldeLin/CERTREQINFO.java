/*
 * Holds a certificate request's details as eleven public Strings with no checks. CERTREQINFOHelper
 * marshals them in the order they are declared here.
 */
package SeldeLin;

//
// IDL:SeldeLin/CERTREQINFO:1.0
//
public final class CERTREQINFO implements org.omg.CORBA.portable.IDLEntity {
    public java.lang.String CommonName;
    public java.lang.String UserID;
    public java.lang.String EmailID;
    public java.lang.String Org;
    public java.lang.String OrgUnit;
    public java.lang.String Locality;
    public java.lang.String State;
    public java.lang.String Country;
    public java.lang.String ReqName;
    public java.lang.String SvrAdmn;
    public java.lang.String Phone;

    /**
     * Leaves all eleven fields null. CERTREQINFOHelper.write substitutes this object when it is
     * passed null.
     */
    public CERTREQINFO() {

    }

    /**
     * All eleven parameters are Strings in field order, so swapped arguments compile and land in
     * the wrong fields.
     */
    public CERTREQINFO(java.lang.String CommonName,
                       java.lang.String UserID,
                       java.lang.String EmailID,
                       java.lang.String Org,
                       java.lang.String OrgUnit,
                       java.lang.String Locality,
                       java.lang.String State,
                       java.lang.String Country,
                       java.lang.String ReqName,
                       java.lang.String SvrAdmn,
                       java.lang.String Phone) {
        this.CommonName = CommonName;
        this.UserID = UserID;
        this.EmailID = EmailID;
        this.Org = Org;
        this.OrgUnit = OrgUnit;
        this.Locality = Locality;
        this.State = State;
        this.Country = Country;
        this.ReqName = ReqName;
        this.SvrAdmn = SvrAdmn;
        this.Phone = Phone;
    }
}
