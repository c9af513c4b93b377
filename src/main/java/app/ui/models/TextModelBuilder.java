/*
 * Contract for a builder that takes one text value and returns itself for chaining.
 */
package app.ui.models;

public interface TextModelBuilder {
    TextModelBuilder text(CharSequence text);
}
