package app.ui.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder of DetailItemCardModel, as Epoxy's processor writes it beside the model: the setters the model implements.
 */
public interface DetailItemCardModelBuilder {
    DetailItemCardModelBuilder setHeader(CharSequence charSequence);
    DetailItemCardModelBuilder setIcon(Integer num);
    DetailItemCardModelBuilder setIdString(CharSequence charSequence);
    DetailItemCardModelBuilder setOnItemLongPressed(Function0<Unit> function0);
    DetailItemCardModelBuilder setOnItemSelected(Function0<Unit> function0);
    DetailItemCardModelBuilder setText(CharSequence charSequence);
}
