/*
 * Backs a payment form: it holds the form fields as LiveData, works out enable flags and validator
 * results from them, finds a recipient for a given account number or id, and sends the filled-in
 * assignment as either an event or a payment. Subscriptions made in init keep the cached account
 * and fund depot lists fresh, and post the default from-account. prefillRecipient and
 * updateFromAccount read those caches synchronously, so they only find own accounts once the
 * streams have emitted. Setters use postValue, so a `.value` read right after a setter still
 * returns the old value until the main thread runs the post.
 */
package se.velvivio.ui.assignment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.InvoiceMethod
import app.analytics.InvoiceMethodEvent
import app.base.BaseRequestViewModel
import app.common.AccountFormatter
import app.common.AccountLookup
import app.common.ErrorNotifier
import app.navigation.AnalyticsTracker
import app.prefs.AppSettings
import app.schedulers.SchedulerProvider
import app.service.Option
import app.service.ServiceFacade
import app.service.getOrNull
import subscriptions.addSubscription
import app.validation.FieldValidator
import error.ReasonError
import error.ResponseStatusError
import io.reactivex.Single
import org.joda.time.LocalDate
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.AccountNumber
import se.velvivio.api.domain.AccountValidFor
import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.AssignmentType
import se.velvivio.api.domain.FundDepotList
import se.velvivio.api.domain.Recipient
import se.velvivio.api.domain.RecipientType
import se.velvivio.api.domain.ReferenceType
import se.velvivio.api.domain.responses.AccountsResponse
import se.velvivio.api.domain.responses.EventsResponse
import se.velvivio.ui.parseDoubleOrNaN

class AssignmentViewModel(private val serviceFacade: ServiceFacade,
                          private val personalSettings: AppSettings,
                          errorNotifier: ErrorNotifier?,
                          private val schedulers: SchedulerProvider,
                          private val analyticsHandler: AnalyticsTracker) :
    BaseRequestViewModel(errorNotifier) {

    /**
     * Written only by applyAssignment; holds the last applied assignment, which may be null.
     */
    var assignment: Assignment? = null
        private set
    /**
     * Together with accountsResponse, this is a snapshot filled by the init subscriptions. It is
     * null until the first emission, and an error keeps the previous value because the error
     * handlers are empty.
     */
    private var fundDepots: FundDepotList? = null
    private var accountsResponse: AccountsResponse? = null
    /**
     * Lets isAmountValid accept amounts above 50000. Set through setLargeAmountApproved; reset()
     * leaves it unchanged.
     */
    private var largeAmountApproved = false
    /**
     * When false, isDueDateValid rejects due dates later than one year from today.
     */
    var futureDueDateAllowed = false
    /**
     * Only used to choose Scan or Manually for the analytics event after a successful
     * submitPayment.
     */
    var scanned = false
    /**
     * Set by loadAssignment and passed to Assignment.createEvent; cleared by reset().
     */
    private var eventId: String? = null
    /**
     * Set by loadAssignmentByRegistrationId and passed to Assignment.createPayment; cleared by
     * reset().
     */
    private var registrationId: String? = null

    val amount = MutableLiveData<String>()
    val memo = MutableLiveData<String?>()
    val reference = MutableLiveData<String>()
    /**
     * The read-only LiveData fields are MutableLiveData underneath; this class writes them by
     * casting in its setters.
     */
    val dueDate: LiveData<LocalDate> = MutableLiveData()
    val referenceType: LiveData<ReferenceType> = MutableLiveData()
    /**
     * Recomputed from isValid() whenever any of the six sources wired in observeFormChanges
     * changes.
     */
    val submitEnabled = MediatorLiveData<Boolean>()
    val recipient: LiveData<Recipient?> = MutableLiveData()
    val accountNumber: LiveData<AccountNumber?> = MutableLiveData()
    /**
     * Holds the result of whichever field's validator ran last, so it can describe the amount or
     * memo, not only the reference.
     */
    val referenceFormat: LiveData<FieldValidator.ValidationError?> = MutableLiveData()
    /**
     * Posted by isAmountValid or isDueDateValid when a check fails; nothing clears it.
     */
    val validationError: LiveData<ValidationError> = MutableLiveData()
    /**
     * True only while amount and reference are non-blank and a recipient is set.
     */
    val proceedEnabled = MediatorLiveData<Boolean>()
    val loading: LiveData<Boolean> = MutableLiveData()
    /**
     * Starts true and reset() sets it to true again; nothing else in this class changes it.
     */
    var initialized = true

    enum class ValidationError {
        DUE_DATE_FUTURE, AMOUNT_LARGE
    }

    init {
        (loading as MutableLiveData<Boolean>).value = true

        // Posted, so referenceType.value is still null until the main thread delivers it.
        setReferenceType(ReferenceType.Ocr)
        loadDefaultAccount()

        serviceFacade.getCustomer()?.customerId

        // The same check is attached to three sources, so changing amount, reference or recipient
        // re-evaluates proceedEnabled.
        proceedEnabled.addSource(amount, { _ -> proceedEnabled.setValue(hasRequiredFields()) })
        proceedEnabled.addSource(reference, { _ -> proceedEnabled.setValue(hasRequiredFields()) })
        proceedEnabled.addSource(recipient, { _ -> proceedEnabled.setValue(hasRequiredFields()) })

        observeFormChanges()

        // Keeps fundDepots and accountsResponse current for the synchronous lookups in
        // prefillRecipient and updateFromAccount.
        serviceFacade.fundDepotStore
            .fundDepots().observeOn(schedulers.ui())
            .subscribe({ fundDepots = it }, { })
            .also(disposables::add)
        serviceFacade.accountStore
            .accountsStream().observeOn(schedulers.ui())
            .subscribe({ accountsResponse = it }, { })
            .also(disposables::add)
    }

    /**
     * Resolves the recipient in this order: an own account or depot matched by recipientId, then a
     * saved recipient, then an own account matched by number, and finally a newly created PG/BG
     * recipient.
     */
    private fun prefillRecipient(assignment: Assignment) {
        val recipientId = assignment.recipientId
        val recipientAccountNumber = assignment.recipientAccountNumber
        val recipientType = assignment.recipientType
        val recipientName = assignment.recipientName

        // Own accounts and fund depots are resolved locally; otherwise the recipient is looked up or created
        val accountStore = serviceFacade.accountStore
        // Passes the cached lists as they are at this moment, which are null until the init
        // streams have emitted.
        val accountNumberValue = accountStore.findAccountOrDepot(accountsResponse?.accounts, fundDepots, recipientId)
        if (accountNumberValue != null) {
            setRecipient(Recipient.createInternalAccountRecipient(recipientId, accountNumberValue.name, accountNumberValue.accountNumber))
        } else {
            serviceFacade.recipientStore.recipientsOnce()
                .observeOn(schedulers.ui())
                .subscribe({ recipientList ->
                    val recipient = recipientList.firstOrNull {
                        // Type is compared by enum name. A null recipientType never matches here,
                        // because the comparison becomes name == null, so the search falls through
                        // to the id match.
                        it.accountNumber == recipientAccountNumber && it.type.name == recipientType?.name
                    } ?: recipientList.firstOrNull {
                        // Fallback: a saved recipient with the same id, whatever its number or
                        // type.
                        it.id == recipientId
                    }

                    if (recipient != null) {
                        setRecipient(recipient)
                    } else {
                        // Own accounts are only tried when no saved recipient has this number at
                        // all. For example, a number matched by a saved recipient of another type
                        // skips this block and goes to creation.
                        if (AccountLookup.findRecipientByNumber(recipientAccountNumber, recipientList) == null) {
                            // Despite the name, this holds a Recipient built from the matching own
                            // account, or null.
                            val accountNumber = accountsResponse?.accounts?.allAccounts?.let { accountList ->
                                AccountLookup.findAccountByNumber(recipientAccountNumber, accountList)?.let { account ->
                                    Recipient.createInternalAccountRecipient(recipientAccountNumber, account.name, account.accountNumber)
                                }
                            }

                            if (accountNumber != null) {
                                setRecipient(accountNumber)
                                // Leaves only the subscribe lambda, so no recipient is created.
                                return@subscribe
                            }
                        }
                        // Also reached when a saved recipient has the number but neither its type
                        // nor its id matched, which creates another recipient with that number.
                        createRecipientObservable(recipientAccountNumber, recipientType, recipientName)
                            .observeOn(schedulers.ui())
                            .subscribe({ setRecipient(it.getOrNull()) }, { fail(it) })
                            .let { disposables.addSubscription(it) }
                    }
                }, { fail(it) })
                .let { disposables.addSubscription(it) }
        }
    }

    /**
     * Only the exact string "bg" maps to PaymentBg; any other value, including an empty string,
     * gives PaymentPg.
     */
    fun selectPaymentRecipient(accountNumber: String, type: String, name: String = "", notifyProgress: Boolean = true) {
        loadRecipientForAccount(
            accountNumber,
            if (type == "bg") RecipientType.PaymentBg else RecipientType.PaymentPg,
            name,
            notifyProgress
        )
    }

    /**
     * Three steps, each run only if the one before gave Option.None: a saved recipient matching
     * number and type, then an own account with that number, then creating a new recipient. For
     * example, an unknown number with type PaymentBg ends in createRecipientObservable and posts
     * whatever the re-read list returns.
     */
    fun loadRecipientForAccount(accountNumber: String, type: RecipientType?, name: String = "", notifyProgress: Boolean = true) {
        findRecipientByAccountNumber(accountNumber, type)
            .flatMap {
                if (it is Option.None) {
                    findAccountRecipient(accountNumber)
                } else {
                    Single.just(it)
                }
            }
            .flatMap {
                if (it is Option.None) {
                    createRecipientObservable(accountNumber, type, name)
                } else {
                    Single.just(it)
                }
            }
            .doOnSubscribe { if (notifyProgress) showProgress() }
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    setRecipient(it.getOrNull())
                    if (notifyProgress) resetProgress()
                },
                {
                    if (notifyProgress) resetProgress()
                    fail(it)
                }
            )
            .let { disposables.addSubscription(it) }
    }

    /**
     * Subscribes to a stream, so each new recipient list re-resolves the id and posts the
     * recipient again.
     */
    fun loadRecipientById(recipientId: String) {
        serviceFacade.recipientStore.recipientsStream()
            .flatMapSingle { recipients ->
                val recipient = recipients.firstOrNull { it.id == recipientId }
                if (recipient == null) {
                    // If no saved recipient has this id, the id itself is used as an own account
                    // number.
                    findAccountRecipient(recipientId)
                } else {
                    Single.just<Option<Recipient>>(Option.Some(recipient))
                }
            }
            .observeOn(schedulers.ui())
            .subscribe({ setRecipient(it.getOrNull()) }, { fail(it) })
            .let { disposables.addSubscription(it) }
    }

    private fun findAccountRecipient(accountNumber: String): Single<Option<Recipient>> {
        return serviceFacade.accountStore.accountsOnce().map { toAccountRecipient(accountNumber, it) }
    }

    /**
     * Wraps the own account with this number as an internal recipient, or gives None when
     * AccountLookup finds no account.
     */
    private fun toAccountRecipient(accountNumber: String, accountResponse: AccountsResponse): Option<Recipient> {
        val accounts = accountResponse.accounts?.allAccounts

        val account = AccountLookup.findAccountByNumber(accountNumber, accounts)
            ?: return Option.None
        return Option.Some(Recipient.createInternalAccountRecipient(accountNumber, account.name, account.accountNumber))
    }

    /**
     * Has a side effect: on failure it posts DUE_DATE_FUTURE. A null date passes. isAfter is
     * strict, so a date exactly one year ahead passes while the day after fails.
     */
    private fun isDueDateValid(): Boolean {
        val selectedDate = dueDate.value

        if (selectedDate != null) {
            val dueDateAllowedFutureLimit = LocalDate.now().plusYears(1)

            if (!futureDueDateAllowed && selectedDate.isAfter(dueDateAllowedFutureLimit)) {
                setValidationError(ValidationError.DUE_DATE_FUTURE)
                return false
            }
        }

        return true
    }

    private fun isAmountValid(): Boolean {
        // A blank or unparsable amount counts as 0.0 and passes. Exactly 50000.0 passes too, since
        // the check is strictly greater than.
        val baseAmount = AccountFormatter.parseAmount(amount.value) ?: 0.0

        if (baseAmount > 50000.0 && !largeAmountApproved) {
            setValidationError(ValidationError.AMOUNT_LARGE)
            return false
        }

        return true
    }

    /**
     * Creates a PG/BG recipient, then reads the recipient list again by number and type. The
     * returned Option comes from that lookup, not from the create call, and a null type is created
     * as PaymentBg.
     */
    private fun createRecipientObservable(accountNumber: String,
                                          type: RecipientType?,
                                          name: String): Single<Option<Recipient>> {

        val recipient = Recipient.createPgBgRecipient(null,
            name,
            accountNumber,
            if (type == RecipientType.PaymentPg) Recipient.PgBgType.PaymentPg else Recipient.PgBgType.PaymentBg,
            null)

        return serviceFacade.createRecipient(recipient)
            .andThen(findRecipientByAccountNumber(recipient.accountNumber, type))
    }

    private fun hasRequiredFields(): Boolean = !amount.value.isNullOrBlank() && !reference.value.isNullOrBlank() && recipient.value != null

    /**
     * postValue, so a failing check can be called from any thread.
     */
    private fun setValidationError(error: ValidationError) {
        (validationError as MutableLiveData<ValidationError>).postValue(error)
    }

    private fun findRecipientByAccountNumber(accountNumber: String, type: RecipientType?): Single<Option<Recipient>> {
        return serviceFacade.recipientStore.recipientsOnce().map { findRecipientInList(accountNumber, type, it) }
    }

    /**
     * Converts AccountLookup's nullable result into an Option.
     */
    private fun findRecipientInList(accountNumber: String, type: RecipientType?, list: List<Recipient>): Option<Recipient> {
        return AccountLookup.findRecipientByNumberAndRecipientType(accountNumber, type, list)?.let { Option.Some(it) } ?: Option.None
    }

    /**
     * Each emission of the accounts stream posts the default account, replacing any account set
     * earlier through setFromAccountId or applyAssignment.
     */
    private fun loadDefaultAccount() {
        serviceFacade.accountStore.accountsStream()
            .map { findDefaultAccount(it) }
            .observeOn(schedulers.ui())
            .subscribe({ setAccountNumber(it) }, { fail(it) })
            .also(disposables::add)
    }

    /**
     * The server's default payment account comes first, then the saved setting. If neither id
     * matches, it takes the first PaymentFrom account; first() throws when there is none, and the
     * stream's error handler passes that to fail.
     */
    private fun findDefaultAccount(accountsResponse: AccountsResponse): Account {
        var defaultAccountId: String = accountsResponse.defaultAccountIdForPayments
        // Fall back to the payment account stored in the personal settings
        if (defaultAccountId.isEmpty()) {
            // Both a missing setting and a null from getString become an empty id, which matches
            // no account unless an account has an empty id.
            defaultAccountId = personalSettings.getString(AppSettings.SettingKey.ACCOUNT_PAYMENT, "") ?: ""
        }

        return accountsResponse
            .accounts
            .allAccounts
            .firstOrNull { it.id == defaultAccountId }
            ?: accountsResponse.accounts.getAllAccounts(AccountValidFor.PaymentFrom).first()
    }

    private fun findAssignmentByRegistrationId(registrationId: String?, items: EventsResponse): Assignment {
        // first() throws NoSuchElementException when no assignment matches; the subscriber in
        // loadAssignmentByRegistrationId passes that to fail.
        return items.assignments.first { it.registrationId == registrationId }
    }

    private fun updateFromAccount(fromAccountId: String?) {
        val accountStore = serviceFacade.accountStore
        // The result, possibly null, is posted as is, so an unknown id clears the selected
        // from-account.
        val fromAccount = accountStore.findAccountOrDepot(accountsResponse?.accounts, fundDepots, fromAccountId)

        setAccountNumber(fromAccount)
    }

    /**
     * Clears only the ids and the amount, memo, reference and recipient fields. dueDate,
     * referenceType, accountNumber, assignment and the approval flags keep their values. It uses
     * setValue, so it must run on the main thread.
     */
    fun reset() {
        eventId = null
        registrationId = null
        initialized = true

        reference.value = null
        (recipient as MutableLiveData<Recipient?>).value = null
        memo.value = null
        // Set directly here; the next change to amount, reference or recipient recomputes it.
        proceedEnabled.value = false
        amount.value = null
    }

    fun submitEvent() {
        try {
            // The checks short-circuit: AMOUNT_LARGE is posted only when isValid() passes, and the
            // due date is checked only when the amount passes.
            if (!isValid() || !isAmountValid() || !isDueDateValid()) {
                return
            }
            val amountValue = AccountFormatter.parseAmount(amount.value)
                ?: throw IllegalArgumentException()
            val assignment = Assignment.createEvent(eventId,
                accountNumber.value?.id,
                recipient.value?.id,
                recipient.value?.name,
                recipient.value?.accountNumber,
                amountValue,
                dueDate.value?.toString("yyyy-MM-dd"),
                memo.value,
                reference.value,
                referenceType.value,
                AssignmentType.Payment,
                false)

            // The order of the operators matters: doOnSubscribe sits above subscribeOn(io), so
            // showProgress runs on the io scheduler, while the callbacks run on the UI scheduler.
            // On success the built assignment is applied locally, which prefills the recipient
            // again.
            serviceFacade.validatePendingAssignment(assignment)
                .doOnSubscribe { showProgress() }
                .observeOn(schedulers.ui())
                .subscribeOn(schedulers.io())
                .subscribe({
                    applyAssignment(assignment)
                    showSuccess("EVENT")
                    resetProgress()
                }, {
                    reportError(it)
                    resetProgress()
                })
                .also { disposables.addSubscription(it) }
        } catch (e: Exception) {
        }
    }

    /**
     * Unlike submitEvent, this does not call isValid(), and it parses the amount with
     * parseDoubleOrNaN instead of AccountFormatter.parseAmount.
     */
    fun submitPayment() {
        try {
            if (!isAmountValid() || !isDueDateValid()) {
                return
            }

            val assignment = Assignment.createPayment(
                registrationId,
                accountNumber.value?.id,
                recipient.value?.id,
                amount.value?.let { it.parseDoubleOrNaN() },
                dueDate.value?.toString("yyyy-MM-dd"),
                memo.value,
                reference.value,
                referenceType.value
            )

            serviceFacade.saveAssignment(assignment, false)
                .doOnSubscribe { showProgress() }
                .observeOn(schedulers.ui())
                .subscribe({
                    // Analytics are tracked only after the save succeeds.
                    analyticsHandler.track(InvoiceMethodEvent(if (scanned) InvoiceMethod.Scan else InvoiceMethod.Manually))
                    showSuccess("PAYMENT")
                    resetProgress()
                }, {
                    reportError(it)
                    resetProgress()
                })
                .also(disposables::add)
        } catch (e: Exception) {
        }
    }

    /**
     * Also accepts null: then fields are set to null, the reference type goes back to Ocr, and
     * Joda's LocalDate(Object) with null gives today's date.
     */
    fun applyAssignment(assignment: Assignment?) {
        this.assignment = assignment
        (loading as MutableLiveData<Boolean>).postValue(false)
        setAmount(AccountFormatter.formatAmount(assignment?.amount))
        setReferenceType(assignment?.referenceType ?: ReferenceType.Ocr)
        setReference(assignment?.reference)
        setMemo(assignment?.memo)
        setDueDate(LocalDate(assignment?.dueDate))

        // The recipient is prefilled only for a non-null assignment, but updateFromAccount always
        // runs and posts null when there is no from-account id.
        assignment?.let { prefillRecipient(it) }
        updateFromAccount(assignment?.fromAccountId)
    }

    fun setDueDate(date: LocalDate) {
        (dueDate as MutableLiveData<LocalDate>).postValue(date)
    }

    /**
     * Reads the current events once. If no assignment has this eventId, first() throws and the
     * error goes to fail.
     */
    fun loadAssignment(eventId: String?) {

        this.eventId = eventId
        serviceFacade.eventsWithFallbackCache
            .getCurrent()
            .map { findAssignmentByEventId(eventId, it) }
            .observeOn(schedulers.ui())
            .subscribe({ applyAssignment(it) }, { fail(it) })
            .also(disposables::add)
    }

    private fun findAssignmentByEventId(eventId: String?, response: EventsResponse): Assignment {
        return response.assignments.first { it.eventId == eventId }
    }

    fun setFromAccountId(fromAccountId: String?) {
        updateFromAccount(fromAccountId)
    }

    private fun setAccountNumber(accountNumberValue: AccountNumber?) {
        (accountNumber as MutableLiveData<AccountNumber?>).postValue(accountNumberValue)
    }

    fun setLargeAmountApproved(largeAmountApproved: Boolean) {
        this.largeAmountApproved = largeAmountApproved
    }

    fun setMemo(memo: String?) {
        this.memo.postValue(memo)
    }

    /**
     * Posts the reference before the type. When the type arrives, the referenceType source
     * validates the reference again against Ocr.
     */
    fun setOcrReference(reference: String) {
        this.reference.postValue(reference)
        setReferenceType(ReferenceType.Ocr)
    }

    fun loadAssignmentByRegistrationId(registrationId: String?) {
        this.registrationId = registrationId
        serviceFacade.unsignedEvents()
            .map { findAssignmentByRegistrationId(registrationId, it) }
            .observeOn(schedulers.ui())
            .subscribe({ applyAssignment(it) }, { fail(it) })
            .also(disposables::add)
    }

    /**
     * The setters below post, so observers and `.value` see the change only after the main thread
     * runs it.
     */
    fun setAmount(amount: String?) {
        this.amount.postValue(amount)
    }

    fun setReferenceType(referenceType: ReferenceType?) {
        (this.referenceType as MutableLiveData<ReferenceType>).postValue(referenceType)
    }

    fun setReference(reference: String?) {
        this.reference.postValue(reference)
    }

    fun setRecipient(recipient: Recipient?) {
        (this.recipient as MutableLiveData<Recipient?>).postValue(recipient)
    }

    /**
     * Each field source runs its validator, stores the result in referenceFormat and then
     * recomputes submitEnabled. recipient and accountNumber only recompute submitEnabled.
     */
    private fun observeFormChanges() {
        submitEnabled.addSource(reference) {
            // Reads referenceType.value, which can lag behind a type that was just posted; the
            // referenceType source validates again once the new type arrives.
            updateReferenceFormat(if (referenceType.value == ReferenceType.Ocr) {
                AssignmentValidators.ocrValidator.validate(it)
            } else {
                AssignmentValidators.messageValidator.validate(it)
            })
        }

        submitEnabled.addSource(amount) {
            // Overwrites referenceFormat with the amount's result, even though that property is
            // named for the reference.
            updateReferenceFormat(AssignmentValidators.amountValidator.validate(it))
        }

        submitEnabled.addSource(recipient) {
            submitEnabled.value = isValid()
        }

        submitEnabled.addSource(accountNumber) {
            submitEnabled.value = isValid()
        }

        submitEnabled.addSource(referenceType) {
            updateReferenceFormat(if (it == ReferenceType.Ocr) {
                AssignmentValidators.ocrValidator.validate(reference.value)
            } else {
                AssignmentValidators.messageValidator.validate(reference.value)
            })
        }

        submitEnabled.addSource(memo) {
            updateReferenceFormat(AssignmentValidators.memoValidator.validate(it))
        }
    }

    private fun updateReferenceFormat(result: FieldValidator.ValidationError?) {
        (referenceFormat as MutableLiveData<FieldValidator.ValidationError?>).value = result
        submitEnabled.value = isValid()
    }

    fun isValid(): Boolean {
        return AssignmentValidators.validate(
            amount.value,
            accountNumber.value,
            recipient.value,
            memo.value,
            reference.value,
            referenceType.value
        )
    }

    private fun reportError(error: Throwable) {
        // Only ReasonError and ResponseStatusError pass their message to fail; any other error is
        // reported with a null message.
        if (error is ReasonError || error is ResponseStatusError) {
            fail(error, error.message)
        } else {
            fail(error, null)
        }
    }
}
