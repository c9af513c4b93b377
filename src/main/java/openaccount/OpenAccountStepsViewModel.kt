/*
 * Runs the account-opening flow as a numeric step counter that is mapped to an OpenAccountStep and
 * announced as a navigation effect. setAccountDetails chooses the account type and builds the
 * matching pending request, updateDetails amends it, and submitAccount sends it through
 * BankRepository on the io scheduler and observes the result on the main thread. Every effect goes
 * through one subject, and success advances one more step. Subscriptions live in a
 * CompositeDisposable cleared with the ViewModel.
 */
package openaccount

import androidx.lifecycle.ViewModel
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import se.velvivio.R
import se.velvivio.api.domain.request.OpenBankAccountRequest
import se.velvivio.api.domain.request.OpenSavingsAccountRequest
import se.velvivio.api.domain.responses.OpenAccountResponse
import se.velvivio.ui.account.openaccount.OpenAccountStep
import se.velvivio.ui.account.openaccount.OpenAccountType

class OpenAccountStepsViewModel(
    private val serviceFacade: BankRepository,
    private val schedulers: SchedulerProvider
) : ViewModel() {

    private val viewEffectsSubject: io.reactivex.subjects.PublishSubject<OpenAccountViewEffects> = io.reactivex.subjects.PublishSubject.create()
    /**
     * A PublishSubject keeps nothing for late subscribers, so effects emitted before the screen
     * subscribes, such as the one from start(), are lost; BUFFER queues without limit for a slow
     * subscriber.
     */
    val viewEffects: io.reactivex.Flowable<OpenAccountViewEffects> = viewEffectsSubject.toFlowable(io.reactivex.BackpressureStrategy.BUFFER)

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Stays empty until setAccountDetails receives a non-null id.
     */
    var customerId: String = ""
        private set
    var currentStep: OpenAccountStep = OpenAccountStep.CustomerInfo
        private set

    var accountType: OpenAccountType? = null
        private set

    /**
     * Compared with each OpenAccountStep's step value; an advance adds one, and goToPreviousPage
     * subtracts one with no lower limit.
     */
    private var stepIndex = 0
    private var savingsRequest: OpenSavingsAccountRequest? = null
    private var bankRequest: OpenBankAccountRequest? = null

    // Only advances when still on the initial step
    fun start() {
        if (stepIndex == 0) {
            advanceStep()
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun goToPreviousPage() {
        // Example: from 2 this emits GoToPreviousPage for the step numbered 1; if no step has the
        // new number, AccountType is emitted.
        stepIndex--
        viewEffectsSubject.onNext(OpenAccountViewEffects.GoToPreviousPage(resolveCurrentStep()))
    }

    fun updateDetails(accountName: String?, purpose: String?, fixedTransfer: String?) {
        // Only the request matching accountType changes; copy on a null request yields null, and
        // the step advances either way.
        if (accountType == OpenAccountType.BankAccount) {
            bankRequest = bankRequest?.copy(kDKId = accountName, email = purpose, mobilePhone = fixedTransfer)
        } else if (accountType == OpenAccountType.SavingsAccount) {
            savingsRequest = savingsRequest?.copy(kDKId = accountName, email = purpose, mobilePhone = fixedTransfer)
        }
        advanceStep()
    }

    fun setAccountDetails(
        type: OpenAccountType?,
        customerId: String?,
        accountTransfer: String?,
        accountReference: String?,
        termsDescription: String?,
        paymentReference: String?,
        messageForTransfer: String?
    ) {
        // Stored first so the GoToNextPage emitted by advanceStep carries it; a null type builds
        // no request but still advances.
        accountType = type
        // A null id keeps the stored customerId, while the request below still receives the
        // argument as given.
        customerId?.let { this.customerId = customerId }
        if (accountType == OpenAccountType.BankAccount) {
            bankRequest = OpenBankAccountRequest(
                null,
                customerId,
                null,
                null,
                accountReference,
                accountTransfer,
                paymentReference,
                termsDescription
            )
        } else if (accountType == OpenAccountType.SavingsAccount) {
            savingsRequest = OpenSavingsAccountRequest(
                null,
                customerId,
                null,
                null,
                accountReference,
                accountTransfer,
                messageForTransfer,
                termsDescription,
                paymentReference
            )
        }
        advanceStep()
    }

    fun submitAccount(termsAccepted: Boolean) {
        // Declined terms send no request and emit no effect; a null accountType below likewise
        // sends nothing.
        if (!termsAccepted) return

        if (accountType == OpenAccountType.BankAccount) {
            // ShowLoading is emitted on subscribe, and HideLoading on success or error before the
            // subscribe callbacks run. Success then advances a step and failure emits ShowError;
            // onCleared disposes a request still in flight.
            disposables.add(
                serviceFacade.openBankAccount(bankRequest)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                    .doOnSubscribe(::onBankRequestStarted)
                    .doOnEvent(::onBankRequestFinished)
                    .subscribe(::onBankRequestSucceeded, ::onBankRequestFailed)
            )

        } else if (accountType == OpenAccountType.SavingsAccount) {
            disposables.add(
                serviceFacade.openSavingsAccount(savingsRequest)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                    .doOnSubscribe(::onSavingsRequestStarted)
                    .doOnEvent(::onSavingsRequestFinished)
                    .subscribe(::onSavingsRequestSucceeded, ::onSavingsRequestFailed)
            )
        }
    }

    private fun advanceStep() {
        stepIndex++
        emitNextPage()
    }

    private fun emitNextPage() {
        val step = resolveCurrentStep()
        viewEffectsSubject.onNext(OpenAccountViewEffects.GoToNextPage(step, accountType))
    }

    /**
     * Example: with stepIndex 3 it returns the entry whose step is 3 and stores it in currentStep;
     * with no match it returns AccountType and leaves currentStep unchanged.
     */
    private fun resolveCurrentStep(): OpenAccountStep {
        for (step in OpenAccountStep.values()) {
            if (step.step == stepIndex) {
                currentStep = step
                return step
            }
        }
        return OpenAccountStep.AccountType
    }

    private fun onSavingsRequestFailed(error: Throwable) {
        viewEffectsSubject.onNext(OpenAccountViewEffects.ShowError(error))
    }

    private fun onSavingsRequestSucceeded(response: OpenAccountResponse?) {
        advanceStep()
    }

    private fun onSavingsRequestStarted(disposable: io.reactivex.disposables.Disposable) {
        viewEffectsSubject.onNext(OpenAccountViewEffects.ShowLoading(R.string.saving))
    }

    private fun onSavingsRequestFinished(response: OpenAccountResponse?, error: Throwable?) {
        viewEffectsSubject.onNext(OpenAccountViewEffects.HideLoading)
    }

    private fun onBankRequestFailed(error: Throwable) {
        viewEffectsSubject.onNext(OpenAccountViewEffects.ShowError(error))
    }

    private fun onBankRequestSucceeded(response: OpenAccountResponse?) {
        advanceStep()
    }

    private fun onBankRequestStarted(disposable: io.reactivex.disposables.Disposable) {
        viewEffectsSubject.onNext(OpenAccountViewEffects.ShowLoading(R.string.saving))
    }

    private fun onBankRequestFinished(response: OpenAccountResponse?, error: Throwable?) {
        viewEffectsSubject.onNext(OpenAccountViewEffects.HideLoading)
    }
}
