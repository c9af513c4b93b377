/*
 * Declares a chained builder for a text row: title, subtitle, description and an int icon.
 */
package app.ui.models;

public interface TextRowModelBuilder {
    TextRowModelBuilder setTitle(CharSequence title);
    TextRowModelBuilder setSubtitle(CharSequence subtitle);
    TextRowModelBuilder setDescription(CharSequence description);
    TextRowModelBuilder setIcon(int icon);
}
