package app.text;

import android.graphics.Typeface;

/**
 * Told by TextAppearance when its font is resolved (fontResolved: true when it was already at
 * hand, false when it came from the request) or when the font request failed.
 */
public abstract class CustomerInfoState {

    public abstract void onTypefaceResolved(Typeface typeface, boolean fontResolved);

    public abstract void onFontRequestFailed(int reason);
}
