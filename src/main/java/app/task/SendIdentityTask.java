/*
 * Sends an end-user identity to the API. run gathers identity variables from the context and packs
 * them into an IdentityData with the given type and value, the collector's application id and the
 * session's current load id, then sends it under key. The optional callback gets true after the
 * send returns, or false with the error logged if any step throws.
 */
package app.task;

import android.content.Context;
import android.util.Log;

import com.ralnoro.mkt.mobile.sdk.domain.IdentityData;

import java.util.Map;

import app.collector.Collector;
import app.collector.IdentityVariables;
import app.collector.SasCollector;

import app.api.ApiClient;
import app.api.ApiProvider;

/**
 * SendIdentityTask.java: Execution thread for sending an end user identity using the Collector
 * engine.
 */
public class SendIdentityTask extends Task {
  private Collector.IdentityCallback callback;
  private Context context;
  private final String TAG = SendIdentityTask.class.getSimpleName();
  private String value, type, key;


  /**
   * Constructor accepting initial setup properties.
   */
  public SendIdentityTask(Context context, String value, String type, String key,
                          Collector.IdentityCallback callback) {
    this.context = context;
    this.value = value;
    this.type = type;
    this.key = key;
    this.callback = callback;
  }

  @Override
  public void run() {

    ApiClient apiClient = ApiProvider.getClient();
    try {

      Map<String, String> identityVariables = IdentityVariables.collect(context);

      IdentityData identity = new IdentityData();
      identity.setType(type);
      identity.setValue(value);
      identity.setAppId(Collector.current().getApplicationId());
      // The load id is read when the task runs, not when it is constructed, so it reflects the
      // session at send time.
      identity.setLoadId(SasCollector.getInstance().getSession().getCurrentLoadId());
      identity.setVariables(identityVariables);
      apiClient.sendIdentity(key, identity);

      if (callback != null) {
        callback.onIdentitySet(true);
      }
    } catch (Throwable t) {
      Log.e(TAG, "Error sending identity: " + t.getLocalizedMessage());
      if (callback != null) callback.onIdentitySet(false);
    }

  }
}
