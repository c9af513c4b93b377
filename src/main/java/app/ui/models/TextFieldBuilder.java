/*
 * Chainable builder contract for a text field: text, hint, label, content description, Boolean
 * visible and enabled flags, and a Kotlin callback that receives the TextView for extra setup.
 */
package app.ui.models;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface TextFieldBuilder {
    TextFieldBuilder setText(CharSequence text);
    TextFieldBuilder setHint(CharSequence hint);
    TextFieldBuilder setLabel(CharSequence label);
    TextFieldBuilder setVisible(Boolean visible);
    TextFieldBuilder setEnabled(Boolean enabled);
    TextFieldBuilder setTextConfigurer(Function1<? super TextView, Unit> configurer);
    TextFieldBuilder setContentDescription(CharSequence contentDescription);
}
