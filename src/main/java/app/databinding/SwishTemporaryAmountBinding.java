/*
 * View binding for an amount-entry screen rooted in a ConstraintLayout. bind requires eight child
 * views but keeps only the available-amounts text, the input field and the sign button. The
 * currency, icon, info, space and title views are found only to check that they exist, then
 * dropped by the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankEditText;

public final class SwishTemporaryAmountBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableAmountsText;

  @NonNull
  public final ICABankEditText inputEditText;

  @NonNull
  public final ICABankButton signChangesButton;

  private SwishTemporaryAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableAmountsText, @NonNull TextView currencyText,
      @NonNull ImageView iconImage, @NonNull TextView infoText,
      @NonNull ICABankEditText inputEditText, @NonNull ICABankButton signChangesButton,
      @NonNull View space, @NonNull TextInputLayout title) {
    this.rootView = rootView;
    this.availableAmountsText = availableAmountsText;
    this.inputEditText = inputEditText;
    this.signChangesButton = signChangesButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwishTemporaryAmountBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even when the view is not attached; attaching needs a non-null
    // parent, since parent is not annotated here.
    View root = inflater.inflate(R.layout.fragment_swish_temporary_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwishTemporaryAmountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The first null lookup breaks out with id still set to that view, so the exception names only
    // the first missing one.
    missingId: {
      id = R.id.availableAmounts;
      TextView availableAmountsText = ViewBindings.findChildViewById(rootView, id);
      if (availableAmountsText == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.icon;
      // The view under R.id.icon must be an ImageView; a view of another class there throws
      // ClassCastException on assignment and never reaches the missing-view error.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.info;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.input;
      ICABankEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.signChanges;
      ICABankButton signChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (signChangesButton == null) {
        break missingId;
      }

      id = R.id.space;
      // Typed as plain View, so only presence is checked.
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      // R.id.title must resolve to a TextInputLayout, because the lookup's result is cast to the
      // declared type.
      TextInputLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException.
      return new SwishTemporaryAmountBinding((ConstraintLayout) rootView, availableAmountsText,
          currencyText, iconImage, infoText, inputEditText, signChangesButton, space, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
