/*
 * Asks the API client to detach the given identity and, when startNewSession is set, marks the
 * collector session as a first session and sends a "focus" app event that forces a new session.
 * The callback, if given, receives true once every step finishes, or false with the error logged
 * if anything throws.
 */
package app.task;

import android.util.Log;

import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;

import app.collector.AppEvent;
import app.collector.Collector;
import app.collector.SasCollector;

import app.api.ApiClient;
import app.api.ApiProvider;

/**
 * DetachIdentityTask.java: Execution thread for detaching an end user identity using the Collector
 * engine.
 */
public class DetachIdentityTask extends Task {
  private Collector.DetachCallback callback;
  private final String TAG = DetachIdentityTask.class.getSimpleName();
  private String identity;
  private boolean startNewSession;


  /**
   * Constructor accepting initial setup properties.
   */
  public DetachIdentityTask(String identity, boolean startNewSession, Collector.DetachCallback callback) {
    this.callback = callback;
    this.identity = identity;
    this.startNewSession = startNewSession;
  }

  @Override
  public void run() {

    ApiClient apiClient = ApiProvider.getClient();
    try {
      // A failure here skips the new-session steps and reports false.
      apiClient.detachIdentity(identity);

      // Create a new session event
      if (startNewSession) {
        SasCollector.getInstance().getSession().setFirstSession(true);
        SasCollector.getInstance().sendEvent(new AppEvent("focus", null),
            MobileEvent.SessionIndicator.FORCE_NEW_SESSION);
      }

      if (callback != null) {
        callback.onIdentityDetached(true);
      }
    } catch (Throwable t) {
      Log.e(TAG, "Error detaching identity: " + t.getLocalizedMessage());
      if (callback != null) callback.onIdentityDetached(false);
    }

  }
}
