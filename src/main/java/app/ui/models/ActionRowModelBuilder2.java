package app.ui.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder for an action row. Icon and color setters take primitive ints, so null cannot be passed
 * to them.
 */
public interface ActionRowModelBuilder2 {
    ActionRowModelBuilder2 setTitle(CharSequence title);

    ActionRowModelBuilder2 setOnClickAction(Function0<Unit> onClickAction);

    ActionRowModelBuilder2 setIcon(int iconId);

    ActionRowModelBuilder2 setIconColor(int iconColor);

    ActionRowModelBuilder2 setEndTextColor(int endTextColor);

    ActionRowModelBuilder2 setSubtitle(CharSequence texts);

    ActionRowModelBuilder2 setOnLongClickAction(Function0<Unit> onLongClickAction);

    /**
     * Takes an int alongside setTitle, giving a second way to set the title.
     */
    ActionRowModelBuilder2 setTitleRes(int titleRes);

    ActionRowModelBuilder2 setValueRes(int value);
}
