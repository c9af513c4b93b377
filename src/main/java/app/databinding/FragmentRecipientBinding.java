/*
 * Gives typed access to the views of the fragment_recipient layout, whose root is a ScrollView.
 * The layout holds two editable label fields, two selectable label fields, a ConstraintLayout
 * named focusableParent and two buttons. inflate creates the tree and passes its root to bind.
 * bind checks the seven ids in a fixed order and builds the binding only when all of them are
 * present. Each view it finds is stored in a public field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.view.ICAEditableLabelTextView;
import se.velvivio.ui.view.ICASelectableLabelTextView;

public final class FragmentRecipientBinding {
  /**
   * The view handed to bind, returned by getRoot; bind has already checked that it is a
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ICAEditableLabelTextView accountNumber;

  @NonNull
  public final ICASelectableLabelTextView bankInput;

  @NonNull
  public final ICASelectableLabelTextView budgetGroup;

  @NonNull
  public final ConstraintLayout focusableParent;

  @NonNull
  public final ICABankButton navigateButton;

  @NonNull
  public final ICAEditableLabelTextView recipientName;

  @NonNull
  public final ICABankButton saveButton;

  /**
   * Called only from bind, with views that have each been checked for null.
   */
  private FragmentRecipientBinding(@NonNull ScrollView rootView,
      @NonNull ICAEditableLabelTextView accountNumber,
      @NonNull ICASelectableLabelTextView bankInput,
      @NonNull ICASelectableLabelTextView budgetGroup,
      @NonNull ConstraintLayout focusableParent, @NonNull ICABankButton navigateButton,
      @NonNull ICAEditableLabelTextView recipientName, @NonNull ICABankButton saveButton) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.bankInput = bankInput;
    this.budgetGroup = budgetGroup;
    this.focusableParent = focusableParent;
    this.navigateButton = navigateButton;
    this.recipientName = recipientName;
    this.saveButton = saveButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand when asked, so the result is the ScrollView itself
    // rather than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipientBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves the name of the failing view available
    // below.
    int id;
    // The first missing id breaks out of the block. Example: with account_number present and
    // bank_input absent, id is R.id.bank_input, and the five later lookups are skipped.
    missingId: {
      id = R.id.account_number;
      ICAEditableLabelTextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.bank_input;
      ICASelectableLabelTextView bankInput = ViewBindings.findChildViewById(rootView, id);
      if (bankInput == null) {
        break missingId;
      }

      id = R.id.budget_group;
      ICASelectableLabelTextView budgetGroup = ViewBindings.findChildViewById(rootView, id);
      if (budgetGroup == null) {
        break missingId;
      }

      id = R.id.focusableParent;
      ConstraintLayout focusableParent = ViewBindings.findChildViewById(rootView, id);
      if (focusableParent == null) {
        break missingId;
      }

      id = R.id.navigateButton;
      ICABankButton navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.recipient_name;
      ICAEditableLabelTextView recipientName = ViewBindings.findChildViewById(rootView, id);
      if (recipientName == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ICABankButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // rootView is cast to ScrollView; any other root type throws ClassCastException at this
      // point.
      return new FragmentRecipientBinding((ScrollView) rootView, accountNumber, bankInput,
          budgetGroup, focusableParent, navigateButton, recipientName, saveButton);
    }
    // Builds the error text from the resource name of the id that failed; getResourceName throws
    // if that id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
