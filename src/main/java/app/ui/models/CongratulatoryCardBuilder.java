/*
 * Declares a chainable builder contract for a congratulatory card, where every setter returns the
 * builder so headline, image, selection callback, title and button text can be set in one
 * expression.
 */
package app.ui.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface CongratulatoryCardBuilder {

    public CongratulatoryCardBuilder setHeadline(CharSequence headline);

    public CongratulatoryCardBuilder setCardImage(Integer cardImage);

    public CongratulatoryCardBuilder setOnCardSelected(Function0<Unit> onCardSelected);

    public CongratulatoryCardBuilder setTitle(CharSequence title);

    public CongratulatoryCardBuilder buttonText(CharSequence title);

}
