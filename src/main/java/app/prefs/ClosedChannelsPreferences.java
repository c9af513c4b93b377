/*
 * Only writes the CheckClosedChannels flag; reading it back goes through the inherited getBoolean
 * or contains with that key.
 */
package app.prefs;

import android.content.Context;

public class ClosedChannelsPreferences extends BasePreferences {


  public ClosedChannelsPreferences(Context context) {
    super(context);
  }

  @Override
  public Boolean contains(String key) {
    return super.contains(key);
  }

  public void setCheckClosedChannels(Boolean checkClosedChannels) {
    super.putBoolean("CheckClosedChannels", checkClosedChannels);
  }
}
