/*
 * Drives an open-account form: it loads savings and bank master data, keeps the user's answers in
 * the state held by stateSubject, and turns that state into a list of form items plus a
 * submittable flag. loadMasterData marks the state as loading and combines both cache loads. On
 * success it copies the master data and account type into the state, and on failure it emits an
 * error effect. updateField changes the state object in place and then assigns it back.
 * transformViewState rebuilds the items from that state, and the choice lists stay empty until
 * master data has arrived. submit checks only the name and then emits an effect carrying the
 * selected choice codes.
 */
package openaccount

import app.base.BaseViewModel
import app.extensions2.getNonNullValue
import app.schedulers.SchedulerProvider
import se.velvivio.R
import se.velvivio.api.domain.AccountChoice
import se.velvivio.api.domain.BankAccountMasterData
import se.velvivio.api.domain.SavingsAccountMasterData
import se.velvivio.ui.account.openaccount.OpenAccountType
import openaccount.OpenAccountItem
import se.velvivio.ui.account.openaccount.OpenAccountField
import app.service.BankRepository
import subscriptions.addSubscription
import io.reactivex.Flowable
import app.common.Validators

class OpenAccountViewModel(
    private val serviceFacade: BankRepository,
    private val schedulers: SchedulerProvider,
) : BaseViewModel<OpenAccountTypeState, OpenAccountContent, OpenAccountEffect>() {

    /**
     * Wraps both master data objects in a fresh state so the zip in loadMasterData can emit one
     * value. Only those two fields are read from it afterwards.
     */
    private fun buildState(
        savingsAccountMasterData: SavingsAccountMasterData,
        bankAccountMasterData: BankAccountMasterData
    ): OpenAccountTypeState =
        OpenAccountTypeState(savingsAccountMasterData, bankAccountMasterData)

    /**
     * Uses copy, so the answers already in the current state are kept. The master data, the
     * account type and the loading flag are replaced.
     */
    private fun onMasterDataLoaded(
        accountType: OpenAccountType?,
        masterData: OpenAccountTypeState
    ) {
        stateSubject.value =
            stateSubject.getNonNullValue().copy(
                savingsAccountMasterData = masterData.savingsAccountMasterData,
                bankAccountMasterData = masterData.bankAccountMasterData,
                accountType = accountType,
                loading = false
            )

    }

    /**
     * Clears loading so the form leaves its empty placeholder, then emits the error effect for the
     * view to show.
     */
    private fun onMasterDataError(throwable: Throwable) {
        stateSubject.value =
            stateSubject.getNonNullValue().copy(
                loading = false
            )
        effectsSubject.onNext(OpenAccountEffect.ShowError(throwable))

    }

    /**
     * A null name passes the isEmpty check, because null != true is true, so the result then rests
     * on Validators.isValidText(null). On failure the error list is replaced by one holding only
     * Name, which makes transformViewState attach the validation message to the name item.
     */
    private fun validateName(): Boolean {
        val nameIsValid = Validators.isValidText(stateSubject.value?.name) && stateSubject.value?.name?.isEmpty() != true

        if (!nameIsValid)
            stateSubject.value?.errors = ArrayList<OpenAccountField>().apply { add(OpenAccountField.Name) }

        stateSubject.value = stateSubject.value

        return nameIsValid
    }

    override fun transformViewState(state: OpenAccountTypeState): OpenAccountContent {

        // While loading, the only item is the empty placeholder and the form is not submittable.
        if (state.loading) return OpenAccountContent(listOf(OpenAccountItem.EmptyType), false)

        return OpenAccountContent(
            ArrayList<OpenAccountItem>().apply {
                // The account type picker always comes first. Its choice map is keyed by each
                // type's label, so a picked label maps back to its OpenAccountType.
                add(
                    OpenAccountItem.OpenAccountTypeItem(
                        OpenAccountField.Account,
                        state.accountType?.label,
                        R.string.open_account_type,
                        type = mapOf(
                            OpenAccountType.BankAccount.label to OpenAccountType.BankAccount,
                            OpenAccountType.SavingsAccount.label to OpenAccountType.SavingsAccount
                        ),
                    )
                )

                // The remaining fields appear only after a type is chosen. They come in this
                // order: name, purpose, horizon (savings only), frequency, money origin and
                // expected amount.
                state.accountType?.let {
                    add(
                        OpenAccountItem.OpenAccountTypeItem(
                            OpenAccountField.Name,
                            state.name,
                            R.string.open_account_name,
                            icon = R.drawable.ic_edit,
                            error = if (state.errors?.contains(OpenAccountField.Name) == true) R.string.change_account_name_validation else null
                        )
                    )
                    add(
                        OpenAccountItem.OpenAccountTypeItem(
                            OpenAccountField.Purpose,
                            state.purpose?.description,
                            if (it == OpenAccountType.BankAccount) R.string.open_bank_account_purpose else R.string.open_savings_account_purpose,
                            purposeChoices(it),
                        )
                    )

                    // The investment horizon is listed only for savings accounts, which matches
                    // the extra horizon check that isSubmittable applies to savings.
                    if (it == OpenAccountType.SavingsAccount) {
                        add(
                            OpenAccountItem.OpenAccountTypeItem(
                                OpenAccountField.InvestmentHorizon,
                                state.horizon?.description,
                                R.string.open_account_horizon,
                                type = mutableMapOf<String, AccountChoice>().apply {
                                    // Reads master data from stateSubject.value rather than from
                                    // the state parameter, as the choice helpers below also do. An
                                    // entry whose description repeats an earlier one overwrites it
                                    // in the map.
                                    stateSubject.value?.savingsAccountMasterData?.investmentHorizonChoices?.forEach {
                                        this[it.description] = it
                                    }

                                },
                            )
                        )
                    }

                    add(
                        OpenAccountItem.OpenAccountTypeItem(
                            OpenAccountField.Frequency,
                            state.frequency?.description,
                            if (it == OpenAccountType.BankAccount) R.string.open_bank_account_frequency else R.string.open_account_frequency,
                            frequencyChoices(it),
                        )
                    )
                    add(
                        OpenAccountItem.OpenAccountTypeItem(
                            OpenAccountField.MoneyOrigin,
                            state.moneyOrigin?.description,
                            R.string.open_account_money_origin,
                            moneyOriginChoices(it),
                        )
                    )
                    add(
                        OpenAccountItem.OpenAccountTypeItem(
                            OpenAccountField.ExpectedAmount,
                            state.expectedAmount?.description,
                            R.string.open_account_expected_amount,
                            expectedAmountChoices(it),
                        )
                    )
                }
            },
            isSubmittable()
        )
    }

    /**
     * Builds a description-to-choice map from the savings or the bank master data, depending on
     * the type. With no master data loaded it returns an empty map. The three helpers below follow
     * the same pattern, each with its own choice list.
     */
    private fun expectedAmountChoices(accountType: OpenAccountType): Map<String, AccountChoice> {
        val map = mutableMapOf<String, AccountChoice>()
        if (accountType == OpenAccountType.SavingsAccount) {
            stateSubject.value?.savingsAccountMasterData?.expectedTransactionAmountForSavingAccountChoices?.forEach {
                map[it.description] = it
            }
        } else {
            stateSubject.value?.bankAccountMasterData?.expectedTransactionAmountForTransactionAccountChoices?.forEach {
                map[it.description] = it
            }
        }
        return map
    }

    private fun frequencyChoices(accountType: OpenAccountType): Map<String, AccountChoice> {
        val map = mutableMapOf<String, AccountChoice>()
        if (accountType == OpenAccountType.SavingsAccount) {
            stateSubject.value?.savingsAccountMasterData?.savingAccountFrequencyChoices?.forEach {
                map[it.description] = it
            }
        } else {
            stateSubject.value?.bankAccountMasterData?.transactionAccountFrequencyChoices?.forEach {
                map[it.description] = it
            }
        }
        return map
    }

    private fun moneyOriginChoices(accountType: OpenAccountType): Map<String, AccountChoice> {
        val map = mutableMapOf<String, AccountChoice>()
        if (accountType == OpenAccountType.SavingsAccount) {
            stateSubject.value?.savingsAccountMasterData?.moneyOriginChoices?.forEach {
                map[it.description] = it
            }
        } else {
            stateSubject.value?.bankAccountMasterData?.moneyOriginChoices?.forEach {
                map[it.description] = it
            }
        }
        return map
    }

    private fun purposeChoices(accountType: OpenAccountType): Map<String, AccountChoice> {
        val map = mutableMapOf<String, AccountChoice>()
        if (accountType == OpenAccountType.SavingsAccount) {
            stateSubject.value?.savingsAccountMasterData?.savingPurposeChoices?.forEach {
                map[it.description] = it
            }
        } else {
            stateSubject.value?.bankAccountMasterData?.accountApplicationPurposeChoices?.forEach {
                map[it.description] = it
            }
        }
        return map
    }

    /**
     * A savings account needs a non-empty name and all six choices, horizon included. Any other
     * type, including none, needs five choices. For example, a bank account with a name, purpose,
     * expected amount, money origin and frequency gives true even when horizon is null. An empty
     * name gives false. A null state gives false.
     */
    private fun isSubmittable(): Boolean {
        if (stateSubject.value?.accountType == OpenAccountType.SavingsAccount)
            stateSubject.value?.let {
                return it.accountType != null && it.name.isNullOrEmpty()
                    .not() && it.purpose != null && it.expectedAmount != null && it.moneyOrigin != null && it.frequency != null && it.horizon != null
            }
        else
            stateSubject.value?.let {
                return it.accountType != null && it.name.isNullOrEmpty()
                    .not() && it.purpose != null && it.expectedAmount != null && it.moneyOrigin != null && it.frequency != null
            }
        return false
    }

    override fun getInitialState(): OpenAccountTypeState = OpenAccountTypeState()

    /**
     * Only the name is checked here. Completeness of the other fields is reported through the
     * submittable flag in the content.
     */
    fun submit() {
        if (!validateName())
            return

        // Sends codes rather than whole choices. For a bank account the horizon code is null,
        // because horizon is only offered for savings and changing the type clears it.
        effectsSubject.onNext(
            OpenAccountEffect.GoToNext(
                stateSubject.value?.accountType,
                stateSubject.value?.name,
                stateSubject.value?.expectedAmount?.code,
                stateSubject.value?.moneyOrigin?.code,
                stateSubject.value?.frequency?.code,
                stateSubject.value?.purpose?.code,
                stateSubject.value?.horizon?.code
            )
        )
    }

    fun updateField(value: Any?, field: OpenAccountField?) {
        when (field) {
            OpenAccountField.Account -> {
                // Choosing the type that is already selected keeps the current answers.
                if (stateSubject.value?.accountType == value)
                    return

                // A null or non-OpenAccountType value throws here. Switching type clears every answer,
                // because the choice lists differ between bank and savings accounts.
                stateSubject.value?.accountType = value as OpenAccountType
                stateSubject.value?.name = null
                stateSubject.value?.purpose = null
                stateSubject.value?.horizon = null
                stateSubject.value?.expectedAmount = null
                stateSubject.value?.moneyOrigin = null
                stateSubject.value?.frequency = null
                stateSubject.value?.errors = null
            }
            // Any name edit clears all errors, so the validation message goes away until the next
            // submit.
            OpenAccountField.Name -> {
                stateSubject.value?.errors = null
                stateSubject.value?.name = value as String
            }
            // These casts throw if the value is null or is not an AccountChoice.
            OpenAccountField.Purpose -> stateSubject.value?.purpose = value as AccountChoice
            OpenAccountField.InvestmentHorizon -> stateSubject.value?.horizon = value as AccountChoice
            OpenAccountField.ExpectedAmount -> stateSubject.value?.expectedAmount = value as AccountChoice
            OpenAccountField.MoneyOrigin -> stateSubject.value?.moneyOrigin = value as AccountChoice
            OpenAccountField.Frequency -> stateSubject.value?.frequency = value as AccountChoice
            else -> {
            }
        }

        // The fields above were changed on the same object, so assigning it back is what publishes
        // the changes and triggers a new view state.
        stateSubject.value = stateSubject.value
    }

    /**
     * The loading flag is set first, so the view shows the placeholder until one of the callbacks
     * clears it.
     */
    fun loadMasterData(accountType: OpenAccountType?) {
        stateSubject.value =
            stateSubject.getNonNullValue().copy(
                loading = true
            )

        // zip emits only once both caches have produced a value, pairing them in order. An error
        // from either source reaches onMasterDataError. The work runs on the io scheduler, results
        // are handled on the ui scheduler, and the subscription is added to disposables.
        disposables.addSubscription(
            Flowable.zip(
                serviceFacade.savingsAccountMasterDataCache.load(),
                serviceFacade.bankAccountMasterDataCache.load()
            ) { savingsAccountMasterData: SavingsAccountMasterData, bankAccountMasterData: BankAccountMasterData ->
                buildState(
                    savingsAccountMasterData,
                    bankAccountMasterData
                )
            }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ onMasterDataLoaded(accountType, it) }, { onMasterDataError(it) })
        )


    }
}
