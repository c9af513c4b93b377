/*
 * The payment details from initialize and the option picked in submitAndAdvance are kept here, so
 * later steps can act without the activity passing them again. Network calls run on the io
 * scheduler and are wrapped in ShowLoading and HideLoading under one TAG. Every state goes through
 * a BehaviorSubject, so a subscriber that attaches late first receives the latest state.
 */
package app.apply.ui

import androidx.lifecycle.ViewModel
import app.common.StringProvider
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import se.velvivio.R
import se.velvivio.api.domain.RecipientType
import se.velvivio.api.domain.request.MelmeVikSubmitApplicationRequest

/**
 * Steps of MelmeVikApplyActivity: the payee's options, then the info page, then either the
 * submitted payment application or the payee's own application page.
 */
class MelmeVikApplyViewModel(
    private val serviceFacade: BankRepository,
    private val schedulers: SchedulerProvider,
    private val stringProvider: StringProvider
) : ViewModel() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val effects = io.reactivex.subjects.BehaviorSubject.create<ApplyPageState>()
    val viewEffects: io.reactivex.Observable<ApplyPageState> = effects

    private var accountNumber: String? = null
    private var payDate: String? = null
    private var payAmount: Double? = null
    private var ocr: String? = null
    private var chosen: ApplyPageState.ShowApplyPage? = null
    private var isPayment = false

    fun initialize(constructor: RecipientType?, accountNumber: String?, payDate: String?, payAmount: Double?, ocr: String?) {
        this.accountNumber = accountNumber
        this.payDate = payDate
        this.payAmount = payAmount
        this.ocr = ocr
        effects.onNext(ApplyPageState.ShowLoading(stringProvider.getString(R.string.loading), TAG))
        // PaymentPg selects "PG"; every other type, null included, selects "BG".
        disposables.add(
            serviceFacade.getMelmeVikPayeeOptions(if (constructor == RecipientType.PaymentPg) "PG" else "BG", accountNumber)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({
                    effects.onNext(ApplyPageState.HideLoading(TAG))
                    effects.onNext(ApplyPageState.ShowApplyList(it))
                }, {
                    effects.onNext(ApplyPageState.HideLoading(TAG))
                    effects.onNext(ApplyPageState.ShowError(it))
                })
        )
    }

    fun submitAndAdvance(isPayment: Boolean, linkToApply: String, fui: String, isSecureLink: Boolean) {
        this.isPayment = isPayment
        chosen = ApplyPageState.ShowApplyPage(linkToApply, fui, isSecureLink)
        effects.onNext(ApplyPageState.ShowInfoPage(isPayment))
    }

    fun stepForward() {
        // A non-payment choice just replays the chosen apply page, and emits nothing if stepBack
        // has cleared it.
        if (!isPayment) {
            chosen?.let { effects.onNext(it) }
            return
        }
        effects.onNext(ApplyPageState.ShowLoading(stringProvider.getString(R.string.loading), TAG))
        // Details not given to initialize are sent as empty strings and an amount of 0.0.
        val request = MelmeVikSubmitApplicationRequest(accountNumber.orEmpty(), payDate.orEmpty(), payAmount ?: 0.0, ocr.orEmpty())
        disposables.add(
            serviceFacade.submitMelmeVikApplication(request)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({
                    effects.onNext(ApplyPageState.HideLoading(TAG))
                    // A statusCode of 0 finishes with a confirmation; any other code shows the
                    // server's statusMessage.
                    effects.onNext(if (it.statusCode == 0) ApplyPageState.FinishWithConfirmation(TAG) else ApplyPageState.ShowErrorMessage(it.statusMessage))
                }, {
                    effects.onNext(ApplyPageState.HideLoading(TAG))
                    effects.onNext(ApplyPageState.ShowError(it))
                })
        )
    }

    /** Back from the info page forgets the chosen option. */
    fun stepBack() {
        // isPayment is kept, so only the non-payment path of stepForward changes until
        // submitAndAdvance runs again.
        chosen = null
    }

    override fun onCleared() {
        // Cancels any pending options or submit request when the ViewModel is cleared.
        disposables.clear()
    }

    private companion object {
        const val TAG = "melmeVikApply"
    }
}
