/*
 * Shows the user's Swish connections as groups of info rows and turns taps on them into view
 * effects. The init block subscribes to a connection stream and an account stream. Each emission
 * replaces only its own field of SwishConnectionsState, and transformViewState rebuilds
 * SwishGroups from whatever both fields hold, so the two can arrive in either order. handleAction
 * maps row and button taps to navigation or dialog effects. selectConnection resets a connection's
 * temporary amount to 0 through the BankID controller, and SwishListBankIdObserver maps the
 * signing events onto loading and error effects.
 */
package swish

import app.base.BaseViewModel
import app.flow.BankIdSigningController
import app.service.AccessPolicyCache
import app.common.StringProvider
import app.extensions.format
import app.schedulers.SchedulerProvider
import app.service.ServiceFacade
import subscriptions.addSubscription
import se.velvivio.api.domain.Policy
import se.velvivio.api.domain.SwishConnection
import se.velvivio.api.domain.SwishUpdate
import se.velvivio.api.domain.responses.AccountsResponse
import se.velvivio.api.domain.responses.SwishConnectionsResponse
import se.velvivio.ui.swish.SwishAction
import se.velvivio.ui.util.UiHelper
import se.velvivio.R
import io.reactivex.Flowable

class SwishListViewModel(
    serviceFacade: ServiceFacade,
    private val schedulers: SchedulerProvider,
    private val bankIdHelper: BankIdSigningController,
    private val accessPolicies: AccessPolicyCache,
    private val stringProvider: StringProvider
) : BaseViewModel<SwishConnectionsState, SwishGroups, SwishListViewEffect>() {

    /**
     * transformViewState compares the number of groups with this value to set isSwishEnabled.
     */
    private val itemCount = 3

    init {
        // A stream error is terminal in RxJava, so after onConnectionsError or onAccountsError
        // that stream no longer updates the state.
        addSubscription(
            disposables,
            serviceFacade.swishConnections().toFlowable()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(::onConnectionsLoaded, ::onConnectionsError)
        )

        addSubscription(
            disposables,
            serviceFacade.accountsService()
                .toFlowable()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(::onAccountsLoaded, ::onAccountsError)
        )
    }

    /**
     * A null connection, for example from an unknown id in selectConnection, starts nothing.
     * Otherwise the connection's own fields are sent again with 0 as the temporary amount, and
     * amountLimit is truncated by toInt.
     */
    private fun resetTemporaryAmount(connection: SwishConnection?) {
        connection?.let {
            val swishUpdate = SwishUpdate(
                it.accountId,
                it.amountLimit?.toInt(),
                it.sendSwish,
                it.id,
                0
            )

            // Each reset gets a fresh observer; the controller calls its subscribe with the stream
            // of signing events.
            bankIdHelper.startSwishUpdate(swishUpdate, SwishListBankIdObserver(this)::subscribe)
        }
    }

    /**
     * Its subscriptions go into the view model's disposables, so they are cleared along with it.
     */
    private inner class SwishListBankIdObserver(private val model: SwishListViewModel) {

        fun subscribe(flowable: Flowable<BankIdSigningController.Callback>) {
            disposables.add(
                flowable
                    .observeOn(schedulers.main())
                    .subscribe(::handleEvent, ::handleError)
            )
        }

        /**
         * Progress events show loading with their message. Error events show their message or
         * throwable and then hide loading, and Success only hides loading.
         */
        fun handleEvent(event: BankIdSigningController.Callback) {
            // An unlisted event type throws. RxJava passes that to handleError and cancels the
            // subscription, so later events for this signing are not handled.
            when (event) {
                is BankIdSigningController.Callback.InProgress -> {
                    model.effectsSubject.onNext(SwishListViewEffect.ShowLoading(event.messageResId))
                }

                is BankIdSigningController.Callback.AutostartTokenReady -> {
                    // launchBankIdApp gets two callbacks: one passes the autostart token to the
                    // view as StartCytaTor, the other maps each handoff outcome to an effect.
                    model.bankIdHelper.launchBankIdApp(
                        {
                            model.effectsSubject.onNext(
                                SwishListViewEffect.StartCytaTor(
                                    event.autostartToken
                                )
                            )
                        },
                        { result ->
                            when (result) {
                                is BankIdSigningController.HandoffEvent.WaitingForReply -> {
                                    model.effectsSubject.onNext(SwishListViewEffect.ShowLoading(result.messageResId))
                                }

                                is BankIdSigningController.HandoffEvent.OpenAppOnOtherDevice -> {
                                    // With signing on another device this screen stops waiting:
                                    // the error is shown and loading is hidden.
                                    model.effectsSubject.onNext(SwishListViewEffect.ShowError(result.messageResId))
                                    model.effectsSubject.onNext(SwishListViewEffect.HideLoading)
                                }
                            }
                        }
                    )
                }

                is BankIdSigningController.Callback.ErrorMessage -> {
                    model.effectsSubject.onNext(SwishListViewEffect.ShowError(event.messageResId))
                    model.effectsSubject.onNext(SwishListViewEffect.HideLoading)
                }

                is BankIdSigningController.Callback.ErrorThrowable -> {
                    model.effectsSubject.onNext(SwishListViewEffect.HandleError(event.throwable))
                    model.effectsSubject.onNext(SwishListViewEffect.HideLoading)
                }

                is BankIdSigningController.Callback.Success<*> -> {
                    model.effectsSubject.onNext(SwishListViewEffect.HideLoading)
                }

                else -> throw IllegalArgumentException()
            }
        }

        /**
         * Stream errors are shown and end the loading, as an ErrorThrowable event does.
         */
        fun handleError(err: Throwable) = handleEvent(BankIdSigningController.Callback.ErrorThrowable(err))
    }

    /**
     * connectionId is passed through as given; the Activation and TemporaryAmountAboveLimit
     * effects do not use it.
     */
    fun handleAction(type: SwishAction, connectionId: String) {
        when (type) {
            SwishAction.Activation -> {
                effectsSubject.onNext(SwishListViewEffect.OpenSwishActivation)
            }

            SwishAction.Settings -> {
                effectsSubject.onNext(SwishListViewEffect.OpenSwishSettings(connectionId))
            }

            SwishAction.RemoveTemporaryAmount -> {
                effectsSubject.onNext(SwishListViewEffect.ConfirmRemoveConnection(connectionId))
            }

            SwishAction.TemporaryAmountAboveLimit -> {
                effectsSubject.onNext(SwishListViewEffect.ShowAboveLimitInfo)
            }

            SwishAction.TemporaryAmountBelowLimit -> {
                effectsSubject.onNext(SwishListViewEffect.OpenTemporaryAmount(connectionId))
            }

            SwishAction.SetTemporaryAmount -> {
                // Each item holds the pair that handleAction takes, its action and this
                // connectionId; the cancel item has a null clickType, so it maps to no action.
                val items: List<SwishTemporaryAmountItem> = listOf(
                    SwishTemporaryAmountItem(
                        title = stringProvider.getString(R.string.swish_temporary_amount_below_limit),
                        connectionId = connectionId,
                        clickType = SwishAction.TemporaryAmountBelowLimit
                    ),
                    SwishTemporaryAmountItem(
                        title = stringProvider.getString(R.string.swish_temporary_amount_above_limit),
                        connectionId = connectionId,
                        clickType = SwishAction.TemporaryAmountAboveLimit
                    ),
                    SwishTemporaryAmountItem(
                        title = stringProvider.getString(R.string.cancel),
                        connectionId = connectionId,
                        clickType = null
                    )
                )
                effectsSubject.onNext(SwishListViewEffect.ShowTemporaryAmountLimitDialog(items))
            }
        }
    }

    fun selectConnection(connectionId: String) {
        // The connection is looked up in the loaded state; an unknown id or a missing list gives
        // null, and no reset starts.
        resetTemporaryAmount(stateSubject.value?.swishConnections?.firstOrNull { it.id == connectionId })
    }

    override fun transformViewState(state: SwishConnectionsState): SwishGroups {
        val connections: List<SwishConnection?>? = state.swishConnections
        // With no connections, the view gets one placeholder group that offers activation, with
        // isSwishEnabled false. The initial empty list shows this placeholder until connections
        // load.
        if (connections == null || connections.isEmpty()) {
            return SwishGroups(
                isSwishEnabled = false,
                groups = listOf(
                    SwishGroup(
                        connectionId = "1",
                        icon = R.drawable.ic_information,
                        buttonTitle = R.string.swish_list_create_connection,
                        clickType = SwishAction.Activation,
                        description = R.string.swish_list_no_connections,
                        phoneNumber = null,
                        sendMoney = null,
                        info = null
                    )
                )
            )
        } else {
            val groups: MutableList<SwishGroup> = ArrayList()
            // Each connection becomes one group with a settings arrow. Its rows come in this
            // order: one-time amount, account, amount left and bigger-amount button, each added
            // only when its condition below holds.
            for (connection in state.swishConnections) {
                val id: String = connection.id ?: ""
                val drawable: Int = R.drawable.ic_arrow_right
                val action: SwishAction = SwishAction.Settings
                val phone: String? = UiHelper.formatPhoneNumber(connection.mobilePhone)
                // A null sendSwish counts as false, so such a connection is shown as receiving and
                // gets none of the sending rows.
                val text: Int = if (connection.sendSwish == true) {
                    R.string.activate_swish_intent_send
                } else {
                    R.string.activate_swish_intent_receive
                }
                val infos = ArrayList<SwishInfo>()
                // Only a nonzero temporary amount on a sending connection gets this row, and its
                // remove button shows only with the EDIT_SWISH policy.
                if (connection.temporaryAmount != null && connection.temporaryAmount != 0.0 && connection.sendSwish == true) {
                    infos.add(
                        SwishInfo(
                            title = R.string.swish_list_one_time_amount,
                            value = connection.temporaryAmount?.format(),
                            icon = R.drawable.ic_time,
                            buttonTitle = R.string.swish_list_remove,
                            clickType = SwishAction.RemoveTemporaryAmount,
                            buttonVisible = accessPolicies.hasPolicy(Policy.EDIT_SWISH)
                        )
                    )
                }
                // Until accounts have loaded, no account row is built. If no account matches
                // accountId, the row has a null value; a match named Salary with number 1234 gives
                // "Salary, 1234".
                if (state.accounts != null) {
                    val account =
                        state.accounts.firstOrNull { it.id == connection.accountId }
                    infos.add(
                        SwishInfo(
                            title = R.string.swish_list_account,
                            value = if (account == null) null else account.name + ", " + account.accountNumber,
                            icon = null,
                            buttonTitle = null,
                            clickType = null,
                            buttonVisible = false
                        )
                    )
                }
                if (connection.sendSwish == true) {
                    infos.add(
                        SwishInfo(
                            title = R.string.swish_list_left,
                            value = connection.amountLeftToUse?.format(),
                            icon = null,
                            buttonTitle = null,
                            clickType = null,
                            buttonVisible = false,
                            infoText = stringProvider.getString(
                                R.string.swish_amount_max_period
                            )
                        )
                    )
                    // The test is an exact 0.0, so a null temporaryAmount shows neither this
                    // button nor the one-time row, and a nonzero amount shows the remove button
                    // instead.
                    if (accessPolicies.hasPolicy(Policy.EDIT_SWISH) && connection.temporaryAmount == 0.0) {
                        infos.add(
                            SwishInfo(
                                title = null,
                                value = null,
                                icon = null,
                                buttonTitle = R.string.swish_list_bigger_amount,
                                clickType = SwishAction.SetTemporaryAmount,
                                buttonVisible = true
                            )
                        )
                    }
                }
                groups.add(
                    SwishGroup(id, drawable, null, action, null, phone, text, infos)
                )
            }
            // isSwishEnabled is true only when the group count equals itemCount: with itemCount 3,
            // three connections give true, and two or four give false.
            return SwishGroups(groups.size == itemCount, groups)
        }
    }

    private fun onConnectionsLoaded(response: SwishConnectionsResponse) {
        // Only the connection list is replaced; accounts already loaded are kept.
        stateSubject.value = stateSubject.value?.copy(swishConnections = response.swishConnections)
    }

    private fun onConnectionsError(err: Throwable) {
        effectsSubject.onNext(SwishListViewEffect.HandleError(err))
    }

    private fun onAccountsLoaded(response: AccountsResponse) {
        // Only the accounts are replaced, with allAccounts from the response, so a connection
        // update and an account update never overwrite each other.
        stateSubject.value = stateSubject.value?.copy(accounts = response.accounts.allAccounts)
    }

    private fun onAccountsError(err: Throwable) {
        effectsSubject.onNext(SwishListViewEffect.HandleError(err))
    }

    override fun getInitialState(): SwishConnectionsState {
        // accounts starts as null, so no account rows are built before the accounts arrive.
        return SwishConnectionsState(swishConnections = emptyList(), accounts = null)
    }

}
