/*
 * Exposes the image, progress bar and title text of the savings goal card layout as an abstract
 * data binding type. inflate resolves through inflateInternal with the card layout, using
 * DataBindingUtil's default component in the shorter overload. The result is then cast to this
 * class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SavingsGoalCardBinding extends ViewDataBinding {
    public final ImageView image;

    public final ProgressBar progressBar;

    public final ICABankTextView titleText;

    /**
     * Subclasses must pass arguments in this order (image, title, progress bar, text view), which
     * differs from the field declaration order.
     */
    protected SavingsGoalCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView image, ICABankTextView titleText, ProgressBar progressBar,
            ICABankTextView totalText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.titleText = titleText;
        this.progressBar = progressBar;
    }

    public static SavingsGoalCardBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so both overloads build the same binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SavingsGoalCardBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Throws ClassCastException if the layout's mapped binding is not a subtype of this class.
        return (SavingsGoalCardBinding)inflateInternal(inflater, R.layout.savings_goal_card_view, root, attachToRoot, bindingComponent);
    }
}
