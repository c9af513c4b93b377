/*
 * Receives message actions and dismissals, tagged by in-app or push source.
 */
package inappmessage;

public interface MessageEventListener {

    public enum EventSource {
        IN_APP_MESSAGE,
        PUSH_NOTIFICATION,
    }

    public void onMessageAction(String actionName, EventSource source);

    public void onMessageDismissed();
}
