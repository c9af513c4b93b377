/*
 * Holds the entered amount and available balance in one `QuickTransferState`. Every change
 * replaces that state, and `viewState` rebuilds through `buildViewState`. `onAmountChanged` is
 * invoked only from `emitAmount`. The initial balance is 0, so `setAvailableAmount` must run
 * before any positive amount counts as valid.
 */
package quicktransfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.common.StringProvider

class QuickTransferViewModel(
    private val stringProvider: StringProvider
) : ViewModel() {

    private val state = MutableLiveData<QuickTransferState>()

    val viewState: LiveData<QuickTransferViewState> = Transformations.map(state) { it.buildViewState(stringProvider) }

    init {
        state.value = QuickTransferState(null, 0.0)
    }

    var onAmountChanged: ((Double) -> Unit)? = null

    private fun isValidAmount(amount: Double) =
        isWithinLimit(amount) && isWithinBalance(amount, state.value?.availableAmount ?: 0.0)

    fun onAmountTextChanged(amountText: String) {
        if (amountText.startsWith("0")) {
            state.value = state.value?.copy(amount = null)
        }
        // Parsing trims the text, drops '+' and turns ',' into '.', so "+150,5" becomes 150.5.
        // Text that does not parse, such as "1,000.5" (which becomes "1.000.5"), clears the amount
        // to null.
        state.value = state.value?.copy(
            amount = amountText
                .trim()
                .replace("+", "")
                .replace(",", ".")
                .toDoubleOrNull()
        )
    }

    /**
     * A null amount counts as 0, so the first tap sets 500.
     */
    fun addFiveHundred() {
        state.value = state.value?.copy(amount = (state.value?.amount ?: 0.0) + 500.0)
    }

    fun addOneHundred() {
        state.value = state.value?.copy(amount = (state.value?.amount ?: 0.0) + 100.0)
    }

    fun addThreeHundred() {
        state.value = state.value?.copy(amount = (state.value?.amount ?: 0.0) + 300.0)
    }

    /**
     * Does nothing when the amount is null or fails either rule. The balance check falls back to 0
     * if no state is stored.
     */
    fun emitAmount() {
        state.value?.amount?.let { amount ->
            if (isValidAmount(amount)) {
                onAmountChanged?.invoke(amount)
            }
        }
    }

    fun setAvailableAmount(availableAmount: Double) {
        state.value = state.value?.copy(availableAmount = availableAmount)
    }
}
