/*
 * Drives a screen for creating or editing a PG/BG payment recipient, keeping one mutable
 * PaymentDetails form that the handlers update and then push to the view through showState.
 * initialize picks new or edit mode from recipientId; in edit mode it first loads the stored
 * recipient into the form and only then subscribes to the view's number and name change streams.
 * Each change is revalidated, and a number in a complete format also triggers a remote name lookup
 * that can overwrite the name. save validates, then creates or updates on the io scheduler, and on
 * success invalidates the recipient store. Callbacks that touch the form or view are observed on
 * the injected scheduler, and dispose clears every subscription collected in disposables.
 */
package app.recipients

import app.common.AccountLookup
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.service.BankRepository
import subscriptions.addSubscription
import se.velvivio.R
import se.velvivio.api.domain.BudgetGroup
import se.velvivio.api.domain.Recipient
import se.velvivio.api.domain.responses.BankInfoResponse
import se.velvivio.api.domain.responses.BudgetGroupsResponse
import se.velvivio.ui.recipient.RecipientsProgressState

/**
 * getString turns resource ids into text, so every validation message and title passes through it;
 * a non-empty recipientId selects edit mode.
 */
class RecipientPresenter(
        private val serviceFacade: BankRepository,
        private val scheduler: io.reactivex.Scheduler,
        private val getString: (Int) -> String,
        private val view: RecipientEditView,
        private val recipientId: String?,
        private val analyticsHandler: AnalyticsTracker
) {
    /**
     * Collects loads, saves, lookups and change listeners so dispose can cancel them together.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Stays empty until onBudgetGroupsLoaded runs; selectBudgetGroup indexes into this list by the
     * position of the names sent to the view.
     */
    private var budgetGroups = emptyList<BudgetGroup>()
    /**
     * validateForm returns this same instance, so each showState(validateForm()) hands the view
     * the live form object.
     */
    private val form = PaymentDetails()

    /**
     * Returns an error message or null. Blank text gets the enter-number message. Text that is not
     * digits with single spaces or dashes between them, or has more than 16 digits, is wrong.
     * Otherwise the text must be digits, a dash and exactly one or four digits. Example:
     * "123-4567" passes, "1234567" gets the wrong-format message, and "12 3-4" passes the second
     * check but fails the third.
     */
    private fun validateNumber(): String? {
        val text = form.number
        return when {
            text.isBlank() -> getString(R.string.pg_bg_enter_number)
            !text.matches("^[0-9]([ \\-]|[-\\ ]?[0-9]){1,15}$".toRegex()) -> {
                getString(R.string.pg_bg_number_wrong)
            }
            !text.matches("^(\\d+-\\d$)".toRegex())
                    && !text.matches("^(\\d+-\\d{4}$)".toRegex()) -> getString(R.string.pg_bg_number_wrong_format)
            else -> null
        }
    }

    /**
     * Blank text, more than 40 characters, or any character outside a–z, digits, whitespace, the
     * listed punctuation and é ü å ä ö (case-insensitive) each yield their own message; null means
     * the name is accepted.
     */
    private fun validateName(): String? {
        val text = form.recipientName
        return when {
            text.isBlank() -> getString(R.string.enter_recipient_name)
            text.length > 40 -> getString(R.string.recipient_name_length)
            !text.matches("(?iu)^[a-z0-9\\s\\-\\.\\+\\(\\)\\*\\/:,=@&%éüåäö]+$".toRegex()) -> getString(R.string.recipient_name_illegal_characters)
            else -> null
        }
    }

    private fun validateForm(): PaymentDetails {
        // Sets only the valid flag; the per-field error texts are written by applyNumberValidation
        // and applyNameValidation.
        form.valid = validateNumber().isNullOrEmpty() && validateName().isNullOrEmpty()
        return form
    }

    /**
     * Spaces are stripped first, so "12 3-4" becomes "123-4" and resolves to PaymentPg, while
     * "123-4567" or any non-matching text resolves to PaymentBg.
     */
    private fun resolvePgBgType(accountNumber: String): Recipient.PgBgType {
        val normalizedNumber = accountNumber.trim().replace(" ", "")

        // A single digit after the dash marks a PG number, anything else is treated as BG
        return if (normalizedNumber.matches("^(\\d+-\\d$)".toRegex())) {
            Recipient.PgBgType.PaymentPg
        } else {
            Recipient.PgBgType.PaymentBg
        }
    }

    /**
     * An empty result makes the flatMapIterable in initialize emit nothing, so neither the loaded
     * nor the error handler runs and the loading state stays shown.
     */
    private fun filterRecipientsById(list: List<Recipient>): List<Recipient> {
        return list.filter {
            it.id == recipientId
        }
    }

    fun initialize() {
        if (recipientId.isNullOrEmpty()) {
            analyticsHandler.trackScreen(ScreenRoute.RECIPIENTS_NEW)
            view.showState(TitleItem(getString(R.string.recipient_new)))
            subscribeToChanges()
        } else {
            analyticsHandler.trackScreen(ScreenRoute.RECIPIENTS_EDIT)
            disposables.add(serviceFacade.recipientStore
                .recipientsStream()
                .flatMapIterable { filterRecipientsById(it) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(scheduler)
                .doOnSubscribe { showLoading() }
                .subscribe(this@RecipientPresenter::onRecipientLoaded
                ) { onRecipientLoadError(it) })
        }
    }

    private fun showLoading() {
        view.showState(ProgressItem(RecipientsProgressState.LOADING))
    }

    /**
     * Runs for each matching recipient the stream emits. It copies the recipient into the form and
     * shows it, and only then starts listening for edits.
     */
    private fun onRecipientLoaded(recipient: Recipient) {
        view.showState(TitleItem(recipient.name))
        view.showState(ProgressItem(RecipientsProgressState.HIDE_PROGRESS))
        form.budgetGroup = recipient.budgetGroup
        form.recipientName = recipient.name
        form.number = recipient.accountNumber
        view.showState(form)
        subscribeToChanges()
    }

    private fun onRecipientLoadError(error: Throwable) {
        view.showState(ProgressItem(RecipientsProgressState.HIDE_PROGRESS))
        view.showState(ErrorState(error))
    }


    /**
     * Equal text returns early, so an unchanged number triggers no lookup and no revalidation; the
     * lookup takes the new number directly rather than reading the form.
     */
    private fun onAccountNumberChanged(accountNumber: String) {
        if (accountNumber == form.number) {
            return
        }
        lookupBankInfo(accountNumber)

        form.number = accountNumber
        view.showState(validateForm())
    }


    private fun onNameChanged(name: String) {
        if (name == form.recipientName) {
            return
        }
        form.recipientName = name
        view.showState(validateForm())
    }


    /**
     * clear() disposes every collected subscription but leaves the composite usable for later
     * additions.
     */
    fun dispose() {
        disposables.clear()
    }

    /**
     * An invalid form returns without any feedback here; field error texts reach the form only
     * through the EmptyDetailState path.
     */
    fun save() {
        val validatedForm = validateForm()

        if (!validatedForm.valid) {
            return
        }
        val recipient = Recipient.createPgBgRecipient(
                recipientId,
                form.recipientName,
                form.number,
                resolvePgBgType(form.number),
                form.budgetGroup
        )
        // A null or empty id creates a new recipient; any other id updates the existing one.
        if (recipientId.isNullOrEmpty()) {
            // The created recipient is found again by matching form.number in the store. If none
            // matches, the !! throws inside map and the error reaches onSaveError.
            val cached = serviceFacade.recipientStore
                .recipientsOnce()
                .map { findRecipientForSave(it)!! }
            // andThen subscribes to the store lookup only after createRecipient completes, so the
            // list read includes the new recipient.
            val b = serviceFacade.createRecipient(recipient)
                .andThen(cached)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(scheduler)
                .doOnSubscribe { showSaving() }
                .subscribe(
                        this@RecipientPresenter::onRecipientSaved
                        ) { error -> onSaveError(error) }
            disposables.addSubscription(b)
        } else {
            // The update path emits no recipient, so onRecipientUpdated takes no argument.
            val b = serviceFacade.updateRecipient(recipient)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(scheduler)
                .doOnSubscribe { showUpdating() }
                .subscribe(
                        this@RecipientPresenter::onRecipientUpdated
                        ) { error -> onUpdateError(error) }

            disposables.addSubscription(b)
        }
    }

    /**
     * Invalidates the recipient store on the io scheduler; the Unit result and any error are
     * dropped, so a failed invalidation shows nothing.
     */
    private fun reloadRecipients() {
        val disposable = io.reactivex.Observable.fromCallable {
            clearRecipientCache()
        }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({
                    ignoreResult(it)
                }, {
                    ignoreError(it)
                })

        disposables.addSubscription(disposable)
    }

    private fun ignoreResult(v: Unit) {
        //no-op
    }

    private fun ignoreError(t: Throwable) {
        //no-op
    }

    private fun clearRecipientCache() {
        serviceFacade.recipientStore.invalidate()
    }

    private fun lookupBankInfo(accountNumber: String) {
        // Only numbers in a complete format such as 123-4 or 123-4567 are looked up
        val isBankGiro = accountNumber.matches("^(\\d+-\\d$)".toRegex()) ||
                accountNumber.matches("^(\\d+-\\d{4}$)".toRegex())
        // A found name from the response replaces whatever name is in the form, through
        // onBankInfoLoaded.
        if (isBankGiro) {
            disposables.add(serviceFacade.getPgBgRecipientName(accountNumber)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(scheduler).subscribe(
                        this@RecipientPresenter::onBankInfoLoaded
                        ) { onBankInfoError(it) })
        }
    }

    private fun onBankInfoLoaded(bankInfo: BankInfoResponse) {
        // A not-found response leaves the form and view untouched.
        if (bankInfo.found) {
            form.recipientName = bankInfo.name
            view.showState(validateForm())
        }
    }

    private fun onBankInfoError(error: Throwable) {
        view.showState(ErrorState(error))
    }

    /**
     * This is called from initialize in new mode or from onRecipientLoaded in edit mode. An error
     * on either view stream shows ErrorState and, under Rx rules, ends that stream, so later edits
     * on it are not handled.
     */
    private fun subscribeToChanges() {
        val numberChanges = view.accountNumberChanges()
            .observeOn(scheduler).subscribe(
                { event ->
                    when (event) {
                        is TextDetailState -> onAccountNumberChanged(event.text)
                        is EmptyDetailState -> applyNumberValidation()
                        else -> {
                            // no-op
                        }
                    }
                }, { throwable -> onNumberEventError(throwable) }
            )
        val nameChanges = view.recipientNameChanges()
            .observeOn(scheduler).subscribe({ event ->
                when (event) {
                    is TextDetailState -> onNameChanged(event.text)
                    is EmptyDetailState -> applyNameValidation()
                    else -> {
                        // no-op
                    }
                }
            },
                    { throwable -> onNameEventError(throwable) })

        disposables.addAll(numberChanges, nameChanges)
    }

    /**
     * Only this method and applyNameValidation write error texts into the form, and they run only
     * on EmptyDetailState events.
     */
    private fun applyNumberValidation() {
        form.numberError = validateNumber()
        view.showState(validateForm())
    }

    private fun applyNameValidation() {
        form.nameError = validateName()
        view.showState(validateForm())
    }

    private fun onNumberEventError(error: Throwable) {
        view.showState(ErrorState(error))
    }

    private fun onNameEventError(error: Throwable) {
        view.showState(ErrorState(error))
    }

    /**
     * A null result makes the caller's !! throw, which routes to onSaveError.
     */
    private fun findRecipientForSave(list: List<Recipient>): Recipient? {
        return AccountLookup
            .findRecipientByNumber(form.number, list)
    }

    private fun showSaving() {
        view.showState(ProgressItem(RecipientsProgressState.SAVING))
    }

    /**
     * The store is refreshed in the background, and the created recipient's id is passed to the
     * view.
     */
    private fun onRecipientSaved(recipient: Recipient) {
        reloadRecipients()
        view.showState(AccountNumberState(recipient.id))
    }

    private fun onSaveError(error: Throwable) {
        view.showState(ProgressItem(RecipientsProgressState.HIDE_SAVING))
        view.showState(ErrorState(error))
    }

    private fun showUpdating() {
        view.showState(ProgressItem(RecipientsProgressState.SAVING))
    }

    /**
     * Update results carry no recipient, so AccountNumberState is sent without an id.
     */
    private fun onRecipientUpdated() {
        reloadRecipients()
        view.showState(AccountNumberState())
    }

    private fun onUpdateError(error: Throwable) {
        view.showState(ProgressItem(RecipientsProgressState.HIDE_SAVING))
        view.showState(ErrorState(error))
    }

    /**
     * An out-of-range index, or any index before the groups load, does nothing because getOrNull
     * returns null. Example: with groups [A, B], index 1 stores "B" and index 2 is ignored. The
     * form keeps the group's name, not its index.
     */
    fun selectBudgetGroup(index: Int) {
        budgetGroups.getOrNull(index)
                ?.apply {
                    form.budgetGroup = this.name
                    view.showState(validateForm())
                }
    }

    fun loadBudgetGroups() {
        disposables.add(serviceFacade.budgetGroupsCache.load()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(scheduler)
            .subscribe(
                    this@RecipientPresenter::onBudgetGroupsLoaded
                    ) { error -> onBudgetGroupsError(error) })
    }

    private fun onBudgetGroupsLoaded(response: BudgetGroupsResponse) {
        budgetGroups = response.budgetGroups
        // Names are sent in list order, so a position chosen in the view maps straight back into
        // budgetGroups.
        view.showState(BudgetGroupsItem(budgetGroups.map { budgetGroup -> budgetGroup.name }))
    }

    private fun onBudgetGroupsError(error: Throwable) {
        view.showState(ErrorState(error))
    }
}
