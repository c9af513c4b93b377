/*
 * Holds typed references to the views of the card dispute layout. inflate creates the layout and
 * passes its root to bind. bind looks up each required child by id in a fixed order, then either
 * builds the holder or throws with the name of the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public final class CardDisputeBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ICABankButton buttonContinue;

    @NonNull
    public final EpoxyRecyclerView cardDisputeRecyclerView;

    private CardDisputeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bottomButtonContainer,
                               @NonNull ICABankButton buttonContinue,
                               @NonNull EpoxyRecyclerView cardDisputeList) {
        this.rootView = rootView;
        this.buttonContinue = buttonContinue;
        this.cardDisputeRecyclerView = cardDisputeList;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardDisputeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Passes parent only so the inflater can build layout params, and attaches with addView
        // instead, because attaching inside inflate would return the parent rather than the new
        // view. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_card_dispute, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardDisputeBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its id before searching, so a break leaves id holding the view that was
        // missing. For example, if button_continue is absent, the message names button_continue
        // even though bottom_button_container was found.
        missingId:
        {
            id = R.id.bottom_button_container;
            FrameLayout bottomButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomButtonContainer == null) {
                break missingId;
            }

            id = R.id.button_continue;
            ICABankButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }

            id = R.id.card_dispute_recycler_view;
            EpoxyRecyclerView cardDisputeList = ViewBindings.findChildViewById(rootView, id);
            if (cardDisputeList == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a ConstraintLayout.
            return new CardDisputeBinding((ConstraintLayout) rootView, bottomButtonContainer, buttonContinue,
                    cardDisputeList);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
