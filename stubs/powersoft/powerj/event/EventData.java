/*
 * Stand-in for the IDE's UI runtime (package powersoft.powerj, which no registry serves):
 * the data of a form's own events (objectCreated, objectDestroyed), carrying their source.
 */
package powersoft.powerj.event;

public class EventData extends java.util.EventObject {

	public EventData(Object source) {
		super(source);
	}
}
