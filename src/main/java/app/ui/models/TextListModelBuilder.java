/*
 * Declares one chained setter whose separate first parameter guarantees at least one text.
 */
package app.ui.models;

public interface TextListModelBuilder {

    TextListModelBuilder setTexts(CharSequence text, CharSequence... otherTexts);
}
