package i3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The receiver a StateBroadcaster registers; hands every broadcast to the broadcaster's onReceive.
 */
final class StateReceiver extends BroadcastReceiver {

	private final StateBroadcaster<?> broadcaster;

	StateReceiver(StateBroadcaster<?> broadcaster) {
		this.broadcaster = broadcaster;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		broadcaster.onReceive(context, intent);
	}
}
