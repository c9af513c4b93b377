/*
 * Chainable builder contract setting a primary and a secondary text.
 */
package app.ui.models;

public interface TwoTextBuilder {
    public TwoTextBuilder setPrimaryText(CharSequence text);
    public TwoTextBuilder setSecondaryText(CharSequence text);
}
