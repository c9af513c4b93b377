/*
 * Chained setters for a card's key and height, each returning the builder.
 */
package app.ui.models;

public interface EmptyCardBuilder {
    EmptyCardBuilder setKey(java.lang.CharSequence key);

    EmptyCardBuilder setHeight(
            int height);
}
