/*
 * Drives the accept-terms screen. TermsState lives in LiveData and is mapped to
 * AcceptTermsViewState, while one-off AcceptTermsEffect events flow through a PublishSubject
 * exposed as a buffered Flowable. acceptTerms runs only when the checkbox state is true: it shows
 * progress, then runs the repository's accept and policy-refresh Completables in sequence on the
 * io scheduler, and ends with hide-progress plus either navigation or an error. Name and id start
 * empty until loadCustomer fills them. Subscriptions are held in a CompositeDisposable until
 * onCleared disposes them.
 */
package app.terms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.base.AppEnvironment
import app.common.StringProvider
import app.extensions.resolveErrorMessageWithProvider
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import io.reactivex.subjects.PublishSubject
import se.velvivio.R
import subscriptions.addSubscription
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

class AcceptTermsViewModel(
    private val serviceFacade: BankRepository,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Seeded at construction so the ?.copy calls in the setters always have a state to copy.
     */
    private val termsState = MutableLiveData<TermsState>().apply {
        setValue(TermsState(termsAccepted = false, customerName = "", customerId = ""))
    }
    val viewState: LiveData<AcceptTermsViewState> = Transformations.map(termsState) { it.toViewState() }

    private val effects: PublishSubject<AcceptTermsEffect> = PublishSubject.create()
    /**
     * A PublishSubject drops events emitted while nobody is subscribed, and BUFFER queues emitted
     * events for slow subscribers.
     */
    val viewEffects: Flowable<AcceptTermsEffect> = effects.toFlowable(BackpressureStrategy.BUFFER)

    private fun onAcceptSuccess() {
        val hideProgress = AcceptTermsEffect.HideModalProgress
        effects.onNext(hideProgress)
        val goNext = AcceptTermsEffect.NavigateToNextScreen
        effects.onNext(goNext)
    }

    private fun onAcceptError(throwable: Throwable) {
        effects.onNext(AcceptTermsEffect.HideModalProgress)
        val errorMessage = throwable.resolveErrorMessageWithProvider(stringProvider)
        val showError = AcceptTermsEffect.ShowError(errorMessage)
        effects.onNext(showError)
    }

    fun setTermsAccepted(accepted: Boolean) {
        termsState.setValue(termsState.value?.copy(termsAccepted = accepted))
    }

    fun openTermsUrl() {
        val value = if (AppEnvironment.isProduction()) {
            stringProvider.getString(R.string.terms_treatment_of_personal_data)
        } else {
            stringProvider.getString(R.string.terms_treatment_of_personal_data_test)
        }
        val openUrl = AcceptTermsEffect.OpenTermsUrl(value)
        effects.onNext(openUrl)
    }

    fun acceptTerms() {
        // Unchecked or null state emits a prompt error and makes no repository call.
        if (termsState.value?.termsAccepted != true) {
            val accept = stringProvider.getString(R.string.accept_terms_prompt_message)
            effects.onNext(AcceptTermsEffect.ShowError(accept))
            return
        }
        val logging = stringProvider.getString(R.string.logging_in)
        effects.onNext(AcceptTermsEffect.ShowModalProgress(logging))
        val acceptTermsCompletable = serviceFacade.setTermsAccepted(true)
        val refreshCompletable = serviceFacade.refreshEvaluatedPolicies()
        // concatWith starts the refresh only after the accept call completes, and a failure in
        // either Completable goes to onAcceptError.
        val acceptAndRefresh = acceptTermsCompletable
            .concatWith(refreshCompletable)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ onAcceptSuccess() }, { e -> onAcceptError(e) })
        // Kept so that onCleared can dispose it if the view model is cleared mid-request.
        disposables.addSubscription(acceptAndRefresh)
    }

    fun logout() {
        // NavigateToLogin is emitted right after logout is called, without waiting on any result.
        serviceFacade.logout()
        effects.onNext(AcceptTermsEffect.NavigateToLogin)
    }

    /**
     * A null customer gives an empty name and id; otherwise the name is first and last name joined
     * by a space.
     */
    fun loadCustomer() {
        val customer = serviceFacade.getCustomer()
        termsState.setValue(
            termsState.value?.copy(
                customerName = customer?.run {
                    "$firstName $lastName"
                }.orEmpty(),
                customerId = customer?.customerId.orEmpty()
            )
        )
    }

    override fun onCleared() {
        // Disposing stops pending accept callbacks from emitting effects after the view model is
        // cleared.
        disposables.dispose()
        super.onCleared()
    }
}
