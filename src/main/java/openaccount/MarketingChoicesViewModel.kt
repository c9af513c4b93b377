/*
 * Drives the marketing-consent step of account opening: the three opt-in setters write flags into
 * the shared ConditionsState held by stateSubject, transformViewState turns that state into the
 * Toggles the view renders, and effectsSubject carries loading, dismiss and navigation effects.
 * saveMarketingChoices reuses the bank choice fetched by loadMarketingChoices when one is present
 * and otherwise sends defaults. Both network calls subscribe on the io scheduler, deliver on main
 * and add their subscriptions to disposables.
 */
package openaccount

import app.base.BaseViewModel
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import se.velvivio.R
import se.velvivio.api.domain.MarketingChoices
import subscriptions.addSubscription

class MarketingChoicesViewModel(
    private val serviceFacade: BankRepository,
    private val schedulers: SchedulerProvider
) : BaseViewModel<ConditionsState, Toggles, ConditionsEffect>() {

    /**
     * Example: conditionsAccepted true with informationAccepted false gives conditionsActive
     * false. Marketing choices are visible only when a bank choice has been loaded and its
     * electronic marketing is off, so they stay hidden before loading finishes.
     */
    override fun transformViewState(state: ConditionsState): Toggles {
        val conditionsActive = (state.conditionsAccepted && state.informationAccepted)
        val marketingChoicesVisible = state.marketingChoices?.bank?.let {
            !it.isElectronicMarketingOk
        } ?: false
        return Toggles(conditionsActive, marketingChoicesVisible)
    }

    override fun getInitialState(): ConditionsState = ConditionsState()

    fun setPostOptIn(isActive: Boolean) {
        stateSubject.apply {
            // Mutates the current state object in place and does nothing if no state is present;
            // the self-assignment below pushes the same object through stateSubject again so the
            // change is rendered.
            value?.conditionsAccepted = isActive

            value = value
        }
    }

    fun setPhoneOptIn(isActive: Boolean) {
        stateSubject.apply {
            // Writes marketingChoicesAccepted, the flag saveMarketingChoices checks before sending
            // anything.
            value?.marketingChoicesAccepted = isActive
            value = value
        }
    }

    fun setEmailOptIn(isActive: Boolean) {
        stateSubject.apply {
            // Writes informationAccepted, which must be true together with conditionsAccepted for
            // conditionsActive.
            value?.informationAccepted = isActive
            value = value
        }
    }

    fun loadMarketingChoices() {
        // Loading is shown on subscribe, and doOnEvent dismisses it on both success and error; a
        // successful result is stored into the state and re-emitted.
        disposables.add(
            serviceFacade.marketingChoices
                .doOnSubscribe { effectsSubject.onNext(ConditionsEffect.ShowLoading(R.string.loading)) }
                .doOnEvent { _, _ -> effectsSubject.onNext(ConditionsEffect.Dismiss) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                    { marketingChoices ->
                        stateSubject.apply {
                            value?.marketingChoices = marketingChoices
                            value = value
                        }
                    },
                    {
                        // TODO handle error
                    }
                )
        )
    }

    fun saveMarketingChoices() {
        // A missing state counts as not accepted.
        val isActive = stateSubject.value?.marketingChoicesAccepted ?: false
        if (isActive) {
            val marketingChoices = stateSubject.value?.marketingChoices
            // Without loaded bank choices, default choices with only electronic marketing enabled are sent
            val marketingChoice = marketingChoices?.bank?.let {
                // Sets the flag on the loaded object itself, so the stored state changes too, and
                // the whole object, its other fields included, is sent.
                it.isElectronicMarketingOk = true
                marketingChoices
            } ?: MarketingChoices(
                MarketingChoices.Choice(false, true, false),
                null
            )
            addSubscription(
                disposables,
                serviceFacade.updateMarketingChoices(
                    marketingChoice
                ).doOnSubscribe {
                    effectsSubject.onNext(ConditionsEffect.ShowLoading(R.string.saving))
                }.doFinally {
                    // doFinally dismisses the loading effect after success, error or disposal.
                    effectsSubject.onNext(ConditionsEffect.Dismiss)
                }.subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe(
                        {
                            // Success and error both emit GoToNext(true), so the flow advances
                            // whatever the save outcome.
                            effectsSubject.onNext(ConditionsEffect.GoToNext(true))
                        },
                        {
                            effectsSubject.onNext(ConditionsEffect.GoToNext(true))
                        }
                    )
            )
        } else {
            // Without consent nothing is sent and the flow advances at once.
            effectsSubject.onNext(ConditionsEffect.GoToNext(true))
        }
    }
}
