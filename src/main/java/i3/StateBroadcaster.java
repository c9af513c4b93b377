/*
 * Keeps one broadcast receiver registered for the given filter only while the broadcaster is
 * active or has listeners, and passes state messages to every listener. Subclasses decode
 * broadcasts in onReceive and are expected to call notifyListeners with the result. setActive,
 * notifyListeners and isRegistered synchronize on the instance.
 */
package i3;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.Set;

import h3.Logger;
import j3.ContextUtils;

public abstract class StateBroadcaster<StateT> {
	protected final Logger host;
	protected final Set<StateListener<StateT>> listeners;
	private final IntentFilter filter;
	private final Context context;
	private StateReceiver receiver;
	private volatile boolean registered;

	protected StateBroadcaster(Logger host, IntentFilter filter, Context context) {
		listeners = new HashSet<>();
		this.receiver = null;
		this.registered = false;
		this.host = host;
		this.filter = filter;
		// Registration goes through the application context rather than the passed context.
		this.context = ContextUtils.applicationContext(context);
	}

	private final void updateRegistration() {
		// Registers at most once: a receiver already present is left alone.
		if ((registered || !listeners.isEmpty()) && receiver == null) {
				receiver = new StateReceiver(this);
				context.registerReceiver(receiver, filter);
		}

		// Unregisters only when the broadcaster is inactive and no listeners remain.
		if (!registered && listeners.isEmpty() && receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	protected abstract void onReceive(Context context, Intent intent);

	public final synchronized void notifyListeners(StateT message) {
		// Iterating over a copy lets a listener add or remove listeners from inside onStateUpdate
		// without breaking the loop.
		Set<StateListener<StateT>> listenersCopy = new HashSet<>(listeners);

		for (StateListener<StateT> listener : listenersCopy) {
			listener.onStateUpdate(message);
		}
	}

	public final synchronized void setActive(boolean registered) {
		this.registered = registered;

		updateRegistration();
	}

	public final synchronized boolean isRegistered() {
		// Reports whether a receiver exists, not the value last passed to setActive.
		return receiver != null;
	}
}
