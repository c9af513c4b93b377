/*
 * Binds the fund holding details screen: a ScrollView holding value text views, three link rows,
 * and buy and sell buttons. inflate creates the tree and hands it to bind, which looks up ten
 * children by ID in a fixed order and stops at the first absent one, throwing a
 * NullPointerException with that ID's resource name. The holder is built only when every lookup
 * succeeds. All fields are final, so a new layout view needs a new field, constructor parameter
 * and lookup step together.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;

public final class FundHoldingDetailsBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ICABankButton buyFundsButton;

  @NonNull
  public final ICABankTextView investedAmount;

  @NonNull
  public final ICABankTextView marketValue;

  /**
   * Filled from the view whose ID ends in fund_brochure_pdf_link, which differs from the ID behind
   * the PDF link field below.
   */
  @NonNull
  public final RelativeLayout morningstarFundBrochureLink;

  @NonNull
  public final RelativeLayout morningstarFundPdfLink;

  @NonNull
  public final RelativeLayout morningstarLink;

  @NonNull
  public final ICABankTextView netAssetValue;

  @NonNull
  public final ICABankTextView returnValue;

  @NonNull
  public final ICABankButton sellFundsButton;

  @NonNull
  public final ICABankTextView shares;

  private FundHoldingDetailsBinding(@NonNull ScrollView rootView,
      @NonNull ICABankButton buyFundsButton, @NonNull ICABankTextView investedAmount,
      @NonNull ICABankTextView marketValue,
      @NonNull RelativeLayout morningstarFundBrochureLink,
      @NonNull RelativeLayout morningstarFundPdfLink, @NonNull RelativeLayout morningstarLink,
      @NonNull ICABankTextView netAssetValue, @NonNull ICABankTextView returnValue,
      @NonNull ICABankButton sellFundsButton, @NonNull ICABankTextView shares) {
    this.rootView = rootView;
    this.buyFundsButton = buyFundsButton;
    this.investedAmount = investedAmount;
    this.marketValue = marketValue;
    this.morningstarFundBrochureLink = morningstarFundBrochureLink;
    this.morningstarFundPdfLink = morningstarFundPdfLink;
    this.morningstarLink = morningstarLink;
    this.netAssetValue = netAssetValue;
    this.returnValue = returnValue;
    this.sellFundsButton = sellFundsButton;
    this.shares = shares;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FundHoldingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ScrollView itself; with true it would return the
    // parent, and the cast in bind would fail.
    View root = inflater.inflate(R.layout.fragment_fund_holding_details, parent, false);
    if (attachToParent) {
      // Adding the view after inflation attaches it just as inflating into the parent would, while
      // bind still receives the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundHoldingDetailsBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. For example, if buy_funds_button and
    // invested_amount are found but market_value is not, the break leaves id at R.id.market_value
    // and the message names that view.
    int id;
    // Breaking out of this labeled block skips the constructor and reaches the throw.
    missingId: {
      id = R.id.buy_funds_button;
      ICABankButton buyFundsButton = (ICABankButton) ViewBindings.findChildViewById(rootView, R.id.buy_funds_button);
      if (buyFundsButton == null) {
        break missingId;
      }

      id = R.id.invested_amount;
      ICABankTextView investedAmount = (ICABankTextView) ViewBindings.findChildViewById(rootView, R.id.invested_amount);
      if (investedAmount == null) {
        break missingId;
      }

      id = R.id.market_value;
      ICABankTextView marketValue = (ICABankTextView) ViewBindings.findChildViewById(rootView, R.id.market_value);
      if (marketValue == null) {
        break missingId;
      }

      id = R.id.morningstar_fund_brochure_pdf_link;
      RelativeLayout morningstarFundBrochureLink = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.morningstar_fund_brochure_pdf_link);
      if (morningstarFundBrochureLink == null) {
        break missingId;
      }

      id = R.id.morningstar_fund_pdf_link;
      RelativeLayout morningstarFundPdfLink = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.morningstar_fund_pdf_link);
      if (morningstarFundPdfLink == null) {
        break missingId;
      }

      id = R.id.morningstar_link;
      RelativeLayout morningstarLink = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.morningstar_link);
      if (morningstarLink == null) {
        break missingId;
      }

      id = R.id.net_asset_value;
      ICABankTextView netAssetValue = (ICABankTextView) ViewBindings.findChildViewById(rootView, R.id.net_asset_value);
      if (netAssetValue == null) {
        break missingId;
      }

      id = R.id.return_value;
      ICABankTextView returnValue = (ICABankTextView) ViewBindings.findChildViewById(rootView, R.id.return_value);
      if (returnValue == null) {
        break missingId;
      }

      id = R.id.sell_funds_button;
      ICABankButton sellFundsButton = (ICABankButton) ViewBindings.findChildViewById(rootView, R.id.sell_funds_button);
      if (sellFundsButton == null) {
        break missingId;
      }

      id = R.id.shares;
      ICABankTextView shares = (ICABankTextView) ViewBindings.findChildViewById(rootView, R.id.shares);
      if (shares == null) {
        break missingId;
      }

      // The root must be a ScrollView; another root type fails the cast.
      return new FundHoldingDetailsBinding((ScrollView) rootView, buyFundsButton, investedAmount,
          marketValue, morningstarFundBrochureLink, morningstarFundPdfLink, morningstarLink,
          netAssetValue, returnValue, sellFundsButton, shares);
    }
    // getResourceName yields the ID's full resource name, which is appended to the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
