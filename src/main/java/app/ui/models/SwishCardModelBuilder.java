/*
 * Declares a chainable builder for a card model. It sets the title, subtitle and button text, an
 * enabled flag and a key, and takes Kotlin no-argument callbacks for rounding, removal, tap and
 * long press. Each method returns the builder.
 */
package app.ui.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface SwishCardModelBuilder {
    SwishCardModelBuilder onAmountRounded(Function0<Unit> onCardSelected);

    SwishCardModelBuilder onCardRemoved(Function0<Unit> onCardRemoved);

    SwishCardModelBuilder subtitle(CharSequence value);

    SwishCardModelBuilder title(CharSequence value);

    SwishCardModelBuilder enabled(Boolean enabled);

    SwishCardModelBuilder buttonText(CharSequence value);

    SwishCardModelBuilder key(CharSequence key);

    SwishCardModelBuilder onCardTapped(Function0<Unit> onCardTapped);

    SwishCardModelBuilder onCardLongPressed(Function0<Unit> onCardLongPressed);
}
