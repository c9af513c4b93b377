/*
 * Chainable setters for a model with a title, given as text or as a resource id, an icon, a
 * subtitle and its maximum line count, and a negative and a positive button, each with a text
 * resource and a click callback.
 */
package app.ui.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface NoticeCardWithButtonsViewModelBuilder {
    NoticeCardWithButtonsViewModelBuilder setTitle(CharSequence title);

    /**
     * Callbacks are Kotlin Function0<Unit> values, so a Java lambda passed here must return
     * Unit.INSTANCE.
     */
    NoticeCardWithButtonsViewModelBuilder setOnNegativeButtonSelected(Function0<Unit> onNegativeButtonSelected);

    NoticeCardWithButtonsViewModelBuilder setTitleRes(int title);

    NoticeCardWithButtonsViewModelBuilder setIcon(int icon);

    NoticeCardWithButtonsViewModelBuilder setNegativeButtonTextRes(int negativeButtonText);

    NoticeCardWithButtonsViewModelBuilder setSubtitle(CharSequence texts);

    NoticeCardWithButtonsViewModelBuilder setOnPositiveButtonSelected(Function0<Unit> onPositiveButtonSelected);

    /**
     * Takes a string resource id for the positive button text.
     */
    NoticeCardWithButtonsViewModelBuilder setPositiveButtonTextRes(int positiveButtonText);

    NoticeCardWithButtonsViewModelBuilder setSubTitleMaxLines(int subTitleMaxLines);
}
