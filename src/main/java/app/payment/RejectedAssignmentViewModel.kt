/*
 * Turns one rejected assignment, picked by event id from the cached events response, into an
 * ordered list of screen rows and a stream of one-shot effects. loadAssignment fills the private
 * State, and every State change is mapped through toViewState and buildItems into viewState. User
 * actions arrive through onAction and become effects such as a dialog, a copy request or eGiro
 * navigation, or a request that marks the event viewed. The load and remove requests are kept in
 * one CompositeDisposable, which onCleared disposes.
 */
package app.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.common.CurrencyFormat
import app.common.StringProvider
import app.extensions.formatSwedishNumber
import app.payment.DonationPaymentEffect.Close
import app.payment.DonationPaymentEffect.CopyAssignment
import app.payment.DonationPaymentEffect.GoToEgiro
import app.payment.DonationPaymentEffect.HandleError
import app.payment.DonationPaymentEffect.ShowDialog
import app.payment.DonationPaymentEffect.ShowLoading
import app.payment.RejectedAssignmentItem.Button
import app.payment.RejectedAssignmentItem.ClickableItem
import app.payment.RejectedAssignmentItem.EmptyItem
import app.payment.RejectedAssignmentItem.Header
import app.payment.RejectedAssignmentItem.Information
import app.payment.RejectedAssignmentItem.Item
import app.payment.RejectedAssignmentItem.SecondaryButton
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import se.velvivio.R
import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.AssignmentType
import se.velvivio.api.domain.ReferenceType
import se.velvivio.api.domain.responses.EventsResponse
import se.velvivio.ui.assignment.AssignmentAction
import subscriptions.addSubscription

class RejectedAssignmentViewModel(private val serviceFacade: BankRepository,
                                  private val schedulers: SchedulerProvider,
                                  private val stringProvider: StringProvider) : ViewModel() {
    /**
     * Holds the load and remove subscriptions so that onCleared can cancel them together.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val state = MutableLiveData<State>()
    /**
     * A PublishSubject delivers only to current subscribers, so effects emitted before the view
     * subscribes are lost.
     */
    private val effects = io.reactivex.subjects.PublishSubject.create<DonationPaymentEffect>()
    val viewState: LiveData<RejectedAssignmentViewState>
    /**
     * LATEST keeps only the newest effect when the subscriber falls behind, so effects emitted in
     * quick succession can be dropped.
     */
    val viewEffects: io.reactivex.Flowable<DonationPaymentEffect>

    init {
        // Each new State value rebuilds the full item list from scratch.
        viewState = Transformations.map(state, ::toViewState)
        viewEffects = effects.toFlowable(io.reactivex.BackpressureStrategy.LATEST)

        // Starting with an empty State makes the first view state a single EmptyItem, and it keeps
        // state.value non-null for the ?. calls below.
        state.value = State()
    }

    /**
     * The checks run in order. An Egiro assignment gets the eGiro title even if it is standing,
     * and a standing transfer gets the standing title rather than the transfer one.
     */
    private fun rejectedTitle(assignment: Assignment): String {
        return when {
            assignment.type == AssignmentType.Egiro ->
                stringProvider.getString(R.string.rejected_assignment_egiro_rejected)
            assignment.isStandingTransaction ->
                stringProvider.getString(R.string.rejected_assignment_standing_transaction_rejected)
            assignment.type == AssignmentType.Transfer ->
                stringProvider.getString(R.string.rejected_assignment_transfer_rejected)
            assignment.type == AssignmentType.InternationalPayment ->
                stringProvider.getString(R.string.rejected_assignment_international_rejected)
            assignment.type == AssignmentType.Autogiro ->
                stringProvider.getString(R.string.rejected_assignment_autogiro_rejected)
            else ->
                stringProvider.getString(R.string.rejected_assignment_payment_rejected)
        }
    }

    /**
     * Uses the same order of checks as rejectedTitle, so the reason header always falls into the
     * same case as the title.
     */
    private fun reasonText(assignment: Assignment): String {
        return when {
            assignment.type == AssignmentType.Egiro ->
                stringProvider.getString(R.string.rejected_assignment_reason_egiro)
            assignment.isStandingTransaction ->
                stringProvider.getString(R.string.rejected_assignment_reason_standing_transaction)
            assignment.type == AssignmentType.Transfer ->
                stringProvider.getString(R.string.rejected_assignment_reason_transfer)
            assignment.type == AssignmentType.InternationalPayment ->
                stringProvider.getString(R.string.rejected_assignment_reason_international_payment)
            assignment.type == AssignmentType.Autogiro ->
                stringProvider.getString(R.string.rejected_assignment_reason_autogiro)
            else ->
                stringProvider.getString(R.string.rejected_assignment_reason)
        }
    }

    /**
     * Any reference type other than Message is labelled as OCR.
     */
    private fun referenceLabel(assignment: Assignment): String {
        return if (assignment.referenceType == ReferenceType.Message) stringProvider.getString(R.string.message)
        else stringProvider.getString(R.string.ocr)
    }

    /**
     * Passes the current assignment's eventId, which is null when none is loaded. Loading is shown
     * on subscribe, then Dismiss is emitted on success, or Close and HandleError on failure.
     */
    private fun confirmRemove() {
        disposables.addSubscription(
            serviceFacade.markEventViewed(state.value?.rejectedEvent?.eventId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .doOnSubscribe { showLoading(it) }
                .subscribe(
                    { onRemoveComplete() },
                    { onRemoveError(it) })
        )
    }

    private fun showLoading(disposable: io.reactivex.disposables.Disposable) {
        effects.onNext(ShowLoading(stringProvider.getString(R.string.loading)))
    }

    private fun onRemoveComplete() {
        effects.onNext(DonationPaymentEffect.Dismiss)
    }

    private fun onRemoveError(throwable: Throwable) {
        // The two effects are emitted in this order: Close first, then HandleError with the cause.
        effects.onNext(Close)
        effects.onNext(HandleError(throwable))
    }

    private fun selectAssignment(eventId: String, response: EventsResponse) {
        // Replaces the whole State with the matching assignment, or with no assignment when none
        // in the response has this eventId.
        state.value = state.value?.withAssignment(response.assignments.firstOrNull { it.eventId == eventId })
    }

    private fun onLoadError(throwable: Throwable) {
        effects.onNext(HandleError(throwable))
    }

    private fun buildItems(rejectedState: State): List<RejectedAssignmentItem> {
        // Without an assignment, the list holds just EmptyItem.
        rejectedState.rejectedEvent ?: return listOf(EmptyItem)

        val items = ArrayList<RejectedAssignmentItem>()

        // rejectedEvent is a val, so after the early return above it is smart-cast to non-null
        // here.
        val assignment = rejectedState.rejectedEvent
        // These six rows are shared by every type. Counting the rows added below, an Autogiro list
        // has 8 rows, an international list 10, an Egiro list 11, and Payment or any other type
        // 10.
        items.add(Header(R.drawable.ic_important, rejectedTitle(assignment)))
        items.add(Item(reasonText(assignment), assignment.rejectedReason))
        items.add(Item(stringProvider.getString(R.string.from), assignment.fromAccountName))
        items.add(Item(stringProvider.getString(R.string.to), assignment.recipientName))
        // International payments show amountInGivenCurrency with their currencyCode. Every other
        // type shows amount in Swedish number format.
        items.add(Item(stringProvider.getString(R.string.amount),
            if (assignment.type == AssignmentType.InternationalPayment) CurrencyFormat.formatNumberWithUnit(assignment.amountInGivenCurrency.toString(), assignment.currencyCode)
            else assignment.amount.formatSwedishNumber()))
        items.add(Item(stringProvider.getString(R.string.date), assignment.drawDate))

        // Autogiro and international payments end with their own actions; the rest get handle and delete
        when (assignment.type) {
            AssignmentType.Autogiro -> {
                items.add(Information(stringProvider.getString(R.string.rejected_assignment_autogiro_header),
                    String.format(stringProvider.getString(R.string.rejected_assignment_autogiro_info), assignment.recipientName)))
                items.add(Button(stringProvider.getString(R.string.delete), AssignmentAction.REMOVE))
                // Returns early so the shared handle and delete buttons at the end are not added.
                return items
            }
            AssignmentType.InternationalPayment -> {
                items.add(Item(stringProvider.getString(R.string.message_on_account_statement), assignment.memo))
                items.add(Item(stringProvider.getString(R.string.message_on_recipient_account), assignment.reference))
                items.add(Information(stringProvider.getString(R.string.rejected_assignment_handle_international),
                    stringProvider.getString(R.string.rejected_assignment_international_description)))
                items.add(Button(stringProvider.getString(R.string.rejected_assignment_delete_from_app), AssignmentAction.REMOVE))
                return items
            }
            AssignmentType.Egiro -> {
                items.add(Item(stringProvider.getString(R.string.message_on_account_statement), assignment.memo))
                // For Egiro and Payment, referenceLabel names the reference as message or OCR.
                // Other types use a fixed recipient-account label.
                items.add(Item(referenceLabel(assignment), assignment.reference))
                items.add(ClickableItem(R.drawable.ic_efaktura, stringProvider.getString(R.string.rejected_assignment_show_egiro), AssignmentAction.EGIRO))
            }
            AssignmentType.Payment -> {
                items.add(Item(stringProvider.getString(R.string.message_on_account_statement), assignment.memo))
                items.add(Item(referenceLabel(assignment), assignment.reference))
            }
            else -> {
                items.add(Item(stringProvider.getString(R.string.message_on_account_statement), assignment.memo))
                items.add(Item(stringProvider.getString(R.string.message_on_recipient_account), assignment.reference))
            }
        }
        // Only the Egiro, Payment and else branches reach this point.
        items.add(Button(stringProvider.getString(R.string.rejected_assignment_handle), AssignmentAction.HANDLE))
        items.add(SecondaryButton(stringProvider.getString(R.string.delete), AssignmentAction.REMOVE))
        return items
    }

    private fun toViewState(rejectedState: State): RejectedAssignmentViewState {
        return RejectedAssignmentViewState(buildItems(rejectedState))
    }

    /**
     * REMOVE only asks for confirmation. The event is marked viewed only when CONFIRMED_REMOVE
     * arrives.
     */
    fun onAction(action: AssignmentAction) {
        when (action) {
            AssignmentAction.REMOVE -> effects.onNext(
                ShowDialog(String.format(stringProvider.getString(R.string.rejected_assignment_delete_message), state.value?.rejectedEvent?.recipientName))
            )
            AssignmentAction.HANDLE -> {
                // Falls back to a default Assignment when none is loaded. The flag is true only
                // for Transfer assignments.
                effects.onNext(CopyAssignment(state.value?.rejectedEvent ?: Assignment(), state.value?.rejectedEvent?.type == AssignmentType.Transfer))
            }
            // Sends an empty id when the assignment has no melmeVikId.
            AssignmentAction.EGIRO -> effects.onNext(GoToEgiro(state.value?.rejectedEvent?.melmeVikId ?: ""))
            AssignmentAction.CONFIRMED_REMOVE -> confirmRemove()
        }
    }

    /**
     * firstOrError takes the first cached response, and the error path runs if the source
     * completes without one. Results are observed on the main scheduler, where the LiveData value
     * may be set.
     */
    fun loadAssignment(eventId: String) {
        disposables.addSubscription(
            serviceFacade.eventsCache.load().firstOrError()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({ response ->
                    selectAssignment(eventId, response)
                }, { error -> onLoadError(error) })
        )
    }

    /**
     * Disposing first stops pending load or remove callbacks from touching state or effects after
     * the view model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}

/**
 * Holds only the selected assignment. Null means nothing is loaded yet or no assignment matched
 * the event id.
 */
private data class State(val rejectedEvent: Assignment? = null) {

    /**
     * Ignores the current state and builds a fresh one, so a null argument clears the assignment.
     */
    fun withAssignment(assignment: Assignment?) =
        State(assignment)
}
