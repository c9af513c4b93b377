/*
 * Declares a chained builder for a switch row: title, subtitle and checked state.
 */
package app.ui.models;

public interface SwitchRowModelBuilder {
    SwitchRowModelBuilder setTitle(CharSequence title);
    SwitchRowModelBuilder setSubtitle(CharSequence subtitle);
    SwitchRowModelBuilder setChecked(boolean checked);
}
