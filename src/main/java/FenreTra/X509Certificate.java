package FenreTra;

/**
 * The remote object reference type. It gets its operations from X509CertificateOperations and its
 * reference behaviour from CORBA Object.
 */
public interface X509Certificate extends org.omg.CORBA.Object, X509CertificateOperations
{
}
