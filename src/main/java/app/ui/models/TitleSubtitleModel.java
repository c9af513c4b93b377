package app.ui.models;

/**
 * InformationCardModel implements this. Each setter returns the builder for chaining.
 */
public interface TitleSubtitleModel {
    TitleSubtitleModel setId(CharSequence id);

    TitleSubtitleModel setTitle(CharSequence title);

    TitleSubtitleModel setSubtitle(CharSequence subtitle);
}
