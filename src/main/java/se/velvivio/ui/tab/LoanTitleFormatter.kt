/*
 * Builds the loan title by choosing a loan-type label from the engagement and inserting it into
 * the product_info_loan_title format string.
 */
package se.velvivio.ui.tab

import app.common.StringProvider
import se.velvivio.R
import se.velvivio.api.domain.Engagement

object LoanTitleFormatter {
    fun formatLoanTitle(engagement: Engagement?, stringProvider: StringProvider): String {
        return buildLoanTitle(engagement, stringProvider)
    }

    private fun buildLoanTitle(engagement: Engagement?, stringProvider: StringProvider): String {
        // The checks run in order, so a home loan wins when both flags are true. A null
        // engagement, or no true flag, falls through to the generic loan label.
        val loan = when {
            engagement?.hasHomeLoan == true -> stringProvider.getString(R.string.home_loan)
            engagement?.hasUnsecuredPrivateLoan == true -> stringProvider.getString(R.string.unsecured_private_loan)
            else -> stringProvider.getString(R.string.loan)
        }
        return String.format(stringProvider.getString(R.string.product_info_loan_title), loan)
    }
}
