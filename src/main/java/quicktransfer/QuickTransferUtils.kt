/*
 * Derives the quick transfer screen state from the entered amount and the available balance. An
 * amount is checked against two rules: a fixed ceiling of 2000 and the available balance. A broken
 * rule yields a validation message and hides the balance message. The send button needs both rules
 * met, while the quick-add buttons check only the balance.
 */
package quicktransfer

import app.common.StringProvider
import app.common.AccountFormatter.Companion.formatAmount
import se.velvivio.R

private fun isAtMost(amount: Double, availableAmount: Double) =
    amount <= availableAmount

/**
 * A null amount counts as 0 and so passes the ceiling check.
 */
private fun isWithinMaxLimit(amount: Double?) =
    (amount ?: 0.0) <= 2000.0

fun isWithinLimit(amount: Double?) = isWithinMaxLimit(amount)

private fun QuickTransferState.validationMessage(stringProvider: StringProvider) =
    amount?.let { amnt ->
        when {
            // The ceiling is checked first. For example, 2500 against a balance of 1000 shows the
            // maximum-amount message, not the balance message.
            !isWithinMaxLimit(amnt) ->
                stringProvider.getString(R.string.view_quick_transfer_max_amount)
            !isAtMost(amnt, availableAmount) ->
                String.format(
                    stringProvider.getString(R.string.view_quick_transfer_available_amount),
                    formatAmount(availableAmount)
                )
            else -> null
        }
    }

// Hidden only while an entered amount breaks a limit; the validation message is shown then
private fun QuickTransferState.availableAmountMessage(stringProvider: StringProvider) =
    amount.let { amnt ->
        when (amnt != null && (!isWithinMaxLimit(amnt) || !isAtMost(amnt, availableAmount))) {
            true -> null
            false -> String.format(
                stringProvider.getString(R.string.view_quick_transfer_available_amount),
                formatAmount(availableAmount)
            )
        }
    }

/**
 * The amount text is truncated to a whole number, so 150.75 shows as "150", and it is empty when
 * the amount is null. With an amount of 700 and a balance of 1000, +100 and +300 stay enabled (800
 * and 1000 are at most 1000) while +500 is disabled (1200).
 */
fun QuickTransferState.buildViewState(stringProvider: StringProvider): QuickTransferViewState =
    amount.let { amnt ->
        QuickTransferViewState(
            availableAmountText = amnt?.toInt()?.toString() ?: "",
            availableAmountMessage = availableAmountMessage(stringProvider),
            validationMessage = validationMessage(stringProvider),
            plusOneHundredEnabled = (amnt ?: 0.0) + 100 <= availableAmount,
            plusThreeHundredEnabled = (amnt ?: 0.0) + 300 <= availableAmount,
            plusFiveHundredEnabled = (amnt ?: 0.0) + 500 <= availableAmount,
            sendButtonEnabled = amnt != null && isWithinMaxLimit(amnt) && isAtMost(
                amnt,
                availableAmount
            ),
            plusOneHundredText = String.format(
                stringProvider.getString(R.string.view_quick_transfer_button_amount),
                100
            ),
            plusThreeHundredText = String.format(
                stringProvider.getString(R.string.view_quick_transfer_button_amount),
                300
            ),
            plusFiveHundredText = String.format(
                stringProvider.getString(R.string.view_quick_transfer_button_amount),
                500
            )
        )
    }

fun isWithinBalance(amount: Double, availableAmount: Double) =
    isAtMost(amount, availableAmount)
