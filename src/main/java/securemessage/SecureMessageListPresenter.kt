/*
 * Turns the cached secure messages into a view state with two named groups and hands it to the
 * callback. start shows Idle first, then loads and maps on the io scheduler, and delivers either
 * the state or the error on the ui scheduler.
 */
package securemessage

import app.common.StringProvider
import app.schedulers.SchedulerProvider
import app.securemessage.MessageListState
import app.securemessage.MessagesCallback
import app.securemessage.MessagesState
import app.securemessage.SecureMessageItem
import app.service.AccessPolicyCache
import app.service.BankRepository
import io.reactivex.disposables.CompositeDisposable
import se.velvivio.R
import se.velvivio.api.domain.Policy
import se.velvivio.api.domain.SecureMessage
import se.velvivio.api.domain.responses.SecureMessageResponse
import subscriptions.addSubscription

/**
 * Loads the secure messages into a received and a sent group. A click on a message asks the
 * callback to open it by its id.
 */
class SecureMessageListPresenter(
    private val serviceFacade: BankRepository,
    private val schedulers: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val callback: MessagesCallback,
    private val accessPolicies: AccessPolicyCache
) {
    private val disposables = CompositeDisposable()

    fun start() {
        callback.showState(MessagesState.Idle)
        disposables addSubscription serviceFacade.getSecureMessagesCache().load()
            .map { toState(it) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ callback.showState(it) }, { callback.showError(it) })
    }

    /**
     * clear disposes the running load but leaves the container usable, so start can run again
     * after stop.
     */
    fun stop() = disposables.clear()

    /**
     * linkedMapOf keeps insertion order, so the received group always comes before the sent group.
     * The flag passed with the groups tells whether the SECURE_MESSAGING_READ_AND_WRITE policy is
     * held when the reply is mapped.
     */
    private fun toState(response: SecureMessageResponse) = MessagesState.Loaded(
        linkedMapOf(
            stringProvider.getString(R.string.secure_messages_received) to toListState(response.incomingMessages),
            stringProvider.getString(R.string.secure_messages_sent) to toListState(response.outgoingMessages)
        ),
        accessPolicies.hasPolicy(Policy.SECURE_MESSAGING_READ_AND_WRITE)
    )

    /**
     * A null or empty list gives the empty-view text instead of a list, so neither group is ever
     * shown as an empty list.
     */
    private fun toListState(messages: List<SecureMessage>?): MessageListState =
        if (messages.isNullOrEmpty()) MessageListState.EmptyView(stringProvider.getString(R.string.secure_messages_empty))
        else MessageListState.MessageList(messages.map {
            SecureMessageItem(it.id, it.createdDate, it.subject, R.drawable.ic_message) { callback.showCount(it.id) }
        })
}
