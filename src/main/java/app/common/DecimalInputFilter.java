package app.common;

import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * An InputFilter that only accepts one comma/dot and at most two digits after the decimal separator.
 */
public class DecimalInputFilter extends DigitsKeyListener {

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    int index = -1;
    int length = dest.length();
    for (int i = 0; i < length; i++) {
      char c = dest.charAt(i);
      if (c == '.' || c == ',') {
        index = i;
        break;
      }
    }
    if (index >= 0) {
      if (source.equals(".") || source.equals(",")) {
        return "";
      }
      // Once two characters follow the separator, edits after it are refused.
      if (dend > index && length - index > 2) {
        return "";
      }
    }
    // Null accepts the typed input unchanged.
    return null;
  }

}
