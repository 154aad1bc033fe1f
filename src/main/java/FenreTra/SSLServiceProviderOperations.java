package FenreTra;

/**
 * <code>SSLServiceProvider</code> interface
*/
public interface SSLServiceProviderOperations {
  // Operation:  getGlobalProperty
  public String[] getGlobalProperty (String key) throws FenreTra.InvalidPropertyException;
  // Operation:  setGlobalProperty
  public String setGlobalProperty (String key, String value) throws FenreTra.InvalidPropertyException, FenreTra.InvalidValueException;

} // interface SSLServiceProviderOperations
