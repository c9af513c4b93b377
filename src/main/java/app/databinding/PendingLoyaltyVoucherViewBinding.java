/*
 * Binds the R.layout.pending_loyalty_voucher_view layout by inflating it directly into a parent
 * and then looking its views up inside that parent, so no root view is stored and there is no
 * getRoot. bind searches seven IDs in order and either returns a binding with all seven as public
 * fields or throws a NullPointerException naming the first ID not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public final class PendingLoyaltyVoucherViewBinding {
  @NonNull
  public final ConstraintLayout amountContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final ICABankTextView amountCurrency;

  @NonNull
  public final ICABankTextView amountText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ICABankTextView subTitle;

  @NonNull
  public final ICABankTextView title;

  /**
   * rootView is part of the signature but is not assigned to any field.
   */
  private PendingLoyaltyVoucherViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout amountContainer, @NonNull View divider,
      @NonNull ICABankTextView amountCurrency, @NonNull ICABankTextView amountText,
      @NonNull ImageView icon, @NonNull ICABankTextView subTitle, @NonNull ICABankTextView title) {
    this.amountContainer = amountContainer;
    this.divider = divider;
    this.amountCurrency = amountCurrency;
    this.amountText = amountText;
    this.icon = icon;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static PendingLoyaltyVoucherViewBinding bind(@NonNull View view) {
    int id;
    // id always holds the ID currently being searched, so after a break it names the failing view;
    // with amountText missing, id is R.id.pending_loyalty_voucher_view_amount_text and the icon,
    // sub-title and title lookups are skipped.
    missingId: {
      id = R.id.amount_container;
      ConstraintLayout amountContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.pending_loyalty_voucher_view_amount_currency_text;
      ICABankTextView amountCurrency = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (amountCurrency == null) {
        break missingId;
      }

      id = R.id.pending_loyalty_voucher_view_amount_text;
      ICABankTextView amountText = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.pending_loyalty_voucher_view_icon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.pending_loyalty_voucher_view_sub_title;
      ICABankTextView subTitle = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.pending_loyalty_voucher_view_title;
      ICABankTextView title = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      return new PendingLoyaltyVoucherViewBinding(view, amountContainer, divider, amountCurrency,
          amountText, icon, subTitle, title);
    }
    // The exception message is built from the resource name of id, not from its number.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PendingLoyaltyVoucherViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at run time, since both inflating into parent and binding
    // against it need a real parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent; bind then runs on parent itself, so its lookups
    // cover everything parent already held as well.
    inflater.inflate(R.layout.pending_loyalty_voucher_view, parent);
    return bind(parent);
  }
}
