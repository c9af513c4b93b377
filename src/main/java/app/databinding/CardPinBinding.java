/*
 * Looks up two required children of a ConstraintLayout root, an image view and a text view, and
 * wraps them in a binding. bind is the only caller of the private constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;

public final class CardPinBinding {

    @NonNull
    public final ImageView card;

    @NonNull
    public final TextView pin;

    private CardPinBinding(@NonNull ConstraintLayout root,
        @NonNull ImageView cardIcon, @NonNull TextView pinText) {
        this.card = cardIcon;
        this.pin = pinText;
    }

    @NonNull
    public static CardPinBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order card, then pin. If the image is missing, the text view is never
        // searched and the exception names card.
        missingId: {
            id = R.id.card;
            ImageView cardIcon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.card);
            if (cardIcon == null) break missingId;

            id = R.id.pin;
            TextView pinText = (TextView)ViewBindings.findChildViewById(rootView, R.id.pin);
            if (pinText == null) break missingId;

            // The root is cast to ConstraintLayout, so any other root type throws
            // ClassCastException here.
            return new CardPinBinding((ConstraintLayout) rootView, cardIcon, pinText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
