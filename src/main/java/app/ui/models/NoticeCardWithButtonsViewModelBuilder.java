package app.ui.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder for an action row. Icon and color setters take primitive ints, so null cannot be passed
 * to them.
 */
public interface NoticeCardWithButtonsViewModelBuilder {
    NoticeCardWithButtonsViewModelBuilder setTitle(CharSequence title);

    NoticeCardWithButtonsViewModelBuilder setOnClickAction(Function0<Unit> onClickAction);

    NoticeCardWithButtonsViewModelBuilder setIcon(int iconId);

    NoticeCardWithButtonsViewModelBuilder setIconColor(int iconColor);

    NoticeCardWithButtonsViewModelBuilder setEndTextColor(int endTextColor);

    NoticeCardWithButtonsViewModelBuilder setSubtitle(CharSequence texts);

    NoticeCardWithButtonsViewModelBuilder setOnLongClickAction(Function0<Unit> onLongClickAction);

    /**
     * Takes an int alongside setTitle, giving a second way to set the title.
     */
    NoticeCardWithButtonsViewModelBuilder setTitleRes(int titleRes);

    NoticeCardWithButtonsViewModelBuilder setValueRes(int value);
}
