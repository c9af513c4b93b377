package app.ui.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder of SectionItemBundleViewModel_, as Epoxy's processor writes it beside the model: the setters the model implements.
 */
public interface ActionModelBuilder {
    ActionModelBuilder setTextRes(int textRes);
    ActionModelBuilder setTitle(@NonNull CharSequence title);
    ActionModelBuilder setLabel(@NonNull CharSequence label);
    ActionModelBuilder setSubtitle(@NonNull CharSequence subtitle);
    ActionModelBuilder setOnClick(@Nullable Function0<Unit> onClick);
}
