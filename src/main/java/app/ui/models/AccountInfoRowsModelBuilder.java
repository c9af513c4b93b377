/*
 * Declares chained setters for a row model that shows an account's number, balance, available
 * amount, credit and outstanding amount, with click and long-click listeners. Each setter returns
 * the builder so calls can be chained; parameters marked @StringRes take string resource ids,
 * while the CharSequence ones take text that is already formatted.
 */
package app.ui.models;

import android.view.View;
import androidx.annotation.StringRes;

/**
 * Builder of SectionAccountInfoRowsModel, as Epoxy's processor writes it beside the model: the setters the model implements.
 */
public interface AccountInfoRowsModelBuilder {
    AccountInfoRowsModelBuilder setAccountInfoCardIcon(int accountInfoCardIcon);
    AccountInfoRowsModelBuilder setAccountInfoCardListener(View.OnClickListener accountInfoCardListener);
    AccountInfoRowsModelBuilder setAccountInfoCardSubtitle(@StringRes int accountInfoCardSubtitle);
    AccountInfoRowsModelBuilder setAccountInfoCardTitle(@StringRes int accountInfoCardTitle);
    AccountInfoRowsModelBuilder setAccountNumberLongClickListener(View.OnLongClickListener accountNumberLongClickListener);
    AccountInfoRowsModelBuilder setAccountNumberTitleText(@StringRes int accountNumberTitleText);
    AccountInfoRowsModelBuilder setAccountNumberValueText(CharSequence accountNumberValueText);
    AccountInfoRowsModelBuilder setAvailableTextValueView(CharSequence availableTextValueView);
    AccountInfoRowsModelBuilder setAvailableTextView(@StringRes int availableTextView);
    /**
     * The balance, credit and outstanding rows each have their own visibility flag and can be
     * switched independently; the account number row has no such flag.
     */
    AccountInfoRowsModelBuilder setBalanceRowVisible(boolean balanceRowVisible);
    AccountInfoRowsModelBuilder setBalanceTextValueView(CharSequence balanceTextValueView);
    AccountInfoRowsModelBuilder setBalanceTextView(@StringRes int balanceTextView);
    AccountInfoRowsModelBuilder setCreditRowVisible(boolean creditRowVisible);
    AccountInfoRowsModelBuilder setCreditTitleText(@StringRes int creditTitleText);
    AccountInfoRowsModelBuilder setCreditValueTextView(CharSequence creditValueTextView);
    AccountInfoRowsModelBuilder setOutstandingAmountListener(View.OnClickListener outstandingAmountListener);
    AccountInfoRowsModelBuilder setOutstandingRowVisible(boolean outstandingRowVisible);
    AccountInfoRowsModelBuilder setOutstandingTextValueView(CharSequence outstandingTextValueView);
    AccountInfoRowsModelBuilder setOutstandingTextView(@StringRes int outstandingTextView);
}
