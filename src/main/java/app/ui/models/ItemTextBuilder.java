/*
 * Chainable builder contract for a text row: title, message and subtitle texts, icon resource,
 * checked state, click listener, and an id from key plus number.
 */
package app.ui.models;

import android.view.View;

public interface ItemTextBuilder {
    ItemTextBuilder setTitle(CharSequence title);
    ItemTextBuilder setClickListener(View.OnClickListener onClickListener);
    ItemTextBuilder setIconResId(int iconRes);
    ItemTextBuilder setIdAndKey(CharSequence key, long actionId);
    ItemTextBuilder setMessage(CharSequence subTitle);
    ItemTextBuilder setChecked(Boolean isChecked);
    ItemTextBuilder setSubtitle(CharSequence secondary);
}
