/*
 * Inflates the promotion placeholder layout straight into a caller's parent and holds its single
 * image view. bind throws an exception naming the image id if that view is not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Objects;

import se.velvivio.R;
import androidx.viewbinding.ViewBindings;

public final class PlaceholderPromotionBinding {
    public final ImageView placeHolderImage;

    private PlaceholderPromotionBinding(View rootView, ImageView placeHolderImage) {
        this.placeHolderImage = placeHolderImage;
    }

    public static PlaceholderPromotionBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // The two-argument inflate attaches to parent and returns parent, so a null parent is
        // rejected first with the message "parent".
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.placeholder_promotion_view, parent);
        // Binds parent because the image view now sits beneath it.
        return bind(parent);
    }

    public static PlaceholderPromotionBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.place_holder_image;
            ImageView placeHolderImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (placeHolderImage == null) {
                break missingId;
            }

            // rootView is not stored; only the image view is kept.
            return new PlaceholderPromotionBinding(rootView, placeHolderImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
