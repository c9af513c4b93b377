/*
 * Declares a chained builder for an action row: each setter returns the builder, so title,
 * subtitle, button text and click listener can be set in one expression.
 */
package app.ui.models;

import android.view.View;

public interface ActionRowModelBuilder {
    ActionRowModelBuilder setTitle(CharSequence title);
    ActionRowModelBuilder setSubtitle(CharSequence subtitle);
    ActionRowModelBuilder setOnClickListener(View.OnClickListener listener);
    ActionRowModelBuilder setButtonText(CharSequence text);
}
