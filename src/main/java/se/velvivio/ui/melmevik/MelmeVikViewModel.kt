/*
 * Backs a screen for editing and confirming either a pending assignment or an electronic invoice
 * before payment. loadAssignment or loadInvoice takes the item from a cached stream, resolves the
 * paying account through findAccountById, and fills the LiveData fields the view observes. save
 * then picks saveAssignment or saveMelmeVik, depending on which of assignment and invoice is set.
 * canSave is a mediator recomputed from the amount, account, due date and recipient checkbox, and
 * inputErrors mirrors amount validation. Save and delete first clear disposables, which cancels
 * any load or save still running, and each new request is added to the same container.
 */
package se.velvivio.ui.melmevik

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.navigation.ScreenRoute
import app.navigation.AnalyticsTracker
import app.analytics.EInvoiceCompleteEvent
import app.prefs.AppSettings
import app.schedulers.SchedulerProvider
import app.base.BaseRequestViewModel
import app.validation.FieldValidator
import app.validation.NumberRangeValidator
import app.validation.NumericValidator
import app.validation.RequiredValidator
import app.service.Option
import app.service.ServiceFacade
import app.service.fromNullable
import app.service.getOrNull
import app.invoice.DateTooFarException
import app.invoice.InvoiceException
import app.common.AccountFormatter
import app.common.ErrorNotifier
import error.ReasonError
import error.ResponseStatusError
import subscriptions.addSubscription
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.LocalDate
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.AccountNumber
import se.velvivio.api.domain.AccountValidFor
import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.MelmeVik
import se.velvivio.api.domain.responses.AccountsResponse
import se.velvivio.api.domain.responses.ValidatePendingAssignmentResponse

/**
 * When navigator is null, completion events are simply not tracked.
 */
class MelmeVikViewModel(
        private val serviceFacade: ServiceFacade,
        private val navigator: AnalyticsTracker?,
        private val personalSettings: AppSettings,
        private val schedulers: SchedulerProvider,
        errorHandler: ErrorNotifier
) : BaseRequestViewModel(errorHandler) {

    /**
     * Whichever of assignment and invoice is non-null decides the save path, and assignment is
     * checked first.
     */
    @JvmField val assignment = MutableLiveData<Assignment?>(null)
    @JvmField val invoice: MutableLiveData<MelmeVik?> = MutableLiveData(null)
    /**
     * The selected paying account; a change to it recomputes canSave through fromAccountValidator.
     */
    @JvmField val account = MutableLiveData<Account>()

    /**
     * Raw amount text, written by the view through getAmountField and parsed by AccountFormatter
     * when saving.
     */
    private val amount = MutableLiveData<String>()

    @JvmField val dueDate = MutableLiveData<LocalDate>()

    /**
     * True only when amount, due date and account all validate and, for an invoice whose recipient
     * is not yet confirmed, the confirmation box is ticked.
     */
    private val canSave = MediatorLiveData<Boolean>()
    /**
     * Holds the amount field's validation error, or null when the amount is valid.
     */
    private val inputErrors = MediatorLiveData<FieldValidator.ValidationError?>()

    /**
     * Set just before validateDueDate or validateAmount throws, so the view learns why nothing was
     * saved; save accepts flags to skip that check on a later call.
     */
    @JvmField val errors: MutableLiveData<ValidationError> = MutableLiveData()

    /**
     * Written by the view through getRecipientConfirmationChecked; it only affects canSave when
     * the invoice's isRecipientConfirmed is false.
     */
    private val recipientConfirmationChecked = MutableLiveData<Boolean>()
    @JvmField val recipientName = MutableLiveData<String>()
    @JvmField val recipientAccountNumber = MutableLiveData<String>()
    @JvmField val amountChangeable = MutableLiveData<Boolean>()
    @JvmField val recipientConfirmed = MutableLiveData<Boolean>()

    /**
     * The amount must be present, numeric and within 1 to 999 999 999.
     */
    private val amountValidator: FieldValidator<String?> = FieldValidator.create<String?>(InvoiceField.AMOUNT).withValidators(
            RequiredValidator(),
            NumberRangeValidator(1, 999_999_999),
            NumericValidator())

    /**
     * Takes a string because updateSaveEnabled passes the due date through toString().
     */
    private val dueDateValidator: FieldValidator<String?> = FieldValidator.create<String?>(InvoiceField.DUE_DATE).withValidators(
            RequiredValidator())

    private val fromAccountValidator: FieldValidator<AccountNumber?> = FieldValidator.create<AccountNumber?>(InvoiceField.FROM_ACCOUNT).withValidators(
            RequiredValidator())

    /**
     * Only these four sources trigger a recompute. The invoice is read as it stands at that
     * moment.
     */
    init {
        canSave.addSource(amount) {
            updateSaveEnabled()
        }
        canSave.addSource(account) {
            updateSaveEnabled()
        }
        canSave.addSource(dueDate) {
            updateSaveEnabled()
        }
        canSave.addSource(recipientConfirmationChecked) {
            updateSaveEnabled()
        }
        // Only the amount gets live error feedback; due date and account problems show up only
        // through canSave.
        inputErrors.addSource(amount) {
            inputErrors.value = amountValidator.validate(it)
        }
    }

    // Throws to abort saving when the due date is more than a year ahead.
    private fun validateDueDate(ignoreDate: Boolean) {
        if (ignoreDate) {
            return
        }
        // A null due date passes here.
        dueDate.value?.let {
            // A date exactly one year from today passes; the following day fails.
            if (it.isAfter(LocalDate.now().plusYears(1))) {
                errors.value = ValidationError.DUE_DATE_FUTURE
                throw DateTooFarException()
            }
        }
    }

    // Throws to abort saving when the amount exceeds 50 000.
    private fun validateAmount(ignoreAmount: Boolean) {
        if (ignoreAmount) {
            return
        }
        // Empty or unparseable text counts as 0.0 and passes. An amount parsed as 50 000.0 passes,
        // and anything above it fails.
        if ((AccountFormatter.parseAmount(amount.value) ?: 0.0) > 50_000.0) {
            errors.value = ValidationError.AMOUNT_LARGE
            throw InvoiceException("")
        }
    }

    /**
     * When neither assignment nor invoice is loaded, the call does nothing.
     */
    fun save(ignoreAmount: Boolean = false, ignoreDate: Boolean = false) {
        when {
            assignment.value != null -> saveAssignment(ignoreAmount, ignoreDate)
            invoice.value != null -> saveMelmeVik(ignoreAmount, ignoreDate)
        }
    }

    private fun saveAssignment(ignoreAmount: Boolean, ignoreDate: Boolean) {
        // Cancels any pending load or earlier save before starting this one.
        disposables.clear()
        try {
            validateDueDate(ignoreDate)
            validateAmount(ignoreAmount)
        } catch (e: Exception) {
            return
        }

        // Copies the edited fields into the assignment object before sending it, with the date
        // formatted as yyyy-MM-dd. This path does not consult canSave.
        assignment.value?.setAmount(AccountFormatter.parseAmount(amount.value))
        assignment.value?.dueDate = dueDate.value?.toString("yyyy-MM-dd")
        assignment.value?.fromAccountId = account.value?.id
        val pendingAssignment = assignment.value ?: return
        val subscription = serviceFacade.validatePendingAssignment(pendingAssignment)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .doOnSubscribe { showProgress("SAVE_ASSIGNMENT") }
                .subscribe(
                        { onAssignmentSaved(it) },
                        { onAssignmentSaveError(it) }
                )
        disposables.addSubscription(subscription)
    }

    /**
     * The response body is not read; completion is tracked with a count of 1.
     */
    private fun onAssignmentSaved(response: ValidatePendingAssignmentResponse) {
        navigator?.track(EInvoiceCompleteEvent(
                ScreenRoute.PAY_ELECTRONIC_INVOICES_EVENT_DETAILS,
                1))
        showSuccess()
        resetProgress()
    }

    private fun onAssignmentSaveError(e: Throwable) {
        handleError(e)
        resetProgress()
    }

    private fun saveMelmeVik(ignoreAmount: Boolean, ignoreDate: Boolean) {
        // Invoices are only saved when every input check passed and, where required, the recipient
        // box is ticked.
        if (canSave.value != true) {
            return
        }

        disposables.clear()

        try {
            validateDueDate(ignoreDate)
            validateAmount(ignoreAmount)
        } catch (e: Exception) {
            return
        }

        val invoiceId = invoice.value?.id
        // The steps are chained: update amount and due date, then validate against the paying
        // account, then create the ticket. Each runs only after the previous one succeeds, and any
        // failure goes to onInvoiceSaveError. LocalDate.toString gives the ISO yyyy-MM-dd form.
        val subscription = serviceFacade.updateMelmeVik(invoiceId, AccountFormatter.parseAmount(amount.value).toString(), dueDate.value.toString())
                .flatMapCompletable {
                    // Reads invoice.value again when this step runs rather than reusing invoiceId.
                    serviceFacade.validateMelmeVik(invoice.value?.id, account.value?.id)
                }
                .andThen(
                        serviceFacade.createMelmeVikTicket(invoiceId, account.value?.id).ignoreElement()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress("SAVE") }
                .subscribe(
                        {
                            onInvoiceSaved()
                        },
                        {
                            onInvoiceSaveError(it)
                        }
                )
        disposables.addSubscription(subscription)
    }

    private fun onInvoiceSaved() {
        showSuccess()
        // Updates the local invoice object so observers holding it see the saved amount and date.
        invoice.value?.amount = AccountFormatter.parseAmount(amount.value)
        invoice.value?.let {
            it.payDate = dueDate.value?.toString("yyyy-MM-dd")
        }
        navigator?.track(EInvoiceCompleteEvent(ScreenRoute.PAY_ELECTRONIC_INVOICES_EVENT_DETAILS, 1))
        // Remembers the paying account; findAccountById reads this key as a fallback when no
        // account is given.
        personalSettings.setString(AppSettings.SettingKey.ACCOUNT_EGIRO, account.value?.id)
        resetProgress()
    }

    private fun onInvoiceSaveError(e: Throwable) {
        handleError(e)
        resetProgress()
    }

    /**
     * A blank id makes findAccountById fall back to the default, last-used or first payable
     * account.
     */
    fun selectFromAccount(accountId: String) {
        val subscription = findAccountById(accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            onFromAccountFound(it)
                        },
                        {
                            fail(it)
                        }
                )
        disposables.addSubscription(subscription)
    }

    private fun onFromAccountFound(result: Option<Account>) {
        // An empty result clears the account, which makes canSave false through
        // fromAccountValidator.
        account.value = result.getOrNull()
        // Only an invoice is updated here; an assignment gets its fromAccountId from account when
        // saved.
        invoice.value?.let {
            it.fromAccountId = result.getOrNull()?.id
        }
    }

    fun setDueDate(dueDate: LocalDate) {
        this.dueDate.value = dueDate
    }

    fun deleteInvoice() {
        // Cancels pending work so that no earlier save finishes after the delete starts.
        disposables.clear()
        val invoiceId = invoice.value?.id
        val subscription = serviceFacade.deleteMelmeVik(invoiceId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .doOnSubscribe { showProgress("DELETE") }
                .subscribe(
                        {
                            onDeleted()
                        },
                        {
                            onDeleteError(it)
                        }
                )

        disposables.addSubscription(subscription)
    }

    private fun onDeleted() {
        showSuccess()
    }

    private fun onDeleteError(e: Throwable) {
        fail(e)
        resetProgress()
    }

    // Picks the given account, else the default e-invoice account, else the last used one,
    // else the first account that can be paid from.
    private fun findAccountById(accountId: String?): Single<Option<Account>> {

        // Example: with a blank accountId and a default id of A1, A1 is returned if present and an
        // empty Option otherwise, without falling through to the saved or first account.
        fun selectAccount(response: AccountsResponse): Option<Account> {

            return when {

                accountId.isNullOrBlank() -> {

                    val defaultAccountId = response.defaultAccountIdForElectronicInvoices
                    when {
                        defaultAccountId.isNullOrBlank() -> {

                            // The default of "" means no account has been stored yet.
                            val selectedAccountId = personalSettings.getString(AppSettings.SettingKey.ACCOUNT_EGIRO, "")

                            when {
                                selectedAccountId.isNullOrEmpty() -> {

                                    // Returns an empty Option when no account is valid for
                                    // PaymentFrom.
                                    return response.accounts.getAllAccounts(AccountValidFor.PaymentFrom).firstOrNull().fromNullable()
                                }
                                else -> {
                                    return response.accounts.allAccounts.find { it.id == selectedAccountId }.fromNullable()
                                }
                            }
                        }
                        else -> {
                            return response.accounts.allAccounts.find { it.id == defaultAccountId }.fromNullable()
                        }
                    }
                }
                else -> {
                    return response.accounts.allAccounts.find { it.id == accountId }.fromNullable()
                }
            }
        }

        // firstOrError takes the current snapshot of the accounts stream and errors if the stream
        // completes without emitting.
        return serviceFacade
                .accountStore.accountsStream()
                .firstOrError()
                .map { response -> selectAccount(response) }
    }

    private fun handleError(e: Throwable) {
        when (e) {
            is ReasonError -> {
                // The error's reason is parsed as an ISO date and set as the due date. Setting it
                // recomputes canSave, and a retry sends that date.
                fail(e, errorMessage = e.message)
                val date = LocalDate.parse(e.reason)
                setDueDate(date)
            }

            is ResponseStatusError -> {
                fail(e, errorMessage = e.message)
            }
            else -> fail(e, null)
        }
    }

    private fun updateSaveEnabled() {
        // These locals shadow the fields; each is null when its field validates, so the form is
        // valid only when all three are null. Example: amount "0" fails the 1 to 999 999 999
        // range, so canSave becomes false.
        val amount = amountValidator.validate(amount.value)?.toString()
        val dueDate = dueDateValidator.validate(dueDate.value?.toString())
        val node = fromAccountValidator.validate(account.value)

        val valid = amount == null &&
                dueDate == null &&
                node == null
        // Only an explicit false requires the checkbox; with no invoice loaded, the check is
        // skipped.
        if (invoice.value?.isRecipientConfirmed == false) {
            canSave.value = valid && recipientConfirmationChecked.value == true
        } else {
            canSave.value = valid
        }
    }

    fun loadAssignment(assignmentId: String) {
        // Looks the assignment up by eventId in the events cache. If it is missing,
        // findAccountById gets null and uses its fallback chain.
        val assignmentSingle = serviceFacade.eventsCache.load().firstOrError().flatMap { response ->
            val assignment = response.assignments.find { it.eventId == assignmentId }.fromNullable()
            Single.just(assignment)
        }

        val subscription = assignmentSingle
                .flatMap { assignment ->
                    val assignmentData = assignment.getOrNull()
                    findAccountById(assignmentData?.fromAccountId)
                            .map { account ->
                                Pair(assignment, account)
                            }
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                        {
                            val account = it.second.getOrNull()
                            val assignment = it.first.getOrNull()
                            this.account.value = account
                            this.assignment.value = assignment
                            // postValue defers the amount update to a later main-thread pass, so
                            // its canSave recompute runs after the other fields are set.
                            amount.postValue(AccountFormatter.formatAmount(assignment?.amount))
                            recipientAccountNumber.value = assignment?.recipientAccountNumber
                            recipientName.value = assignment?.recipientName
                            // Assignments are treated as having an editable amount and an already
                            // confirmed recipient.
                            amountChangeable.value = true
                            recipientConfirmed.value = true
                            // Writes the resolved account id back, so a fallback account becomes
                            // the assignment's paying account.
                            assignment?.fromAccountId = account?.id
                            assignment?.let {
                                // LocalDate.parse expects the ISO yyyy-MM-dd form.
                                dueDate.value = LocalDate.parse(it.dueDate)
                            }
                        },
                        {
                            fail(it)
                        }
                )
        disposables.addSubscription(subscription)
    }

    fun loadInvoice(invoiceId: String) {

        // Despite its name, assignment here holds an optional MelmeVik found by id in the
        // electronic invoices stream.
        val invoiceSingle = serviceFacade.melmeVikStore.electronicInvoicesStream().firstOrError().flatMap { response ->
            val assignment = response.electronicInvoices.find { it.id == invoiceId }.fromNullable()
            Single.just(assignment)
        }

        val subscription = invoiceSingle
                .flatMap { assignment ->
                    val assignmentData = assignment.getOrNull()
                    findAccountById(assignmentData?.fromAccountId)
                            .map { account ->
                                Pair(assignment, account)
                            }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            val account = it.second.getOrNull()
                            val invoice = it.first.getOrNull()
                            this.account.value = account
                            this.invoice.value = invoice
                            recipientAccountNumber.value = invoice?.recipientAccountNumber
                            recipientName.value = invoice?.recipientName
                            // Unlike assignments, both flags come from the invoice and may be null
                            // if it was not found.
                            amountChangeable.value = invoice?.isChangeableAmount
                            recipientConfirmed.value = invoice?.isRecipientConfirmed
                            invoice?.fromAccountId = account?.id
                            invoice?.let {
                                amount.postValue(AccountFormatter.formatAmount(it.amount))
                                dueDate.value = LocalDate.parse(it.payDate)
                            }
                        },
                        {
                            fail(it)
                        }
                )
        disposables.addSubscription(subscription)
    }

    /**
     * Reasons a save was stopped before any request was sent; they are published through errors.
     */
    enum class ValidationError {
        DUE_DATE_FUTURE,
        AMOUNT_LARGE
    }

    fun getAssignment(): LiveData<Assignment?> = assignment
    fun getDueDate(): LiveData<LocalDate> = dueDate
    fun getAccount(): LiveData<Account> = account
    fun getInputErrors(): MediatorLiveData<FieldValidator.ValidationError?> = inputErrors
    fun getErrors(): LiveData<ValidationError> = errors
    fun getInvoice(): LiveData<MelmeVik?> = invoice
    /**
     * This getter and getAmountField expose mutable types so the view can write the checkbox state
     * and the amount text.
     */
    fun getRecipientConfirmationChecked(): MutableLiveData<Boolean> = recipientConfirmationChecked
    fun getRecipientName(): LiveData<String> = recipientName
    fun getRecipientAccountNumber(): LiveData<String> = recipientAccountNumber
    fun getAmountChangeable(): LiveData<Boolean> = amountChangeable
    fun getRecipientConfirmed(): LiveData<Boolean> = recipientConfirmed
    /**
     * Exposed as MediatorLiveData, although its value is meant to be set by updateSaveEnabled.
     */
    fun getCanSave(): MediatorLiveData<Boolean> = canSave
    fun getAmountField(): MutableLiveData<String> = amount
}
