/*
 * Declares chainable setters for a detail card model: icon and title from resources or text, plus
 * click and long-click callbacks as Kotlin functions.
 */
package app.ui.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface DetailCardModelBuilder {
    DetailCardModelBuilder setIconRes(int i);

    DetailCardModelBuilder setOnClick(Function0<Unit> function0);

    DetailCardModelBuilder setTitleRes(int i);

    DetailCardModelBuilder setTitle(CharSequence charSequence);

    DetailCardModelBuilder setOnLongClick(Function0<Unit> function0);
}
