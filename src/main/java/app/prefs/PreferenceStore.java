/*
 * Key-value contract for int and boolean settings, plus presence checks.
 */
package app.prefs;

public interface PreferenceStore {

  Boolean contains(String key);

  int getInt(String key);

  void putInt(String key, int value);

  void putBoolean(String key, Boolean value);
}
