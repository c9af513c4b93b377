/*
 * Binds a transaction row whose layout is inflated directly into a parent supplied by the caller.
 * The holder exposes the balance, date and headline texts and the category icon, but it keeps no
 * root. bind looks up seven ids in a fixed order and throws an exception naming the first one it
 * cannot find, so all seven views must exist even though the chevron is not kept.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Objects;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;
import androidx.viewbinding.ViewBindings;

public final class TransactionRowBinding {
    public final ICABankTextView balanceSumText;

    public final ICABankTextView balanceText;

    public final ImageView categoryIcon;

    public final ICABankTextView dateText;

    public final ICABankTextView headlineSumText;

    public final ICABankTextView headlineText;

    /**
     * The chevron image and rootView are only checked by bind; neither is kept.
     */
    private TransactionRowBinding(View rootView, ICABankTextView balanceSumText, ICABankTextView balanceText,
            ImageView categoryIcon, ImageView chevronImage, ICABankTextView dateText,
            ICABankTextView headlineSumText, ICABankTextView headlineText) {
        this.balanceSumText = balanceSumText;
        this.balanceText = balanceText;
        this.categoryIcon = categoryIcon;
        this.dateText = dateText;
        this.headlineSumText = headlineSumText;
        this.headlineText = headlineText;
    }

    public static TransactionRowBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // Two-argument inflate attaches the row's views to parent and returns parent, so parent
        // must be non-null; a null parent fails here with the message "parent".
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.transaction_row_view, parent);
        // The parent is bound because the inflated views are its descendants.
        return bind(parent);
    }

    public static TransactionRowBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // id is set before each lookup, so a break leaves the failing id in it. For example, if
        // only the date text is absent, the four earlier lookups succeed and the exception names
        // R.id.dateTextView.
        missingId: {
            id = R.id.balanceSumTextView;
            ICABankTextView balanceSumText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
            if (balanceSumText == null) {
                break missingId;
            }

            id = R.id.balanceTextView;
            ICABankTextView balanceText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.category_icon;
            ImageView categoryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (categoryIcon == null) {
                break missingId;
            }

            id = R.id.chevronImageView;
            ImageView chevronImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (chevronImage == null) {
                break missingId;
            }

            id = R.id.dateTextView;
            ICABankTextView dateText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.headlineSumTextView;
            ICABankTextView headlineSumText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
            if (headlineSumText == null) {
                break missingId;
            }

            id = R.id.headlineTextView;
            ICABankTextView headlineText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
            if (headlineText == null) {
                break missingId;
            }

            // The lookup order here differs from the field order only in that the chevron is
            // checked between the icon and the date.
            return new TransactionRowBinding(rootView, balanceSumText, balanceText, categoryIcon, chevronImage, dateText, headlineSumText, headlineText);
        }
        // Converts the numeric id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
