/*
 * Declares a chainable builder that sets a title and a subtitle, each setter returning the
 * builder.
 */
package app.ui.models;

public interface TitleSubtitleBuilder {
    TitleSubtitleBuilder title(CharSequence title);

    TitleSubtitleBuilder subtitle(CharSequence subtitle);

}
