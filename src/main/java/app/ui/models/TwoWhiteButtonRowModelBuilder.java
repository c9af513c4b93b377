package app.ui.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder of TwoWhiteButtonRowModel, as Epoxy's processor writes it beside the model: the setters the model implements.
 */
public interface TwoWhiteButtonRowModelBuilder {
    TwoWhiteButtonRowModelBuilder setOnLongClick(Function0<Unit> onClick);
    TwoWhiteButtonRowModelBuilder setOnClick(Function0<Unit> onClick);
    TwoWhiteButtonRowModelBuilder setTitleRes(int titleRes);
    TwoWhiteButtonRowModelBuilder setIconRes(int iconRes);
}
