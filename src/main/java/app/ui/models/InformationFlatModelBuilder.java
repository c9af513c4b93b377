package app.ui.models;

/**
 * Builder of InformationFlatModel, as Epoxy's processor writes it beside the model: the setters the model implements.
 */
public interface InformationFlatModelBuilder {
    InformationFlatModelBuilder setIcon(int icon);
    InformationFlatModelBuilder setSubtitleRes(int subtitleRes);
    InformationFlatModelBuilder setSubtitle(CharSequence subtitleText);
}
