/*
 * Builds the failed-payment rows from the last sign-assignments response held by `BankRepository`.
 * `init` stores a base state and copies the response's errors and unsigned assignments into it.
 * `viewState` maps every state to a `ReceiptViewState` through `mapToItems`.
 */
package app.signing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.common.AccountFormatter.Companion.formatAmount
import app.service.BankRepository

class ReceiptViewModel(
    serviceFacade: BankRepository
) : ViewModel() {

    private val state = MutableLiveData<ReceiptState>()

    val viewState : LiveData<ReceiptViewState> = Transformations.map(state) {
        ReceiptViewState(
            items = mapToItems(it)
        )
    }

    init {
        // This must be set before the copy below, because `state.value?.copy` on a null value
        // would store nothing.
        state.value = ReceiptState()
        serviceFacade.getSignAssignmentsResponse()?.let {
            state.value = state.value?.copy(errors = it.signErrors, assignments = it.unsignedAssignmentList)
        }
    }

    private fun mapToItems(receiptState: ReceiptState) : List<Item> {
        return arrayListOf<Item>().apply {
            // Produces one row per sign error, so null or empty errors give an empty list. An
            // error is matched to its assignment by `registrationId`. With no match, the title and
            // amount fall back to empty strings.
            receiptState.errors?.forEach { signResult ->
                val assignment = receiptState.assignments?.assignments?.firstOrNull {
                    it.registrationId == signResult.registrationId
                }
                add(
                    Item(
                        title = assignment?.recipientName ?: "",
                        amount = assignment?.amount?.let { formatAmount(it) } ?: ""
                    )
                )
            }
        }
    }

}
