/*
 * Binds the R.layout.fragment_swish_activation_receipt layout, a ScrollView root with ten required
 * children, and exposes the account and phone number text views, the done button and the toolbar.
 * Callers either go through inflate, which inflates unattached, adds the root to parent only when
 * asked and calls bind, or call bind on a root they inflated themselves. bind checks the ten IDs
 * in a fixed order and throws naming the first one absent, so a layout that lacks any of them
 * fails at bind time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public final class SwishActivationReceiptBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final ICABankButton done;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Six of the eleven arguments (accountTitle, checkMark, description, phoneNumberDivider,
   * phoneNumberTitle and printContainer) are only checked for presence in bind and are not kept.
   */
  private SwishActivationReceiptBinding(@NonNull ScrollView rootView, @NonNull TextView account,
      @NonNull TextView accountTitle, @NonNull ImageView checkMark, @NonNull TextView description,
      @NonNull ICABankButton done, @NonNull TextView phoneNumber,
      @NonNull View phoneNumberDivider, @NonNull TextView phoneNumberTitle,
      @NonNull LinearLayout printContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.account = account;
    this.done = done;
    this.phoneNumber = phoneNumber;
    this.toolbar = toolbar;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SwishActivationReceiptBinding bind(@NonNull View view) {
    int id;
    // Each break leaves id at the ID that was just searched for, for example R.id.check_mark when
    // the check mark is missing, and the code after the block turns that ID into the message.
    missingId: {
      id = R.id.account;
      TextView account = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.accountTitle;
      TextView accountTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.check_mark;
      ImageView checkMark = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.done;
      ICABankButton done = (ICABankButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phoneNumberDivider;
      View phoneNumberDivider = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (phoneNumberDivider == null) {
        break missingId;
      }

      id = R.id.phoneNumberTitle;
      TextView phoneNumberTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (phoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.printContainer;
      LinearLayout printContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (printContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting view to ScrollView assumes bind was handed the layout's root; a different root
      // type throws ClassCastException even after all ten lookups succeed.
      return new SwishActivationReceiptBinding((ScrollView) view, account, accountTitle, checkMark,
          description, done, phoneNumber, phoneNumberDivider, phoneNumberTitle, printContainer,
          toolbar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SwishActivationReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root afterwards keeps bind working on the ScrollView rather
    // than on parent; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_swish_activation_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
