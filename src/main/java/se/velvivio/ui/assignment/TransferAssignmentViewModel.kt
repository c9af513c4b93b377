/*
 * Form state for a transfer. The from account, recipient, date and invoice flag are exposed
 * read-only and change only through their setters. load fetches accounts, recipients and, for an
 * event id, the matching stored transfer, then fills the form on the main thread. save builds one
 * transfer from the current values and either validates it as a change or saves it as new.
 */
package se.velvivio.ui.assignment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseRequestViewModel
import app.common.AccountFormatter
import app.common.ErrorNotifier
import app.service.BankRepository
import org.joda.time.LocalDate
import se.velvivio.api.domain.AccountNumber
import se.velvivio.api.domain.Accounts
import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.Recipient

/**
 * Backs the transfer form (activity_transfer_assignment, bound by TransferAssignmentBinding):
 * from account, to account, amount, date, memo, recipient memo and standing order.
 * transferFlag marks the payment of a store-card invoice.
 */
class TransferAssignmentViewModel(private val serviceFacade: BankRepository, errorNotifier: ErrorNotifier?) :
    BaseRequestViewModel(errorNotifier) {

    val amount = MutableLiveData<String>()
    val memoLive = MutableLiveData<String>()
    val referenceLive = MutableLiveData<String>()
    val standingOrderLive = MutableLiveData(false)
    val assignable = MediatorLiveData<Boolean>()
    val transferFlag: LiveData<Boolean> = MutableLiveData(false)
    val dateLive: LiveData<LocalDate> = MutableLiveData(LocalDate.now())
    val recipientLive: LiveData<Recipient> = MutableLiveData()
    val recipientNameLive = MediatorLiveData<String>()
    val accountNumberLive: LiveData<AccountNumber> = MutableLiveData()
    val formValid = MediatorLiveData<Boolean>()
    var isAcceptMode = false
    /**
     * Set by load; until then the activity's account pickers do nothing.
     */
    var accounts: Accounts? = null
        private set
    /** The stored transfer being changed, when the form was opened with an event id. */
    var assignment: Assignment? = null
        private set

    init {
        // Follows the recipient; a null recipient gives a null name.
        recipientNameLive.addSource(recipientLive) { recipientNameLive.value = it?.name }
        // Recomputed on any change of amount, recipient or from account. Amount "100" with a
        // recipient but no from account gives false; all three set gives true.
        listOf(amount, recipientLive, accountNumberLive).forEach { source ->
            formValid.addSource(source) {
                formValid.value = !amount.value.isNullOrBlank() && recipientLive.value != null && accountNumberLive.value != null
            }
        }
    }

    /**
     * Loads the accounts, then fills the form from a stored transfer (eventId) or from the given
     * ids; toAccount may be an account id, an account number or a recipient id.
     */
    fun load(fromAccountId: String?, toAccount: String?, eventId: String?) {
        // The steps run one after another: recipients are requested only after the accounts
        // arrive, and events only when eventId is set. A missing stored transfer yields null, so
        // the passed ids are used.
        serviceFacade.accountStore.accountsOnce()
            .flatMap { response -> serviceFacade.recipientStore.recipientsOnce().map { response to it } }
            .flatMap { pair ->
                if (eventId == null) io.reactivex.Single.just(pair to null)
                else serviceFacade.eventsWithFallbackCache.getCurrent().map { pair to it.assignments.firstOrNull { a -> a.eventId == eventId } }
            }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ (pair, stored) ->
                accounts = pair.first.accounts
                assignment = stored
                val all = pair.first.accounts.allAccounts
                // A stored transfer's from account overrides the passed id.
                setFromAccount(all.firstOrNull { it.id == (stored?.fromAccountId ?: fromAccountId) })
                val to = stored?.recipientId ?: toAccount
                // The to value is matched against own accounts by id or account number first, then
                // against recipient ids. With no match the recipient becomes null.
                val own = all.firstOrNull { it.id == to || it.accountNumber == to }
                setToAccount(own?.let { Recipient.createInternalAccountRecipient(it.id, it.name, it.accountNumber) }
                    ?: pair.second.firstOrNull { it.id == to })
                if (stored != null) {
                    amount.value = AccountFormatter.formatAmount(stored.amount)
                    memoLive.value = stored.memo
                    referenceLive.value = stored.reference
                    // A null flag counts as no standing order.
                    standingOrderLive.value = stored.isStandingTransaction == true
                    // Only the first ten characters, the yyyy-MM-dd part, are parsed, so any time
                    // part is dropped.
                    stored.dueDate?.let { setDate(LocalDate.parse(it.take(10))) }
                }
            }, { fail(it) })
            .also { disposables.add(it) }
    }

    fun setFromAccount(account: AccountNumber?) {
        (accountNumberLive as MutableLiveData<AccountNumber>).value = account
    }

    fun setToAccount(recipient: Recipient?) {
        (recipientLive as MutableLiveData<Recipient>).value = recipient
    }

    fun setDate(date: LocalDate) {
        (dateLive as MutableLiveData<LocalDate>).value = date
    }

    fun setStoreCardInvoice(isInvoice: Boolean) {
        (transferFlag as MutableLiveData<Boolean>).value = isInvoice
    }

    /**
     * A new transfer is saved and carried out by the server; a stored one is validated here and
     * then signed (success tag "EVENT").
     */
    fun save() {
        val stored = assignment
        // An amount that cannot be parsed is sent as 0.0, and the date goes out as yyyy-MM-dd.
        val transfer = Assignment.createTransfer(stored?.registrationId, accountNumberLive.value?.id, recipientLive.value?.id,
            AccountFormatter.parseAmount(amount.value) ?: 0.0, dateLive.value?.toString("yyyy-MM-dd"),
            memoLive.value, referenceLive.value, standingOrderLive.value == true, recipientLive.value?.accountNumber)
        transfer.eventId = stored?.eventId
        // For a change, assignment now holds the edited transfer, so the sign step uses the new
        // values. A new transfer leaves it unchanged.
        assignment = if (stored?.eventId != null) transfer else stored
        val request = if (stored?.eventId != null) serviceFacade.validatePendingAssignment(transfer).ignoreElement() else serviceFacade.saveAssignment(transfer, false).ignoreElement()
        // Progress is reset on both outcomes before success or failure is reported. The success
        // tag tells the activity whether to sign.
        request.doOnSubscribe { showProgress() }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ resetProgress(); showSuccess(if (stored?.eventId != null) "EVENT" else "TRANSFER") },
                { resetProgress(); fail(it) })
            .also { disposables.add(it) }
    }
}
