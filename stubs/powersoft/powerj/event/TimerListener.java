/*
 * Stand-in for the IDE's UI runtime (package powersoft.powerj, which no registry serves):
 * the listener of a powersoft.powerj.util.Timer, called on the event thread at each tick.
 */
package powersoft.powerj.event;

public interface TimerListener extends java.util.EventListener {

	void timer(TimerEvent event);
}
