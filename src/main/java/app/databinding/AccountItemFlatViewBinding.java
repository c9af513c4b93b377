/*
 * Abstract data-binding base for the account_item_flat_view layout. It holds the icon, name,
 * balance and chevron views that a subclass passes to its protected constructor. Callers get an
 * instance only through the static inflate methods, which hand inflation to the library and
 * receive the binding it maps to that layout.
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

public abstract class AccountItemFlatViewBinding extends ViewDataBinding {
	@NonNull
	public final ImageView accountIcon;

	@NonNull
	public final ICABankTextView accountName;

	@NonNull
	public final ICABankTextView accountBalance;

	@NonNull
	public final ImageView chevron;

	protected AccountItemFlatViewBinding(Object _bindingComponent,
										 View _root,
										 int _localFieldCount,
										 View btnClickable,
										 ImageView accountIcon,
										 ImageView chevron,
										 ICABankTextView accountName,
										 ICABankTextView accountBalance) {
		// The superclass records the component, the root and the count of observed local fields,
		// and the view fields are assigned after it returns.
		super(/* bindingComponent */ _bindingComponent, /* root */ _root, /* localFieldCount */ _localFieldCount);
		this.accountIcon = accountIcon;
		this.chevron = chevron;
		this.accountName = accountName;
		this.accountBalance = accountBalance;
	}

	@NonNull
	public static AccountItemFlatViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Delegates to the four-argument form, passing the default component held by
		// DataBindingUtil, which is null unless one was set.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static AccountItemFlatViewBinding inflate(@NonNull LayoutInflater inflater,
													 @Nullable ViewGroup root,
													 boolean attachToRoot,
													 @Nullable Object _bindingComponent) {
		// inflateInternal inflates the layout, attaches it to root when attachToRoot is true and
		// root is non-null, and returns the binding mapped to that layout.
		return ViewDataBinding.inflateInternal(inflater, R.layout.account_item_flat_view, root, attachToRoot, _bindingComponent);
	}
}
