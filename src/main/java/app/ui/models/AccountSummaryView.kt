/*
 * Summarizes one account on a card: a title, subtitle and icon row, an account number pair, and
 * label and value pairs for available amount, balance, credit and outstanding amount. Each setter
 * writes one bound view. The balance, credit and outstanding rows are toggled as whole containers,
 * so their texts can be set while the rows are hidden. Click handlers attach to the card, to the
 * container layout for long clicks, and to the outstanding row.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.databinding.AccountInfoRowBinding

class AccountSummaryView(context: Context) : ConstraintLayout(context) {

    private val binding = AccountInfoRowBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAccountInfoCardIcon(icon: Int) {
        binding.rowView.iconLeft = ContextCompat.getDrawable(context, icon)
    }

    fun setAccountInfoCardListener(listener: View.OnClickListener?) {
        binding.cardView.setOnClickListener(listener)
    }

    fun setAccountInfoCardSubtitle(text: CharSequence) {
        binding.rowView.textBottomLeft = text
    }

    fun setAccountInfoCardTitle(text: CharSequence) {
        binding.rowView.textTopLeft = text
    }

    /**
     * The null default lets clearAccountNumberLongClickListener reuse this method to remove the
     * long-click handler from the container layout.
     */
    fun setAccountNumberLongClickListener(listener: View.OnLongClickListener? = null) {
        binding.containerLayout.setOnLongClickListener(listener)
    }

    fun clearAccountNumberLongClickListener() {
        setAccountNumberLongClickListener()
    }

    fun setAccountNumberTitleText(text: CharSequence) {
        binding.primaryText.setText(text)
    }

    fun setAccountNumberValueText(value: CharSequence) {
        binding.secondaryText.setText(value)
    }

    fun setAvailableTextValueView(text: CharSequence) {
        binding.quaternaryText.setText(text)
    }

    fun setAvailableTextView(text: CharSequence) {
        binding.tertiaryText.setText(text)
    }

    fun setBalanceRowVisible(visible: Boolean) {
        // isVisible false maps to GONE, so a hidden row takes no space in the layout.
        binding.firstContainer.isVisible = visible
    }

    fun setBalanceTextValueView(text: CharSequence) {
        binding.sixthText.setText(text)
    }

    fun setBalanceTextView(text: CharSequence) {
        binding.fifthText.setText(text)
    }

    fun setCreditRowVisible(visible: Boolean) {
        binding.thirdContainer.isVisible = visible
    }

    fun setCreditTitleText(text: CharSequence) {
        binding.seventhText.setText(text)
    }

    fun setCreditValueTextView(value: CharSequence) {
        binding.eighthText.setText(value)
    }

    fun setOutstandingAmountListener(listener: View.OnClickListener?) {
        // The listener sits on the same container that setOutstandingRowVisible hides, so a hidden
        // row receives no clicks.
        binding.fourthContainer.setOnClickListener(listener)
    }

    fun setOutstandingRowVisible(visible: Boolean) {
        binding.fourthContainer.isVisible = visible
    }

    fun setOutstandingTextValueView(text: CharSequence) {
        binding.tenthText.setText(text)
    }

    fun setOutstandingTextView(text: CharSequence) {
        binding.ninthText.setText(text)
    }
}
