/*
 * Writes session and customer ids to the shared file; reset stores empty strings rather than
 * removing keys, so contains still reports both keys afterwards.
 */
package app.prefs;

import android.content.Context;

public class SessionPreferences extends BasePreferences {

  public SessionPreferences(Context context) {
    super(context);
  }

  public String getSessionId() {
    return super.getString("SessionId");
  }

  public void reset() {
    setSessionId("");
    setCustomerId("");
  }

  public void setCustomerId(String customerId) {
    super.putString("CustomerId", customerId);
  }

  public void setSessionId(String sessionId) {
    super.putString("SessionId", sessionId);
  }
}
