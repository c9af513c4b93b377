/*
 * Abstract base for the loyalty error card layout's binding, holding its icon, title and subtitle
 * views as public fields. The static inflate methods let ViewDataBinding create the concrete
 * binding.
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

public abstract class LoyaltyErrorCardBinding extends ViewDataBinding {

	public final ImageView iconImageView;

	public final ICABankTextView titleTextView;

	public final ICABankTextView subtitleTextView;

	protected LoyaltyErrorCardBinding(Object bindingComponent, View root, int localFieldCount,
			ImageView iconImageView, ICABankTextView titleTextView, ICABankTextView subtitleTextView) {
		// The base class receives the count of observable slots its concrete subclass will use.
		super(bindingComponent, root, localFieldCount);
		this.iconImageView = iconImageView;
		this.titleTextView = titleTextView;
		this.subtitleTextView = subtitleTextView;
	}

	public static LoyaltyErrorCardBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot) {
		// Uses the default binding component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static LoyaltyErrorCardBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot, Object component) {
		// Inflates loyalty_error_card and returns its binding, attaching it to root only if
		// attachToRoot is true.
		return ViewDataBinding.<LoyaltyErrorCardBinding>inflateInternal(inflater, R.layout.loyalty_error_card, root, attachToRoot, component);
	}
}
