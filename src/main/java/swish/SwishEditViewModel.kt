/*
 * Lets the user set a temporary amount on one Swish connection. load(id) fetches the connection
 * list and the edit limits in parallel, picks the connection by id and merges it with the minimum
 * and maximum into the state. onTemporaryAmountChanged stores each typed value, and
 * transformViewState turns the state into the shown amount, the limit texts and whether signing is
 * enabled. confirmTemporaryAmount sends a SwishUpdate to the BankID controller, whose event stream
 * SwishEditBankIdObserver maps onto view effects; it does nothing until load has set a connection.
 */
package swish

import app.base.BaseViewModel
import app.extensions2.getNonNullValue
import app.flow.BankIdSigningController
import app.extensions.format
import app.schedulers.SchedulerProvider
import app.service.ServiceFacade
import subscriptions.addSubscription
import se.velvivio.api.domain.SwishConnection
import se.velvivio.api.domain.SwishUpdate
import se.velvivio.api.domain.responses.SwishConnectionsResponse
import se.velvivio.api.domain.responses.SwishEditOptionsResponse
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class SwishEditViewModel(
    private val serviceFacade: ServiceFacade,
    private val schedulers: SchedulerProvider,
    private val bankIdHelper: BankIdSigningController
) : BaseViewModel<TemporaryAmountState, TemporaryAmountViewState, SwishTemporaryAmountViewEffect>() {

    /**
     * Both bounds are inclusive and are read from the current state: with lowAmount 100 and
     * highAmount 5000, the amounts 100 and 5000 are valid and 99.5 is not, while a null amount is
     * always invalid.
     */
    private fun isAmountValid(): Boolean {
        val amount = stateSubject.value?.temporaryAmount ?: return false
        return amount <= stateSubject.getNonNullValue().highAmount && stateSubject.getNonNullValue().lowAmount <= amount
    }

    private fun buildState(
        id: String,
        response: SwishConnectionsResponse,
        optionsResponse: SwishEditOptionsResponse
    ): TemporaryAmountState {
        // first throws NoSuchElementException when no connection has this id; inside the zip
        // function RxJava turns that into an error, so onLoadError runs and the screen closes.
        val connection: SwishConnection =
            response.swishConnections.first { it.id == id }

        return TemporaryAmountState(
            connection = connection,
            lowAmount = optionsResponse.minimumTemporaryAmount,
            highAmount = optionsResponse.maximumTemporaryAmount
        )
    }

    private fun onStateLoaded(state: TemporaryAmountState) {
        // Only the loaded fields are copied, so an amount typed before the responses arrive is
        // kept.
        stateSubject.value = stateSubject.value?.copy(
            connection = state.connection,
            lowAmount = state.lowAmount,
            highAmount = state.highAmount
        )
    }

    fun confirmTemporaryAmount() {
        val state = stateSubject.value ?: return
        val connection = state.connection ?: return
        // Arguments are positional and must follow SwishUpdate's constructor; toInt truncates, so
        // a typed 1500.75 is sent as 1500.
        val swishRequest = SwishUpdate(
            connection.accountId,
            connection.amountLimit?.toInt(),
            connection.sendSwish,
            connection.id,
            stateSubject.getNonNullValue().temporaryAmount?.toInt()
        )
        // The controller is handed subscribe as a callback and calls it with the stream of signing
        // events; each confirmation gets a fresh observer.
        bankIdHelper.startSwishUpdate(swishRequest, SwishEditBankIdObserver(this)::subscribe)
    }

    private inner class SwishEditBankIdObserver(private val model: SwishEditViewModel) {

        fun subscribe(flowable: Flowable<BankIdSigningController.Callback>) {
            disposables.add(
                flowable
                    .observeOn(schedulers.main())
                    .subscribe(::handleEvent, ::handleError)
            )
        }

        /**
         * Both error callbacks emit their error effect and then Close, so the message is shown
         * before the screen leaves; Success emits only SavedEffect. Any other event type throws,
         * which RxJava routes to handleError and which ends the subscription.
         */
        fun handleEvent(event: BankIdSigningController.Callback) {
            when (event) {
                is BankIdSigningController.Callback.InProgress -> {
                    model.effectsSubject.onNext(
                        SwishTemporaryAmountViewEffect.InProgressEffect(
                            event.messageResId
                        )
                    )
                }

                is BankIdSigningController.Callback.AutostartTokenReady -> {
                    // launchBankIdApp gets two callbacks: one passes the autostart token to the
                    // view, the other maps each handoff outcome to an effect.
                    model.bankIdHelper.launchBankIdApp(
                        {
                            model.effectsSubject.onNext(
                                SwishTemporaryAmountViewEffect.AutostartTokenReady(
                                    event.autostartToken
                                )
                            )
                        },
                        { result ->
                            when (result) {
                                is BankIdSigningController.HandoffEvent.WaitingForReply -> {
                                    model.effectsSubject.onNext(
                                        SwishTemporaryAmountViewEffect.InProgressEffect(result.messageResId)
                                    )
                                }

                                is BankIdSigningController.HandoffEvent.OpenAppOnOtherDevice -> {
                                    // Signing on another device ends the flow on this screen: the
                                    // message is shown, then the screen closes.
                                    model.effectsSubject.onNext(
                                        SwishTemporaryAmountViewEffect.ErrorMessage(result.messageResId)
                                    )
                                    model.effectsSubject.onNext(SwishTemporaryAmountViewEffect.Close)
                                }
                            }
                        }
                    )
                }

                is BankIdSigningController.Callback.ErrorMessage -> {
                    model.effectsSubject.onNext(SwishTemporaryAmountViewEffect.ErrorMessage(event.messageResId))
                    model.effectsSubject.onNext(SwishTemporaryAmountViewEffect.Close)
                }

                is BankIdSigningController.Callback.ErrorThrowable -> {
                    model.effectsSubject.onNext(SwishTemporaryAmountViewEffect.ErrorThrowable(event.throwable))
                    model.effectsSubject.onNext(SwishTemporaryAmountViewEffect.Close)
                }

                is BankIdSigningController.Callback.Success<*> -> {
                    model.effectsSubject.onNext(SwishTemporaryAmountViewEffect.SavedEffect)
                }

                else -> throw IllegalArgumentException()
            }
        }

        /**
         * Stream errors are wrapped as ErrorThrowable, so they also show the error and close the
         * screen.
         */
        fun handleError(err: Throwable) = handleEvent(BankIdSigningController.Callback.ErrorThrowable(err))
    }

    /**
     * A value of 0.0 is shown as null: before load finishes, both limits are still 0.0, so no
     * limit text appears. Limits are formatted with no fraction digits.
     */
    override fun transformViewState(state: TemporaryAmountState): TemporaryAmountViewState {
        return TemporaryAmountViewState(
            amount = if (state.temporaryAmount != 0.0) state.temporaryAmount else null,
            enableSignButton = isAmountValid(),
            lowAmount = if (state.lowAmount == 0.0) null else state.lowAmount.format(
                fractionDigits = 0,
                alwaysShowDecimals = false
            ),
            highAmount = if (state.highAmount != 0.0) state.highAmount.format(
                fractionDigits = 0,
                alwaysShowDecimals = false
            ) else null
        )
    }

    fun onTemporaryAmountChanged(temporaryAmount: String) {
        stateSubject.value = stateSubject.value?.copy(temporaryAmount = temporaryAmount.toDoubleOrNull())
    }

    override fun getInitialState(): TemporaryAmountState {
        return TemporaryAmountState()
    }

    fun load(id: String) {
        // zip emits once both requests succeed; if either fails, the combined Single fails and
        // onLoadError runs. The requests run on the io scheduler, and the results are handled on
        // the main one.
        addSubscription(
            disposables,
            Single.zip(
                serviceFacade.swishConnections().getCurrent(),
                serviceFacade.getSwishEditOptions(id),
                BiFunction<SwishConnectionsResponse, SwishEditOptionsResponse, TemporaryAmountState> { connectionsResponse: SwishConnectionsResponse, optionsResponse: SwishEditOptionsResponse ->
                    buildState(
                        id, connectionsResponse, optionsResponse
                    )
                }
            )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(::onStateLoaded, ::onLoadError)
        )
    }

    private fun onLoadError(err: Throwable?) {
        err?.let { effectsSubject.onNext(SwishTemporaryAmountViewEffect.ErrorThrowable(it)) }
        // Close is emitted even when err is null, so any load failure leaves the screen.
        effectsSubject.onNext(SwishTemporaryAmountViewEffect.Close)
    }

}
