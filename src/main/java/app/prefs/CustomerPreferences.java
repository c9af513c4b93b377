/*
 * Holds the customer id and whether to save it under CustomerIdSetting and SaveCustomerIdSetting,
 * keys kept apart from the CustomerId key that SessionPreferences writes to the same file.
 */
package app.prefs;

import android.content.Context;

public class CustomerPreferences extends BasePreferences {

  public CustomerPreferences(Context context) {
    super(context);
  }

  @Override
  public Boolean contains(String key) {
    return super.contains(key);
  }

  public String getCustomerId() {
    return super.getString("CustomerIdSetting");
  }

  public Boolean getSaveCustomerIdSetting() {
    return super.getBoolean("SaveCustomerIdSetting");
  }

  public void setCustomerId(String customerId) {
    super.putString("CustomerIdSetting", customerId);
  }

  public void setSaveCustomerIdSetting(Boolean saveCustomerIdSetting) {
    super.putBoolean("SaveCustomerIdSetting", saveCustomerIdSetting);
  }

}
