/*
 * Inflates special_loyalty_voucher_view straight into a caller's parent and exposes its nine views
 * as fields. The constructor receives the parent rather than the inflated layout, so each lookup
 * starts from the parent's whole tree. For that reason the binding has no root field.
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

/**
 * Binds special_loyalty_voucher_view inflated straight into a parent.
 */
public final class SpecialLoyaltyVoucherViewBinding {
  @NonNull public final ConstraintLayout amountContainer;
  @NonNull public final View divider;
  @NonNull public final ICABankTextView amountCurrency;
  @NonNull public final ICABankTextView amountText;
  @NonNull public final ICABankTextView footerText;
  @NonNull public final ImageView icon;
  @NonNull public final ICABankTextView subTitle;
  @NonNull public final ICABankTextView title;
  @NonNull public final View voucherBackground;

  private SpecialLoyaltyVoucherViewBinding(@NonNull View view) {
    // Each lookup returns the first view with that id in the parent tree. The fields therefore
    // point at the views just inflated only if the parent holds no other views with the same ids.
    amountContainer = view.findViewById(R.id.amount_container);
    divider = view.findViewById(R.id.divider);
    amountCurrency = view.findViewById(R.id.special_loyalty_voucher_view_amount_currency_text);
    amountText = view.findViewById(R.id.special_loyalty_voucher_view_amount_text);
    footerText = view.findViewById(R.id.special_loyalty_voucher_view_footer_text);
    icon = view.findViewById(R.id.special_loyalty_voucher_view_icon);
    subTitle = view.findViewById(R.id.special_loyalty_voucher_view_sub_title);
    title = view.findViewById(R.id.special_loyalty_voucher_view_title);
    voucherBackground = view.findViewById(R.id.special_loyalty_voucher_view_background);
  }

  @NonNull
  public static SpecialLoyaltyVoucherViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a non-null parent, this two-argument inflate attaches the layout to it and returns the
    // parent. The return value is therefore dropped, and the parent is used instead.
    inflater.inflate(R.layout.special_loyalty_voucher_view, parent);
    return new SpecialLoyaltyVoucherViewBinding(parent);
  }
}
