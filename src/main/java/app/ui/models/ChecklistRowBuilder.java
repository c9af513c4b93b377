/*
 * Declares a fluent builder for a row model: each setter returns the builder so calls chain,
 * covering icons, enabled flags, text fields, a count, a click callback and a position.
 */
package app.ui.models;

public interface ChecklistRowBuilder {

  ChecklistRowBuilder setIcon(Integer icon);

  ChecklistRowBuilder setEnabled(boolean enabled);

  ChecklistRowBuilder setTitle(CharSequence title);

  ChecklistRowBuilder setCount(Integer count);

  ChecklistRowBuilder setSubtitle(CharSequence subtitle);

  ChecklistRowBuilder setIsEnabled(Boolean isEnabled);

  ChecklistRowBuilder setDescription(CharSequence description);

  ChecklistRowBuilder setIcon2(Integer icon2);

  ChecklistRowBuilder setOnClickThrottled(kotlin.jvm.functions.Function0<kotlin.Unit> onClickThrottled);

  ChecklistRowBuilder setValue(CharSequence value);

  ChecklistRowBuilder setPosition(int position);

  ChecklistRowBuilder setLabel(CharSequence label);
}
