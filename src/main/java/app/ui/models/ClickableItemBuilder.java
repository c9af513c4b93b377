/*
 * Chainable builder contract for a clickable row: id key, message, icon resource and click
 * listener.
 */
package app.ui.models;

import android.view.View;

public interface ClickableItemBuilder {
    ClickableItemBuilder withId(CharSequence key);
    ClickableItemBuilder setMessage(CharSequence message);
    ClickableItemBuilder setIconResId(int iconRes);
    ClickableItemBuilder setOnClickListener(View.OnClickListener onClickListener);
}
