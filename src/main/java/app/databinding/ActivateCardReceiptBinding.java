/*
 * Binds the R.layout.activity_activate_card_receipt view tree, whose root is a ScrollView, and
 * exposes typed handles to four of its children. Callers either use an inflate overload, which
 * inflates the layout and then calls bind, or call bind on a root they inflated themselves. bind
 * looks up nine child IDs in a fixed order and stops at the first one that is absent, so a layout
 * missing any of them fails at bind time rather than when a field is first used.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public final class ActivateCardReceiptBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView expiryDate;

  @NonNull
  public final ICABankButton showPin;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives all nine looked-up views but keeps only the root and four of them; the dividers,
   * titles and description are checked for presence in bind and then dropped.
   */
  private ActivateCardReceiptBinding(@NonNull ScrollView rootView, @NonNull View accountDivider,
      @NonNull TextView cardNumber, @NonNull TextView cardNumberTitle,
      @NonNull TextView description, @NonNull TextView expiryDate,
      @NonNull TextView expiryDateTitle, @NonNull View phoneNumberDivider,
      @NonNull ICABankButton showPin, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.expiryDate = expiryDate;
    this.showPin = showPin;
    this.toolbar = toolbar;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivateCardReceiptBinding bind(@NonNull View view) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the ID that
    // was not found; if cardNumber is absent, id equals R.id.cardNumber and none of the later
    // lookups run.
    missingId: {
      id = R.id.accountDivider;
      View accountDivider = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (accountDivider == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextView cardNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardNumberTitle;
      TextView cardNumberTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (cardNumberTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.expiryDate;
      TextView expiryDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (expiryDate == null) {
        break missingId;
      }

      id = R.id.expiryDateTitle;
      TextView expiryDateTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (expiryDateTitle == null) {
        break missingId;
      }

      id = R.id.phoneNumberDivider;
      View phoneNumberDivider = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (phoneNumberDivider == null) {
        break missingId;
      }

      id = R.id.showPin;
      ICABankButton showPin = (ICABankButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (showPin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the passed view is the layout's ScrollView root; any other root type
      // throws ClassCastException here even when every child was found.
      return new ActivateCardReceiptBinding((ScrollView) view, accountDivider, cardNumber,
          cardNumberTitle, description, expiryDate, expiryDateTitle, phoneNumberDivider, showPin,
          toolbar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivateCardReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivateCardReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards, so bind receives the layout's own
    // root and not the parent; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_activate_card_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
