package app.ui.models;

import android.view.View;

/**
 * Builder of SectionAccountFlatViewModel, as Epoxy's processor writes it beside the model: the setters the model implements.
 */
public interface SectionAccountFlatBuilder {
    SectionAccountFlatBuilder setDescription(CharSequence description);
    SectionAccountFlatBuilder setHeader(CharSequence header);
    SectionAccountFlatBuilder setListener(View.OnClickListener listener);
    SectionAccountFlatBuilder setTitle(int titleResId);
}
