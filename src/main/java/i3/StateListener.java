package i3;

/**
 * Receives each state a StateBroadcaster passes to notifyListeners.
 */
public interface StateListener<StateT> {

	void onStateUpdate(StateT state);
}
