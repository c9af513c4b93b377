package app.ui.models;

import android.view.View;

/**
 * Builder of MarketingChoicesSectionFlatViewModel, as Epoxy's processor writes it beside the model: the setters the model implements.
 */
public interface IconTextClickableModelBuilder {
    IconTextClickableModelBuilder setOnClickListener(View.OnClickListener checkboxClickListener);
    IconTextClickableModelBuilder setEnabled(boolean checked);
    IconTextClickableModelBuilder setValues(Number... values);
    IconTextClickableModelBuilder setIconRes(int iconRes);
}
