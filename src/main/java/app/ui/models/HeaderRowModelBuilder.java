/*
 * Fluent setter contract for a header row: main text, text paired with an id, and subtitle text.
 */
package app.ui.models;

public interface HeaderRowModelBuilder {
    HeaderRowModelBuilder setText(CharSequence textRes);

    HeaderRowModelBuilder setTextWithId(CharSequence textRes, long idText);

    HeaderRowModelBuilder setSubtitleText(CharSequence textRes);
}
