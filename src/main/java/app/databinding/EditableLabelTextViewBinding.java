/*
 * View binding for the ica_editable_label_text_view layout, whose views are inflated straight into
 * a caller's parent rather than under a root of their own. inflate attaches the layout to the
 * parent and then runs bind on that parent. bind looks up the edit text, the icon and the text
 * input layout in that order, and throws a NullPointerException naming the first one that is
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankEditText;

public final class EditableLabelTextViewBinding {
	@NonNull
	public final ICABankEditText editText;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final TextInputLayout textInputLayout;

	private EditableLabelTextViewBinding(@NonNull View rootView, @NonNull ICABankEditText editText,
										 @NonNull ImageView icon,
										 @NonNull TextInputLayout textInputLayout) {
		this.editText = editText;
		this.icon = icon;
		this.textInputLayout = textInputLayout;
	}

	@NonNull
	public static EditableLabelTextViewBinding inflate(@NonNull LayoutInflater inflater,
													   @NonNull ViewGroup parent) {
		// parent cannot be null because the layout has no root of its own to return, so both
		// inflation and lookup go through parent.
		Objects.requireNonNull(parent, "parent");
		// The two-argument inflate attaches the inflated views to parent, since parent is
		// non-null.
		inflater.inflate(R.layout.ica_editable_label_text_view, parent);
		// Binds against parent, so the lookups search everything under it, including any children
		// it already had.
		return bind(parent);
	}

	@NonNull
	public static EditableLabelTextViewBinding bind(@NonNull View rootView) {
		// id always holds the view being looked up, so a missing one can be reported by name.
		int id;
		// Any failed lookup breaks out of this block to the error path, and the only normal exit
		// is the return at its end.
		missingId:
		{
			id = R.id.ica_editable_label_text_view_edit_text;
			ICABankEditText editText = (ICABankEditText) ViewBindings.findChildViewById(rootView, id);
			if (editText == null) {
				break missingId;
			}

			id = R.id.ica_editable_label_text_view_icon;
			ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (icon == null) {
				break missingId;
			}

			id = R.id.ica_editable_label_text_view_text_input_layout;
			TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
			if (textInputLayout == null) {
				break missingId;
			}

			return new EditableLabelTextViewBinding(rootView, editText, icon, textInputLayout);
		}
		// id still holds the lookup that failed, and getResourceName turns it into the
		// package:type/entry form for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
