/*
 * Abstract data-binding base that holds a left and a right text label passed in by a subclass,
 * with no inflate helpers of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import se.velvivio.ui.util.ICABankTextView;

public abstract class TextPairBinding extends ViewDataBinding {
	public final ICABankTextView leftLabel;

	public final ICABankTextView rightLabel;

	protected TextPairBinding(Object _bindingComponent,
							  View _root,
							  int _localFieldCount,
							  ICABankTextView leftLabel,
							  ICABankTextView rightLabel) {
		// The labels are assigned only after the superclass has stored the component, root and
		// observed-field count.
		super(/* bindingComponent */ _bindingComponent, /* root */ _root, /* localFieldCount */ _localFieldCount);
		this.leftLabel = leftLabel;
		this.rightLabel = rightLabel;
	}
}
