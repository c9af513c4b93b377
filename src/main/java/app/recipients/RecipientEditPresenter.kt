/*
 * Drives a screen that creates or edits a bank-account transfer recipient. load() picks the mode
 * from recipientId: with no id it starts listening to the view's field streams at once, and with
 * an id it first fills the form from the stored recipient and its bank, then starts listening.
 * Field edits and bank or budget-group picks all change one shared TransferRecipientState,
 * revalidate it and push it back through showState. saveRecipient() sends a create or update
 * request built from that form. Every subscription except the store invalidation goes into one
 * CompositeDisposable, which dispose() clears.
 */
package app.recipients

import app.common.AccountLookup
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.service.BankRepository
import app.service.fromNullable
import app.service.getOrNull
import se.velvivio.R
import se.velvivio.api.domain.BudgetGroup
import se.velvivio.api.domain.Recipient
import se.velvivio.api.domain.TransferBank
import se.velvivio.ui.recipient.RecipientsProgressState
import subscriptions.addSubscription
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class RecipientEditPresenter(
    private val serviceFacade: BankRepository,
    private val scheduler: Scheduler,
    private val getString: (Int) -> String,
    private val view: RecipientEditView,
    private val recipientId: String?,
    private val analyticsHandler: AnalyticsTracker) {

    /**
     * Holds the subscriptions from load, save, the field listeners and the list loads, and is
     * cleared only in dispose().
     */
    private val disposables = CompositeDisposable()

    /**
     * Filled by loadTransferBanks. onBankSelected indexes into it by spinner position, so a pick
     * made before this list loads is ignored.
     */
    private var transferBanks: List<TransferBank> = emptyList()
    /**
     * Filled by loadBudgetGroups and indexed by position in onBudgetGroupSelected, the same way as
     * transferBanks.
     */
    private var budgetGroups: List<BudgetGroup> = emptyList()
    /**
     * One mutable form shared by every handler and handed to the view as the same instance each
     * time.
     */
    private val form = TransferRecipientState()

    fun load() {
        // A null or empty id means a new recipient, so there is nothing to prefill.
        if (recipientId.isNullOrEmpty()) {
            analyticsHandler.trackScreen(ScreenRoute.RECIPIENTS_NEW)
            view.showState(TitleItem(getString(R.string.recipient_new)))
            observeFormChanges()
        } else {
            analyticsHandler.trackScreen(ScreenRoute.RECIPIENTS_EDIT)
            // Keeps only stored recipients with a matching id and pairs each with its bank from
            // the cached list. It then copies the recipient's fields into the form. Each further
            // emission of recipientsStream refills the form and reaches observeFormChanges again.
            disposables.add(
                serviceFacade.recipientStore.recipientsStream()
                    .flatMapIterable { it.filter { it.id == recipientId } }
                    .flatMap(
                        { recipient ->
                            serviceFacade.transferBanksCache.load().map { banksResponse ->
                                fromNullable(banksResponse.transferBanks.find { it.id == recipient.transferBankId })
                            }
                        },
                        { recipient, transferBank ->
                            form.run {
                                budgetGroup = recipient.budgetGroup
                                recipientName = recipient.name
                                accountNumber = recipient.accountNumber
                                // If the bank id is not in the cached list, the form has no bank
                                // and stays invalid until one is picked.
                                this.transferBank = transferBank.getOrNull()
                                this
                            }
                        }
                    )
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(scheduler)
                    .doOnSubscribe { view.showState(ProgressItem(RecipientsProgressState.LOADING)) }
                    .subscribe({ state ->
                        view.showState(TitleItem(state.recipientName))
                        view.showState(ProgressItem(RecipientsProgressState.HIDE_PROGRESS))
                        view.showState(state)
                        // Listening starts only after the form holds the stored values, so a view
                        // echo of the same text compares equal in the change handlers and is
                        // ignored.
                        observeFormChanges()
                    }, { e ->
                        view.showState(ProgressItem(RecipientsProgressState.HIDE_PROGRESS))
                        // On failure no field listeners are started.
                        view.showState(ErrorState(e))
                    })
            )
        }
    }

    fun dispose() {
        disposables.clear()
    }

    /**
     * Returns an error message, or null when valid. Blank is checked first, so input of only
     * spaces gets the enter message rather than the format one. The pattern needs a leading digit
     * plus at least one more unit, so "5" fails and "56" passes.
     */
    private fun validateAccountNumber(): String? {
        val accountNumber = form.accountNumber
        return when {
            accountNumber.isBlank() -> getString(R.string.enter_account_number)
            !"^[0-9]([ \\-]|[-\\ ]?[0-9]){1,25}$".toRegex().matches(accountNumber) -> getString(R.string.account_number_error)
            else -> null
        }
    }

    /**
     * Checks run in order: blank, more than 40 characters, then the case-insensitive character
     * set, and the first failure wins. A 41-character name therefore gets the length message even
     * if it also has illegal characters.
     */
    private fun validateRecipientName(): String? {
        val recipientName = form.recipientName
        return when {
            recipientName.isBlank() -> getString(R.string.enter_recipient_name)
            recipientName.length > 40 -> getString(R.string.recipient_name_length)
            !"(?iu)^[a-z0-9\\s\\-\\.\\+\\(\\)\\*\\/:,=@&%éüåäö]+$".toRegex().matches(recipientName) -> getString(R.string.recipient_name_illegal_characters)
            else -> null
        }
    }

    /**
     * Recomputed on every change and stored on the form. It is valid only with a bank id and both
     * validators returning null.
     */
    private fun validateForm(): TransferRecipientState {
        form.valid = form.transferBank?.id != null &&
            validateAccountNumber().isNullOrEmpty() &&
            validateRecipientName().isNullOrEmpty()
        return form
    }

    /**
     * Maps the selected bank's id to its help text, and any id not listed gets the generic text.
     */
    private fun bankHelpText(bankId: String) = when (bankId) {
        "1200" -> getString(R.string.danskebank_help_text)
        "3000" -> getString(R.string.nordea_help_text)
        "6000" -> getString(R.string.handelsbanken_help_text)
        "8000" -> getString(R.string.swedbank_help_text)
        "9500" -> getString(R.string.plusgirotbank_help_text)
        "9570" -> getString(R.string.sparbankengripen_finn_syd_help_text)
        else -> getString(R.string.ovrigabanker)
    }

    fun onAccountNumberChanged(accountNumber: String) {
        // Unchanged text is skipped, so repeated emissions cause no redraw.
        if (accountNumber != form.accountNumber) {
            form.accountNumber = accountNumber
            view.showState(validateForm())
        }
    }

    fun onRecipientNameChanged(recipientName: String) {
        if (recipientName != form.recipientName) {
            form.recipientName = recipientName
            view.showState(validateForm())
        }
    }

    fun saveRecipient() {
        // An invalid form makes this a no-op, and no message is shown here.
        if (validateForm().valid) {
            val recipient = Recipient.createBankAccountRecipient(
                recipientId,
                form.recipientName,
                form.accountNumber,
                form.budgetGroup,
                form.transferBank?.id
            )

            // A null or empty id creates; any other id goes to update.
            if (recipientId.isNullOrEmpty()) {
                // Finds the newly stored recipient by account number in a fresh read of the store.
                // If there is no match, the !! raises inside map and the error reaches the onError
                // branch.
                val recipients = serviceFacade.recipientStore.recipientsOnce()
                    .map { recipients ->
                        AccountLookup.findRecipientByNumber(
                            form.accountNumber,
                            recipients
                        )!!
                    }
                // The lookup runs only after the create completes, so the id passed on success is
                // the stored one.
                val request = serviceFacade.createRecipient(recipient)
                    .andThen(recipients)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(scheduler)
                    .doOnSubscribe { view.showState(ProgressItem(RecipientsProgressState.SAVING)) }
                    .subscribe({ addedRecipient ->
                        refreshRecipientList()
                        view.showState(AccountNumberState(addedRecipient.id))
                    }, { e ->
                        view.showState(ProgressItem(RecipientsProgressState.HIDE_SAVING))
                        view.showState(ErrorState(e))
                    })
                disposables.addSubscription(request)
            } else {
                // An update completes without a value, so AccountNumberState is shown with no id.
                disposables.add(
                    serviceFacade.updateRecipient(recipient)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(scheduler)
                        .doOnSubscribe { view.showState(ProgressItem(RecipientsProgressState.SAVING)) }
                        .subscribe({/* onComplete */
                        refreshRecipientList()
                        view.showState(AccountNumberState())
                    }, { e ->
                            view.showState(ProgressItem(RecipientsProgressState.HIDE_SAVING))
                            view.showState(ErrorState(e))
                        })
                )
            }
        }
    }

    /**
     * getOrNull ignores positions out of range, including any made before the banks load.
     */
    fun onBankSelected(position: Int) {
        transferBanks.getOrNull(position)?.let {
            form.transferBank = it
            form.accountHelpText = bankHelpText(it.id)
            view.showState(validateForm())
        }
    }

    /**
     * Names are shown in the same order as the stored list, so spinner positions match indexes in
     * transferBanks.
     */
    fun loadTransferBanks() {
        disposables.add(
            serviceFacade.transferBanksCache.load()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(scheduler)
                .subscribe({ response ->
                    transferBanks = response.transferBanks
                    view.showState(BanksState(response.transferBanks.map { it.name }))
                }, { e ->
                    view.showState(ErrorState(e))
                })
        )
    }

    /**
     * The form keeps only the group's name, not the object.
     */
    fun onBudgetGroupSelected(position: Int) {
        budgetGroups.getOrNull(position)?.let {
            form.budgetGroup = it.name
            view.showState(validateForm())
        }
    }

    /**
     * As with banks, names keep list order so positions match budgetGroups.
     */
    fun loadBudgetGroups() {
        disposables.add(
            serviceFacade.budgetGroupsCache.load()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(scheduler)
                .subscribe({ response ->
                    budgetGroups = response.budgetGroups
                    view.showState(BudgetGroupsItem(response.budgetGroups.map { it.name }))
                }, { e ->
                    view.showState(ErrorState(e))
                })
        )
    }

    /**
     * The invalidation runs on the io scheduler and is not added to disposables, so dispose() does
     * not stop it.
     */
    private fun refreshRecipientList() {
        Observable.fromCallable { serviceFacade.recipientStore.invalidate() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe()
    }

    /**
     * Text states go to the change handlers, empty states rerun that field's validator to record
     * its message, and any other state is ignored. Called from load only once the form is ready.
     */
    private fun observeFormChanges() {
        disposables.addAll(
            view.accountNumberChanges()
                .observeOn(scheduler)
                .subscribe({ state ->
                    when (state) {
                        is TextDetailState -> onAccountNumberChanged(state.text)
                        is EmptyDetailState -> updateAccountNumberValidation()
                        else -> {/* ignore */
                        }
                    }
                }, { e ->
                    view.showState(ErrorState(e))
                }),

            view.recipientNameChanges()
                .observeOn(scheduler)
                .subscribe({ state ->
                    when (state) {
                        is TextDetailState -> onRecipientNameChanged(state.text)
                        is EmptyDetailState -> updateRecipientNameValidation()
                        else -> {/* ignore */
                        }
                    }
                }, { e ->
                    view.showState(ErrorState(e))

                })
        )
    }

    /**
     * Runs when the view reports an empty account field. It stores the validator's message on the
     * form, then revalidates and redraws.
     */
    private fun updateAccountNumberValidation() {
        form.accountName = validateAccountNumber()
        view.showState(validateForm())

    }

    /**
     * Runs when the name field is reported empty. It stores the name message in nameError, then
     * revalidates and redraws.
     */
    private fun updateRecipientNameValidation() {
        form.nameError = validateRecipientName()
        view.showState(validateForm())
    }
}
