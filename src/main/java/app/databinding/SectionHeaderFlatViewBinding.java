/*
 * Abstract data-binding base for the section_header_flat_view layout that holds its single header
 * text view, and its static inflate methods let the library inflate the layout and return the
 * binding mapped to it.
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
import se.velvivio.ui.util.ICABankTextView;

public abstract class SectionHeaderFlatViewBinding extends ViewDataBinding {
	@NonNull
	public final ICABankTextView headerText;

	protected SectionHeaderFlatViewBinding(Object _bindingComponent,
										   View _root,
										   int _localFieldCount,
										   ICABankTextView headerText) {
		super(/* bindingComponent */ _bindingComponent, /* root */ _root, /* localFieldCount */ _localFieldCount);
		// Assigned after the superclass has stored the component, root and observed-field count.
		this.headerText = headerText;
	}

	@NonNull
	public static SectionHeaderFlatViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Passes the default component held by DataBindingUtil, which is null unless one was set.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SectionHeaderFlatViewBinding inflate(@NonNull LayoutInflater inflater,
													   @Nullable ViewGroup root,
													   boolean attachToRoot,
													   @Nullable Object _bindingComponent) {
		// inflateInternal inflates the layout, optionally attaching it to root, and returns the
		// binding the library maps to it.
		return ViewDataBinding.inflateInternal(inflater, R.layout.section_header_flat_view, root, attachToRoot, _bindingComponent);
	}
}
