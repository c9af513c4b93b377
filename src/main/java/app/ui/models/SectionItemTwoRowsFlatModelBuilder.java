package app.ui.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder of SectionItemTwoRowsFlatModel, as Epoxy's processor writes it beside the model: the setters the model implements.
 */
public interface SectionItemTwoRowsFlatModelBuilder {
    SectionItemTwoRowsFlatModelBuilder setHeaderRes(int headerRes);
    SectionItemTwoRowsFlatModelBuilder setHeader(CharSequence headerText);
    SectionItemTwoRowsFlatModelBuilder setIcon(int icon);
    SectionItemTwoRowsFlatModelBuilder setOnClickThrottled(Function0<Unit> onClickThrottled);
    SectionItemTwoRowsFlatModelBuilder setTitleRes(int titleRes);
    SectionItemTwoRowsFlatModelBuilder setTitle(CharSequence titleText);
}
