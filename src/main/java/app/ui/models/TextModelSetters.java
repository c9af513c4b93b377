package app.ui.models;

/**
 * Chainable setters that take text.
 */
public interface TextModelSetters {
    /**
     * Each returns TextModelSetters, which lets calls be chained.
     */
    TextModelSetters setTitle(CharSequence text);

    TextModelSetters setValue(CharSequence value);

    TextModelSetters setStringId(CharSequence id);
}
