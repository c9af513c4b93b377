/*
 * Abstract data-binding base for the section_switch_flat_view layout. It holds the switch, the
 * frame that contains it, and the title and subtitle text views, all passed in by a subclass
 * through the protected constructor. Its static inflate methods let the library inflate the layout
 * and return the binding mapped to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankSwitch;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SectionSwitchFlatViewBinding extends ViewDataBinding {
	@NonNull
	public final ICABankSwitch sectionSwitch;

	@NonNull
	public final FrameLayout switchContainer;

	@NonNull
	public final ICABankTextView sectionTitle;

	@NonNull
	public final ICABankTextView sectionSubtitle;

	protected SectionSwitchFlatViewBinding(Object _bindingComponent,
										   View _root,
										   int _localFieldCount,
										   ICABankSwitch sectionSwitch,
										   FrameLayout switchContainer,
										   ICABankTextView sectionTitle,
										   ICABankTextView sectionSubtitle) {
		// The superclass records the component, root and observed-field count before the four view
		// fields are assigned.
		super(/* bindingComponent */ _bindingComponent, /* root */ _root, /* localFieldCount */ _localFieldCount);
		this.sectionSwitch = sectionSwitch;
		this.switchContainer = switchContainer;
		this.sectionTitle = sectionTitle;
		this.sectionSubtitle = sectionSubtitle;
	}

	@NonNull
	public static SectionSwitchFlatViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Delegates to the four-argument form with the default component held by DataBindingUtil,
		// which is null unless one was set.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SectionSwitchFlatViewBinding inflate(@NonNull LayoutInflater inflater,
													   @Nullable ViewGroup root,
													   boolean attachToRoot,
													   @Nullable Object _bindingComponent) {
		// inflateInternal inflates the layout, attaching it to root only when attachToRoot is true
		// and root is non-null, and returns the mapped binding.
		return ViewDataBinding.inflateInternal(inflater, R.layout.section_switch_flat_view, root, attachToRoot, _bindingComponent);
	}
}
