/*
 * Binds a layout holding an edit text, an icon and a TextInputLayout by inflating it straight into
 * a caller-supplied parent and then looking those three views up inside that parent. There is no
 * root field; bind throws a NullPointerException naming the first of the three IDs it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankEditText;

public final class IcaLabelTextViewBinding {
  @NonNull
  public final ICABankEditText editText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * rootView is accepted but not stored.
   */
  private IcaLabelTextViewBinding(@NonNull View rootView, @NonNull ICABankEditText editText,
      @NonNull ImageView icon, @NonNull TextInputLayout textInputLayout) {
    this.editText = editText;
    this.icon = icon;
    this.textInputLayout = textInputLayout;
  }

  @NonNull
  public static IcaLabelTextViewBinding bind(@NonNull View view) {
    int id;
    // id tracks the ID being searched, so a break leaves the failing one; if the icon is missing,
    // id is R.id.ica_label_text_view_icon and the TextInputLayout is never looked up.
    missingId: {
      id = R.id.ica_label_text_view_edit_text;
      ICABankEditText editText = (ICABankEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ica_label_text_view_icon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ica_label_text_view_text_input_layout;
      TextInputLayout textInputLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new IcaLabelTextViewBinding(view, editText, icon, textInputLayout);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IcaLabelTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent, then binds against parent rather than the inflated
    // view; parent cannot be null here because of the check above.
    inflater.inflate(R.layout.ica_label_text_view, parent);
    return bind(parent);
  }
}
