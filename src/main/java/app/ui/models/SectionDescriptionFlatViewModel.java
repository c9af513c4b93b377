package app.ui.models;

/**
 * The description row under the name the screens build it by; iconRes and description set the
 * description from a resource or as text.
 */
public class SectionDescriptionFlatViewModel extends SectionDescriptionFlatViewModel_ {
    public SectionDescriptionFlatViewModel iconRes(int descriptionRes) { setIconRes(descriptionRes); return this; }
    public SectionDescriptionFlatViewModel description(CharSequence description) { setDescription(description); return this; }
}
