/*
 * Callback interface that is notified when the session times out.
 */
package session.monitor

interface SessionActivityListener
{
    fun onSessionTimeout();
}
