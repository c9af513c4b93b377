/*
 * Declares a chainable builder contract for an action button, where each setter returns the
 * builder. Click handlers are Kotlin no-argument functions returning Unit, and text accepts either
 * a CharSequence or an int.
 */
package app.ui.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ActionButtonBuilder {

    ActionButtonBuilder contentDescription(CharSequence contentDescription);

    ActionButtonBuilder enabled(Boolean enabled);

    ActionButtonBuilder style(int style);

    ActionButtonBuilder text(CharSequence style);

    ActionButtonBuilder iconRes(Integer iconRes);

    ActionButtonBuilder onClick(Function0<Unit> onClick);

    ActionButtonBuilder icon(Integer iconRes);

    ActionButtonBuilder onClickThrottled(Function0<Unit> onClick);

    ActionButtonBuilder text(int text);


}
