/*
 * updatePayeeOptions replaces the whole list with a disclaimer row followed by one row per payee
 * option, then emits HideLoading. Effects go through a PublishSubject, so only subscribers present
 * at that moment see them.
 */
package app.apply.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.StringProvider
import se.velvivio.R
import se.velvivio.api.domain.PayeeOptions
import se.velvivio.api.domain.responses.PayeeOptionsResponse

/**
 * Turns the payee's application options into the rows ApplyOptionsFragment shows.
 */
class MelmeVikApplyListViewModel(private val stringProvider: StringProvider) : ViewModel() {

    private val state = MutableLiveData<ApplyListState>()
    private val effects = io.reactivex.subjects.PublishSubject.create<ApplyViewEffect>()

    val viewState: LiveData<ApplyListState> = state
    val viewEffects: io.reactivex.Observable<ApplyViewEffect> = effects

    fun updatePayeeOptions(options: PayeeOptionsResponse) {
        state.value = ApplyListState(
            listOf(ApplyListItem.InformationItem(stringProvider.getString(R.string.electronic_invoice_payee_apply_disclaimer))) +
                options.payeeOptions.map(::toItem)
        )
        effects.onNext(ApplyViewEffect.HideLoading)
    }

    private fun toItem(option: PayeeOptions): ApplyListItem {
        // String flags count as true only when they equal "true" ignoring case; any other text is
        // false.
        val canRegister = option.canRegisterEPayment.equals("true", true)
        // The check icon is set exactly when registration is not possible. A payment application
        // is recognized by its type matching the PaymentApplication id.
        return ApplyListItem.RecipientItem(
            title = option.name,
            value = option.payeesBgNumber,
            icon = if (canRegister) null else R.drawable.ic_check,
            canRegisterEPayment = canRegister,
            isPaymentApplication = option.applicationType == PayeeOptions.ApplicationType.PaymentApplication.id,
            applicationLink = option.applicationLink,
            fui = option.fui,
            isSecureLink = option.secureLink.equals("true", true)
        )
    }
}
