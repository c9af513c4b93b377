/*
 * Chainable builder contract for an action row: id key, Kotlin callback, subtitle and button text.
 */
package app.ui.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ActionBuilder {
    ActionBuilder withId(CharSequence key);
    ActionBuilder setAction(Function0<Unit> action);
    ActionBuilder setSubtitle(CharSequence subtitle);
    ActionBuilder setButtonText(CharSequence buttonText);
}
