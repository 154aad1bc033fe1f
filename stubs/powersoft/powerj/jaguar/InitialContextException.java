/*
 * Stand-in for the IDE's UI runtime (package powersoft.powerj, which no registry serves):
 * the failure of a form's connection to the application server's naming.
 */
package powersoft.powerj.jaguar;

public class InitialContextException extends Exception {

	public InitialContextException(String message) {
		super(message);
	}
}
