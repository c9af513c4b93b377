/*
 * Abstract data-binding base for the detail_item_card_view layout that keeps the leading and
 * trailing icon views a subclass passes to its protected constructor. Its static inflate methods
 * let the library inflate the layout and return the binding mapped to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class DetailItemCardViewBinding extends ViewDataBinding {
	@NonNull
	public final ImageView leadingIcon;

	@NonNull
	public final ImageView trailingIcon;

	protected DetailItemCardViewBinding(Object _bindingComponent,
										View _root,
										int _localFieldCount,
										ImageView leadingIcon,
										View detailCard,
										ICABankTextView primaryDetail,
										ImageView trailingIcon,
										ICABankTextView secondaryDetail) {
		// The superclass stores the component, root and observed-field count before the icon
		// fields are assigned.
		super(/* bindingComponent */ _bindingComponent, /* root */ _root, /* localFieldCount */ _localFieldCount);
		this.leadingIcon = leadingIcon;
		this.trailingIcon = trailingIcon;
	}

	@NonNull
	public static DetailItemCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the default component held by DataBindingUtil, which is null unless one was set.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static DetailItemCardViewBinding inflate(@NonNull LayoutInflater inflater,
													@Nullable ViewGroup root,
													boolean attachToRoot,
													@Nullable Object _bindingComponent) {
		// inflateInternal inflates the layout, optionally attaching it to root, and returns the
		// binding the library maps to this layout.
		return ViewDataBinding.inflateInternal(inflater, R.layout.detail_item_card_view, root, attachToRoot, _bindingComponent);
	}
}
