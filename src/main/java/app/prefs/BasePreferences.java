/*
 * Stores typed values by key in one private SharedPreferences file named velvivio_prefs that every
 * subclass shares, so keys from all preference classes live in one namespace. Each public accessor
 * hands the context given at construction to a private helper that reopens the file. Reads fall
 * back to false, 0 or an empty string both for a missing key and for a null context. Writes use
 * commit, which saves synchronously, and do nothing when the context is null.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class BasePreferences implements PreferenceStore {
  private final Context context;

  public BasePreferences(Context context)
  {
    this.context = context;
  }

  /* *************************************************************************************************************************************************************************************
   * PRIVATE
   * ************************************************************************************************************************************************************************************* */
  private Boolean readBoolean(Context context, String id)
  {
    if (context != null) {
      SharedPreferences settings = context.getSharedPreferences("velvivio_prefs", 0);
      // A stored false and a missing key both read as false here; contains tells them apart.
      return settings.getBoolean(id, false);
    }
    return false;
  }

  private int readInt(Context context, String id)
  {
    if (context != null) {
      SharedPreferences settings = context.getSharedPreferences("velvivio_prefs", 0);
      return settings.getInt(id, 0);
    }
    return 0;
  }

  private String readString(Context context, String id)
  {
    if (context != null) {
      SharedPreferences settings = context.getSharedPreferences("velvivio_prefs", 0);
      // A missing key reads as the empty string, which getRingtoneUri treats as unset.
      return settings.getString(id, "");
    }
    return "";
  }

  private Boolean hasKey(Context context, String id)
  {
    if (context != null) {
      SharedPreferences settings = context.getSharedPreferences("velvivio_prefs", 0);
      return settings.contains(id);
    }
    return false;
  }

  private void writeBoolean(Context context, String id, Boolean boolValue)
  {
    if (context != null) {
      SharedPreferences.Editor editor = context.getSharedPreferences("velvivio_prefs", 0).edit();
      editor.putBoolean(id, boolValue);

      // commit writes before it returns, so a read right after this call sees the new value.
      editor.commit();

    }
  }

  private void writeInt(Context context, String id, int intValue)
  {
    if (context != null) {
      SharedPreferences.Editor editor = context.getSharedPreferences("velvivio_prefs", 0).edit();
      editor.putInt(id, intValue);

      editor.commit();

    }
  }

  private void writeString(Context context, String id, String stringValue)
  {
    if (context != null) {
      SharedPreferences.Editor editor = context.getSharedPreferences("velvivio_prefs", 0).edit();
      editor.putString(id, stringValue);
      editor.commit();
    }
  }

  @Override
  public int getInt(String key) {
    return readInt(this.context, key);
  }

  @Override
  public void putInt(String key, int value) {
    writeInt(this.context, key, value);
  }

  @Override
  public void putBoolean(String key, Boolean value) {
    writeBoolean(this.context, key, value);
  }

  @Override
  public Boolean contains(String key) {
    return hasKey(this.context, key);
  }

  public Boolean getBoolean(String key) {
    return readBoolean(this.context, key);
  }

  public String getString(String key) {
    return readString(this.context, key);
  }

  public void putString(String key, String value) {
    writeString(this.context, key, value);
  }
}
