/*
 * Stand-in for the IDE's UI runtime (package powersoft.powerj, which no registry serves):
 * one tick of a powersoft.powerj.util.Timer, whose source is the timer.
 */
package powersoft.powerj.event;

public class TimerEvent extends java.util.EventObject {

	public TimerEvent(Object source) {
		super(source);
	}
}
