/*
 * Fluent builder for key, value and label text; each setter returns the builder.
 */
package app.ui.models;

public interface TextSetterBuilder {

  TextSetterBuilder setKey(CharSequence key);

  TextSetterBuilder setValue(CharSequence value);

  TextSetterBuilder setLabel(CharSequence label);
}
