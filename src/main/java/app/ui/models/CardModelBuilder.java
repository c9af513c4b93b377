/*
 * Chainable builder contract for a card model: an enabled flag, a key, a title, a subtitle, a
 * CardType accessory, a CardStatus, a click listener, and any count of numeric values passed as
 * varargs.
 */
package app.ui.models;

import android.view.View;

import se.velvivio.api.domain.CardStatus;
import se.velvivio.ui.card.CardType;

public interface CardModelBuilder {
    CardModelBuilder enabled(Boolean isEnabled);

    CardModelBuilder key(CharSequence key);

    CardModelBuilder title(CharSequence title);

    CardModelBuilder subtitle(CharSequence subtitle);

    CardModelBuilder accessory(CardType accessory);

    CardModelBuilder status(CardStatus status);

    CardModelBuilder onClick(View.OnClickListener onClickListener);

    CardModelBuilder values(Number... values);
}
