/*
 * Declares a chained builder for a full card. It sets an icon, title, subtitle, value, badge,
 * hint, the enabled, checked and visible states, and a tag, plus Kotlin callbacks for clicks and
 * text changes.
 */
package app.ui.models;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public interface FullCardModelBuilder {

    FullCardModelBuilder setIcon(Integer icon);
    FullCardModelBuilder setTitle(CharSequence title);
    FullCardModelBuilder setSubtitle(CharSequence subtitle);
    FullCardModelBuilder setValue(CharSequence value);
    FullCardModelBuilder setBadge(Integer badge);
    FullCardModelBuilder setHint(CharSequence hint);
    FullCardModelBuilder setEnabled(boolean enabled);

    /**
     * The callback receives the changed text as a String and returns Kotlin Unit.
     */
    FullCardModelBuilder setOnTextChanged(Function1<? super String, Unit> onTextChanged);
    FullCardModelBuilder setOnClick(Function0<Unit> onClick);

    FullCardModelBuilder setTag(String showConfirmationIdentifier);

    FullCardModelBuilder setChecked(Boolean checked);

    FullCardModelBuilder setVisible(Boolean visible);
}
