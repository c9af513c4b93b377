/*
 * Abstract base for the invoice list item layout's binding, keeping the title, due date and amount
 * text views as public fields. The static inflate methods create the concrete binding through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class InvoiceListItemBinding2 extends ViewDataBinding {

	public final ICABankTextView titleTextView;

	public final ICABankTextView dueDateTextView;

	public final ICABankTextView amountTextView;

	protected InvoiceListItemBinding2(Object bindingComponent, View root, int localFieldCount,
			ICABankTextView titleTextView, ImageView iconImageView, ICABankTextView dueDateTextView,
			ICABankTextView amountTextView) {
		// localFieldCount tells the base class how many observable slots the concrete binding
		// uses.
		super(bindingComponent, root, localFieldCount);
		this.titleTextView = titleTextView;
		this.dueDateTextView = dueDateTextView;
		this.amountTextView = amountTextView;
	}

	public static InvoiceListItemBinding2 inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot) {
		// Passes the default binding component to the four-argument overload.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static InvoiceListItemBinding2 inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot, Object component) {
		// Inflates ica_invoice_list_item and returns its binding. The view is attached to root
		// only when attachToRoot is true.
		return ViewDataBinding.<InvoiceListItemBinding2>inflateInternal(inflater, R.layout.ica_invoice_list_item, root, attachToRoot, component);
	}
}
