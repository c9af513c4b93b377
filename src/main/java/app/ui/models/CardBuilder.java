/*
 * Chainable card setters: each returns the builder, so title, description and icon calls can
 * follow one another in one expression.
 */
package app.ui.models;

public interface CardBuilder {
    CardBuilder setTitle(CharSequence title);

    CardBuilder setDescription(CharSequence description);

    CardBuilder setIcon(int icon);
}
