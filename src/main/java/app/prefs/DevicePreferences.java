/*
 * Reads and writes the current and new device application ids in the shared preference file, and
 * reads ringtone and vibrate settings that have no setter here.
 */
package app.prefs;

import android.content.Context;
import android.net.Uri;

public class DevicePreferences extends BasePreferences {

  public DevicePreferences(Context context) {
    super(context);
  }

  @Override
  public Boolean contains(String key) {
    return super.contains(key);
  }

  public String getDeviceApplicationId() {
    return super.getString("DeviceApplicationId");
  }

  public String getNewDeviceApplicationId() {
    return super.getString("NewDeviceApplicationId");
  }

  public Uri getRingtoneUri() {
    // The empty string is what a missing key reads as, so it counts as no ringtone, and null is
    // returned instead of parsing an empty Uri.
    if (super.getString("RingtoneUri") == null || "".equals(getString("RingtoneUri")))
      return null;

    return Uri.parse(super.getString("RingtoneUri"));
  }

  public Boolean getVibrate() {
    return super.getBoolean("Vibrate");
  }

  public void setDeviceApplicationId(String deviceApplicationId) {
    super.putString("DeviceApplicationId", deviceApplicationId);
  }

  public void setNewDeviceApplicationId(String newDeviceApplicationId) {
    super.putString("NewDeviceApplicationId", newDeviceApplicationId);
  }
}
