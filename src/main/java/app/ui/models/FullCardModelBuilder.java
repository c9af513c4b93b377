package app.ui.models;

import f9.a_2;
import f9.l_2;
import v8.d0_2;

/**
 * Chainable card setters. Icon, badge, checked and visible are boxed, so null can be passed for
 * them, unlike enabled.
 */
public interface FullCardModelBuilder {

    FullCardModelBuilder setIcon(Integer icon);
    FullCardModelBuilder setTitle(CharSequence title);
    FullCardModelBuilder setSubtitle(CharSequence subtitle);
    FullCardModelBuilder setValue(CharSequence value);
    FullCardModelBuilder setBadge(Integer badge);
    FullCardModelBuilder setHint(CharSequence hint);
    FullCardModelBuilder setEnabled(boolean enabled);

    /**
     * Takes a function that accepts a String or any supertype of String.
     */
    FullCardModelBuilder setOnTextChanged(l_2<? super String, d0_2> onTextChanged);
    FullCardModelBuilder setOnClick(a_2<d0_2> onClick);

    FullCardModelBuilder setTag(String showConfirmationIdentifier);

    FullCardModelBuilder setChecked(Boolean checked);

    FullCardModelBuilder setVisible(Boolean visible);
}
