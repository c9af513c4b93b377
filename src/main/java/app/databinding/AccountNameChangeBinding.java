/*
 * Connects the account-name-change layout, whose root is a ScrollView, to typed references for the
 * account name label, the editable name field and the save button. inflate builds the view tree
 * and hands its root to bind. bind looks up the three children in a fixed order, so a caller gets
 * either a binding with every field set or a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.view.ICAEditableLabelTextView;
import se.velvivio.ui.view.ICALabelTextView;

public final class AccountNameChangeBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ICALabelTextView accountName;

  @NonNull
  public final ICAEditableLabelTextView editAccountName;

  @NonNull
  public final ICABankButton saveButton;

  private AccountNameChangeBinding(@NonNull ScrollView rootView,
      @NonNull ICALabelTextView accountName,
      @NonNull ICAEditableLabelTextView editAccountName, @NonNull ICABankButton saveButton) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.editAccountName = editAccountName;
    this.saveButton = saveButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountNameChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the addView below is the only place the root is
    // attached. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_account_name_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountNameChangeBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing id is reported.
    int id;
    // If any lookup fails, the labeled block jumps past the constructor to the error path below.
    // At that point id still holds the id that was searched last.
    missingId: {
      id = R.id.accountName;
      ICALabelTextView accountName = ViewBindings.findChildViewById(rootView, R.id.accountName);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.editAccountName;
      ICAEditableLabelTextView editAccountName = ViewBindings.findChildViewById(rootView, R.id.editAccountName);
      if (editAccountName == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ICABankButton saveButton = ViewBindings.findChildViewById(rootView, R.id.saveButton);
      if (saveButton == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new AccountNameChangeBinding((ScrollView) rootView, accountName, editAccountName,
          saveButton);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
