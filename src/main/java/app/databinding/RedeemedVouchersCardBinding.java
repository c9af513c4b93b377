/*
 * Abstract data-binding base for a card layout, holding one LinearLayout reference. inflate
 * fetches the default DataBindingComponent and passes it, with the layout id, to
 * ViewDataBinding.inflateInternal. The result of that call is cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public abstract class RedeemedVouchersCardBinding extends ViewDataBinding {

    public final LinearLayout cardLayout;

    protected RedeemedVouchersCardBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout cardLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.cardLayout = cardLayout;
    }

    @NonNull
    @Deprecated
    public static RedeemedVouchersCardBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // root supplies layout parameters; when attachToRoot is true, the inflated view is also
        // added to it.
        return (RedeemedVouchersCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.redeemed_vouchers_card, root, attachToRoot, component);
    }

    @NonNull
    public static RedeemedVouchersCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component, which is null unless one was set.
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
