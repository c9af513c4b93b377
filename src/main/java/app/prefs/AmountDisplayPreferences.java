/*
 * Keeps the displayCurrentAmount flag; an unset key reads false, so getDisplayMode then gives
 * AVAILABLE.
 */
package app.prefs;

import android.content.Context;

public class AmountDisplayPreferences extends BasePreferences {

  public AmountDisplayPreferences(Context context) {
    super(context);
  }

  @Override
  public Boolean contains(String key) {
    return super.contains(key);
  }

  public Boolean getDisplayCurrentAmount() {
    return super.getBoolean("displayCurrentAmount");
  }

  public AmountDisplayMode getDisplayMode() {
    // readBoolean returns a non-null Boolean on every path, so unboxing here cannot throw.
    if(getDisplayCurrentAmount())
      return AmountDisplayMode.CURRENT;

    return AmountDisplayMode.AVAILABLE;
  }

  public void setDisplayCurrentAmount(Boolean DisplayCurrentAmount) {
    super.putBoolean("displayCurrentAmount", DisplayCurrentAmount);
  }

  public enum AmountDisplayMode {CURRENT, AVAILABLE}
}
