/*
 * Stand-in for the IDE's UI runtime (package powersoft.powerj, which no registry serves):
 * a repeating timer that sends a TimerEvent to its listeners on the AWT event thread every
 * `delay` milliseconds, from start until stop (a javax.swing.Timer underneath).
 */
package powersoft.powerj.util;

import powersoft.powerj.event.TimerEvent;
import powersoft.powerj.event.TimerListener;

public class Timer {

	private final java.util.List<TimerListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
	private final javax.swing.Timer swingTimer = new javax.swing.Timer(1000, e -> fire());

	public void addTimerListener(TimerListener listener) {
		listeners.add(listener);
	}

	public void start(int delay) {
		swingTimer.setDelay(delay);
		swingTimer.setInitialDelay(delay);
		swingTimer.restart();
	}

	public void stop() {
		swingTimer.stop();
	}

	private void fire() {
		TimerEvent event = new TimerEvent(this);
		for (TimerListener listener : listeners) {
			listener.timer(event);
		}
	}
}
