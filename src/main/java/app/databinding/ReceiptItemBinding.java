/*
 * Abstract data binding for the receipt_item layout, exposing title, subtitle, amount and date
 * text views and their container as public final fields. The protected constructor runs the
 * ViewDataBinding setup before storing the views, and the inflate overloads reach the layout
 * through inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public abstract class ReceiptItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.TextView amount;
    @NonNull
    public final android.widget.TextView date;

    protected ReceiptItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView title, android.widget.TextView subtitle, androidx.constraintlayout.widget.ConstraintLayout container, android.widget.TextView amount, android.widget.TextView date, android.widget.ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.container = container;
        this.amount = amount;
        this.date = date;
    }

    @NonNull
    public static ReceiptItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Three-argument entry point; supplies the default component from DataBindingUtil, which
        // is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReceiptItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding mapped to R.layout.receipt_item, attached to root only when
        // attachToRoot is true.
        return ViewDataBinding.<ReceiptItemBinding>inflateInternal(inflater, R.layout.receipt_item, root, attachToRoot, component);
    }

}
