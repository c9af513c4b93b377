/*
 * View binding for the info_text_with_flat_button_card_view layout, which is inflated straight
 * into a parent rather than given its own root. bind searches the given view for an action button,
 * an icon and a text view, in that order, and throws naming the first id not found. The binding
 * stores no root, so callers reach the views only through the three public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import se.velvivio.R;

public final class InfoTextWithFlatButtonBinding {	
    // views
    public final TextView actionButton;
    public final ImageView infoTextIcon;
    public final TextView infoTextView;

    private InfoTextWithFlatButtonBinding(View root, TextView actionButton, ImageView infoTextIcon, TextView infoTextView) {
        this.actionButton = actionButton;
        this.infoTextIcon = infoTextIcon;
        this.infoTextView = infoTextView;
    }
    public static InfoTextWithFlatButtonBinding bind(View root) {
        int id;
        missingId: {
        TextView actionButton;
        // action_button is bound as a TextView, so any TextView subclass in the layout satisfies
        // the cast.
        actionButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.action_button);
        if (actionButton == null) {
            id = R.id.action_button;
            break missingId;
        }
        ImageView infoTextIcon;
        infoTextIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.info_text_icon);
        if (infoTextIcon == null) {
            id = R.id.info_text_icon;
            break missingId;
        }
        TextView infoTextView;
        infoTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.info_text_view);
        if (infoTextView == null) {
            id = R.id.info_text_view;
            break missingId;
        }
        return new InfoTextWithFlatButtonBinding(root, actionButton, infoTextIcon, infoTextView);
        }
        String missingId;
        missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    public static InfoTextWithFlatButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent fails here with a NullPointerException whose message is "parent", before
        // anything is inflated.
        Objects.requireNonNull(parent, "parent");
        // This overload attaches the inflated views to parent, so bind is then run on parent
        // itself and finds the three views among its descendants.
        inflater.inflate(R.layout.info_text_with_flat_button_card_view, parent);
        return bind(parent);
    }
}
