/*
 * Stand-in for the IDE's UI runtime (package powersoft.powerj, which no registry serves):
 * an AWT event made from an old-style java.awt.Event, as the forms' handleEvent passes it on
 * to processEvent.
 */
package powersoft.powerj.event;

public class AWTEvent extends java.awt.AWTEvent {

	public AWTEvent(java.awt.Event event) {
		super(event);
	}
}
