/*
 * Holds typed references to the open account receipt layout, whose root is a ScrollView. The
 * one-argument inflate builds a detached view; the three-argument form can also add it to a
 * parent. Both end in bind, which resolves nine child ids in a fixed order. bind then either
 * builds the holder or throws naming the first id missing, so a layout that lacks any of them
 * fails at bind time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;

public final class OpenAccountReceiptBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ICABankTextView accountName;

  @NonNull
  public final ICABankButton done;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Toolbar toolbar;

  private OpenAccountReceiptBinding(@NonNull ScrollView rootView,
      @NonNull ICABankTextView accountName, @NonNull ImageView circleCheckMark,
      @NonNull View dividerView, @NonNull ICABankButton done, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout printContainer, @NonNull ConstraintLayout receiptContainer,
      @NonNull View space, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.done = done;
    this.iconImage = iconImage;
    this.toolbar = toolbar;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenAccountReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no group to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenAccountReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. addView does the attaching, so bind receives the
    // inflated view rather than the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_open_account_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenAccountReceiptBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so breaking out reports that step's id. If only
    // toolbar is absent, the eight earlier lookups succeed and the message names toolbar.
    missingId: {
      id = R.id.accountName;
      ICABankTextView accountName = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.circle_check_mark;
      ImageView circleCheckMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (circleCheckMark == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.done;
      ICABankButton done = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // The iconImage field is bound from the iconImageView id.
      id = R.id.iconImageView;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.printContainer;
      ConstraintLayout printContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (printContainer == null) {
        break missingId;
      }

      id = R.id.receiptContainer;
      ConstraintLayout receiptContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (receiptContainer == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new OpenAccountReceiptBinding((ScrollView) rootView, accountName, circleCheckMark,
          dividerView, done, iconImage, printContainer, receiptContainer, space, toolbar);
    }
    // getResourceName converts the int id into its package:id/name form for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
