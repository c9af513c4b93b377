/*
 * Binds the selectable label text view layout, which holds an edit text, an icon and a text input
 * layout, by inflating it straight into an existing parent. inflate always inflates into the
 * parent and then binds the parent itself, so the three lookups search the parent's subtree. bind
 * throws with the name of the first ID it cannot find, checking edit text, icon and input layout
 * in that order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankEditText;
import androidx.viewbinding.ViewBindings;

public final class SelectableLabelTextViewBinding {
  public final ICABankEditText editText;

  public final ImageView iconImageView;

  public final TextInputLayout textInputLayout;

  private SelectableLabelTextViewBinding(View rootView, ICABankEditText editText,
      ImageView iconImageView, TextInputLayout textInputLayout) {
    this.editText = editText;
    this.iconImageView = iconImageView;
    this.textInputLayout = textInputLayout;
  }

  public static SelectableLabelTextViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the layout is inflated straight into it; a null parent throws
    // NullPointerException with the message parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to the non-null parent, so no separate addView is needed.
    inflater.inflate(R.layout.ica_selectable_label_text_view, parent);
    return bind(parent);
  }

  public static SelectableLabelTextViewBinding bind(View rootView) {
    // Looks up each required child view; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      id = R.id.ica_selectable_label_text_view_edit_text;
      ICABankEditText editText = (ICABankEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ica_selectable_label_text_view_icon;
      ImageView iconImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.ica_selectable_label_text_view_text_input_layout;
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new SelectableLabelTextViewBinding(rootView, editText, iconImageView, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
