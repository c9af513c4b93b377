/*
 * Builds and shows the grouped settings screen, gating each entry on access policies, loaded
 * accounts, product groups and stored preferences. loadSettings starts two independent Rx streams:
 * one zips notification types with accounts, the other loads product groups. Both write presenter
 * fields and then call showSettings, which rebuilds every section from those fields, so whichever
 * finishes last decides the final screen. Item taps either navigate or call back into the
 * presenter, such as updatePushSetting, loadAccountNames or setShakeToLogout, which change state
 * and rebuild again. detach clears every pending subscription.
 */
package app.accountsettings

import app.common.StringProvider
import app.customerinfo.CustomerInfoRepository
import app.customerinfo.KdkRepositoryProvider
import app.customerinfo.ProductGroup
import app.error.ApiException
import app.extensions.isOver16
import app.flow.ErrorReporter
import app.flow.NotificationMessageSource
import app.prefs.AmountDisplayPreferences.AmountDisplayMode
import app.prefs.AppSettings
import app.accountsettings.AppSettings as SettingsItem
import app.schedulers.SchedulerProvider
import se.velvivio.R
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.Accounts
import se.velvivio.api.domain.LogInType
import se.velvivio.api.domain.NotificationMessageType
import se.velvivio.api.domain.Policy
import se.velvivio.ui.assignment.applycsnaccount.ApplyCsnAccountActivity
import se.velvivio.ui.customerinfo.ProductGroupType
import se.velvivio.ui.settings.AboutActivity
import se.velvivio.ui.settings.ConsentSettingsActivity
import se.velvivio.ui.swish.SwishConnectionsActivity
import app.service.AccessPolicyCache
import app.service.BankRepository
import app.service.Option as Optional
import app.service.getOrNull
import app.service.toOptional
import subscriptions.addSubscription

/**
 * Results are delivered on schedulerProvider.main(), and all state below is only changed in those
 * callbacks, so fields are read and written on that scheduler.
 */
class SettingsPresenter(
    private val viewContract: SecuritySettingsView,
    private val serviceFacade: BankRepository,
    private val schedulerProvider: SchedulerProvider,
    private var displayOption: AmountDisplayMode,
    private val pushSettings: NotificationMessageSource,
    private val personalSettings: AppSettings,
    private val accessPolicies: AccessPolicyCache,
    private val stringProvider: StringProvider,
    private val errorReporter: ErrorReporter
) {

    /**
     * Stays null until showLoadedSettings runs, and again if accounts come back as None;
     * showSettings treats null as having no accounts.
     */
    private var accounts: Accounts? = null
    /**
     * Set true by any successful zip, even without accounts, and false by a non-API load error;
     * only the VIEW_SWISH entry depends on it.
     */
    private var accountsLoaded: Boolean = false
    /**
     * Filled only by loadAccountNames, in the same order as the options shown, so selectAccount
     * can index into it.
     */
    private var accountList: List<Account> = emptyList()
    private var notificationMessageTypes: List<NotificationMessageType> = emptyList()
    /**
     * clear() disposes the subscriptions but leaves the container usable, so loadSettings can run
     * again after detach.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    private val productKdkInteractor: CustomerInfoRepository = KdkRepositoryProvider.create(serviceFacade)
    private var productKdkList: List<ProductGroup> = emptyList()

    /**
     * Returns the same Single instance on every call, including the refresh after
     * updatePushSetting.
     */
    private fun getPushNotificationSettings(): io.reactivex.Single<List<NotificationMessageType>> =
        notificationTypesLazy.value

    /**
     * The security-access check runs once, on first access; a policy change after that does not
     * switch between fetching and the empty list.
     */
    private val notificationTypesLazy = lazy<io.reactivex.Single<List<NotificationMessageType>>> {
        if (AccessPolicyHelper.hasSecurityAccess(accessPolicies))
            pushSettings.fetchNotificationMessageTypes()
        else io.reactivex.Single.just(emptyList())
    }

    private fun showSettings() {
        // LinkedHashMap keeps insertion order, so sections appear as smart functions, push
        // notifications, account settings, CSN, then my profile.
        val groupedSettings = LinkedHashMap<String, List<SettingsItem>>()

        val isShakeToLogoutEnabled = personalSettings.getBoolean(AppSettings.SettingKey.SHAKE_TO_LOGOUT, false)

        val smartFunctionsSettings = mutableListOf<SettingsItem>()
        // Needs both a finished accounts load and the VIEW_SWISH policy, so the entry is hidden
        // while loading and after a non-API load error.
        if (accountsLoaded && accessPolicies.hasPolicy(Policy.VIEW_SWISH)) {
            smartFunctionsSettings.add(
                SettingsItem(
                    "",
                    stringProvider.getString(R.string.swish),
                    "",
                    "",
                    false,
                    false
                ) { openSwishConnections() }
            )
        }

        if (accessPolicies.hasPolicy(Policy.INTERNAL_TRANSFERS)) {
            smartFunctionsSettings.add(
                SettingsItem(
                    "",
                    stringProvider.getString(R.string.quick_function),
                    stringProvider.getString(R.string.quick_function_description),
                    "",
                    false,
                    false
                ) { openQuickFunctions() }
            )
        }

        // Null accounts give a null size, which is not equal to 1, so the entry stays hidden until
        // accounts load with exactly one own savings account.
        if (accessPolicies.hasPolicy(Policy.PAYMENT_AND_EXTERNAL_TRANSFERS) &&
            accounts?.ownSavingsAccounts?.size == 1 // only show for customers with 1 ownSavingsAccount
        ) {
            smartFunctionsSettings.add(
                SettingsItem(
                    "",
                    stringProvider.getString(R.string.micro_savings),
                    "",
                    if (personalSettings.getBoolean(AppSettings.SettingKey.SHOW_MICRO_SAVINGS, true)) {
                        stringProvider.getString(R.string.on)
                    } else {
                        stringProvider.getString(R.string.off)
                    },
                    false,
                    false
                ) { openMicroSavings() }
            )
        }

        // This entry is always added, so the smart functions section is never empty.
        smartFunctionsSettings.add(
            SettingsItem(
                "",
                stringProvider.getString(R.string.settings_shake_to_logout),
                "",
                "",
                true,
                isShakeToLogoutEnabled // selected means enabled
            ) {
                // The lambda captures the value read when the list was built; setShakeToLogout
                // stores its negation and rebuilds, e.g. stored false, tap, true written and the
                // rebuilt item shows selected.
                setShakeToLogout(isShakeToLogoutEnabled)
            }
        )
        // Added even when only shake-to-logout is present.
        groupedSettings[stringProvider.getString(R.string.settings_smart_functions)] = smartFunctionsSettings

        // Push notifications
        val notificationItems = AccessPolicyHelper.buildNotificationItems(notificationMessageTypes, accessPolicies) { position, selected ->
            updatePushSetting(position, !selected)
        }
        if (notificationItems.isNotEmpty()) groupedSettings[stringProvider.getString(R.string.push_notifications)] = notificationItems

        // account settings
        val hasAccountsAndFundsAccess = !accounts?.allAccounts.isNullOrEmpty() && accessPolicies.hasPolicy(Policy.VIEW_FUNDS)
        // Null accounts count as 0, so with two accounts the chosen-accounts entry shows even
        // without VIEW_FUNDS.
        val hasMoreThanOneAccount = (accounts?.allAccounts?.size ?: 0) > 1
        var accountSettings = mutableListOf<SettingsItem>()
        if (hasAccountsAndFundsAccess || hasMoreThanOneAccount) {
            accountSettings.add(
                SettingsItem(
                    "",
                    stringProvider.getString(R.string.chosen_accounts),
                    "",
                    if (personalSettings.getString(AppSettings.SettingKey.ACCOUNT_LIST_ORDER, "").isNullOrEmpty()) {
                        stringProvider.getString(R.string.off)
                    } else {
                        stringProvider.getString(R.string.on)
                    },
                    false,
                    false
                ) { openChosenAccounts() }
            )
        }

        if (accessPolicies.hasPolicy(Policy.NAME_ACCOUNT)) {
            accountSettings.add(
                SettingsItem(
                    "",
                    stringProvider.getString(R.string.account_name_change_headline),
                    "",
                    "",
                    false,
                    false
                ) { loadAccountNames() }
            )
        }

        if (accessPolicies.hasPolicy(Policy.ACCOUNT_OVERVIEW)) {
            accountSettings.add(
                SettingsItem(
                    stringProvider.getString(R.string.show),
                    AccessPolicyHelper.getAmountLabel(displayOption, stringProvider),
                    stringProvider.getString(R.string.settings_present_amount_account),
                    "",
                    false,
                    false
                ) { viewContract.hideLoading() }
            )
        }

        if (accountSettings.isNotEmpty()) {
            groupedSettings[stringProvider.getString(R.string.account_settings)] = accountSettings
        }

        // CSN settings
        if (accessPolicies.hasPolicy(Policy.PAYMENT_AND_TRANSFER_CSN)) {
            groupedSettings[stringProvider.getString(R.string.csn)] = listOf(
                SettingsItem(
                    "",
                    stringProvider.getString(R.string.csn_to_ica_banken),
                    "",
                    "",
                    false,
                    false
                ) { openApplyCsnAccount() }
            )
        }

        // Personal information
        val personalInformationSection = mutableListOf<SettingsItem>()
        // Only the UPDATE_KDK gate here; product groups are fetched under the same policy in
        // loadSettings, so without it the two product entries also stay absent.
        if (accessPolicies.hasPolicy(Policy.UPDATE_KDK)) {
            personalInformationSection.add(
                SettingsItem(
                    "",
                    stringProvider.getString(R.string.my_info),
                    "",
                    "",
                    false,
                    false
                ) { openMyInfo() }
            )
        }

        // The tap handler looks the group up again in productKdkList at tap time, not when the
        // item was built.
        if (productKdkList.any { it.type == ProductGroupType.Payment }) {
            personalInformationSection.add(
                SettingsItem(
                    "",
                    stringProvider.getString(R.string.product_kdk_payment),
                    "",
                    "",
                    false,
                    false
                ) { viewContract.showDialog(productKdkList.firstOrNull { it.type == ProductGroupType.Payment }) }
            )
        }

        if (productKdkList.any { it.type == ProductGroupType.Saving }) {
            personalInformationSection.add(
                SettingsItem(
                    "",
                    stringProvider.getString(R.string.product_kdk_saving),
                    "",
                    "",
                    false,
                    false
                ) { viewContract.showDialog(productKdkList.firstOrNull { it.type == ProductGroupType.Saving }) }
            )
        }

        if (accessPolicies.hasPolicy(Policy.MY_MARKETING_CHOICES)) {
            personalInformationSection.add(
                SettingsItem(
                    "",
                    stringProvider.getString(R.string.personal_offers),
                    "",
                    "",
                    false,
                    false
                ) { openPersonalOffers() }
            )
        }

        // The consent entry needs a customer object and isOver16 to pass; with no customer the
        // entry is omitted.
        serviceFacade.getCustomer()?.let {
            if (it.isOver16(errorReporter)) {
                personalInformationSection.add(
                    SettingsItem(
                        "",
                        stringProvider.getString(R.string.settings_consent),
                        "",
                        "",
                        false,
                        false
                    ) { viewContract.navigateTo(ConsentSettingsActivity::class.java, emptyList()) }
                )
            }
        }

        // The last two entries are added unconditionally, so the my profile section always exists.
        personalInformationSection.add(
            SettingsItem(
                "",
                stringProvider.getString(R.string.pul_headline),
                "",
                "",
                false,
                false
            ) { renameAccount() }
        )

        personalInformationSection.add(
            SettingsItem(
                "",
                stringProvider.getString(R.string.about),
                "",
                "",
                false,
                false
            ) { openAbout() }
        )

        groupedSettings[stringProvider.getString(R.string.my_profile)] = personalInformationSection

        // add all settings
        viewContract.showSettingsGroups(groupedSettings, false)
    }

    private fun openAbout() {
        viewContract.navigateTo(AboutActivity::class.java, emptyList())
    }

    private fun openApplyCsnAccount() {
        viewContract.navigateTo(ApplyCsnAccountActivity::class.java, emptyList())
    }

    private fun openMyInfo() {
        viewContract.hideContent()
    }

    private fun openMicroSavings() {
        viewContract.navigateBack()
    }

    private fun openPersonalOffers() {
        viewContract.showContent()
    }

    private fun renameAccount() {
        viewContract.showLoading()
    }

    private fun openQuickFunctions() {
        viewContract.showEmptyState()
    }

    private fun openChosenAccounts() {
        viewContract.showRetry()
    }

    private fun openSwishConnections() {
        // Only a MOBILE_BANK_ID login opens the connections screen; any other login type gets an
        // error message instead.
        if (serviceFacade.getLogInType() == LogInType.MOBILE_BANK_ID)
            viewContract.navigateTo(SwishConnectionsActivity::class.java, emptyList())
        else
            viewContract.showMessageResource(R.string.swish_error_message_not_bankid)
    }

    fun selectAccount(position: Int) {
        // An index outside the last loaded list, or any index before loadAccountNames has
        // succeeded, does nothing.
        accountList.getOrNull(position)?.let {
            viewContract.showTitle(it.id)
        }
    }

    fun setAccountDisplayOption(accountDisplayOption: AmountDisplayMode) {
        // Rebuilding is needed because the account-overview item's label is derived from
        // displayOption.
        displayOption = accountDisplayOption
        showSettings()
    }

    fun loadSettings() {
        viewContract.showScreenTitle(stringProvider.getString(R.string.settings))

        // Without ACCOUNT_OVERVIEW no account request is made and the zip gets None, so
        // account-dependent items stay hidden.
        val accounts: io.reactivex.Single<Optional<Accounts>> = if (accessPolicies.hasPolicy(Policy.ACCOUNT_OVERVIEW)) {
            serviceFacade.accountStore.accountsOnce()
                .map { it.accounts.toOptional() }
        } else {
            io.reactivex.Single.just(Optional.None)
        }

        // Notification errors are turned into an empty list, so only an accounts error reaches
        // showLoadingError; the empty loading state is shown on subscribe.
        val sub = io.reactivex.Single.zip(getPushNotificationSettings()
            .onErrorResumeNext { _: Throwable -> io.reactivex.Single.just(emptyList<NotificationMessageType>()) }, accounts)
        { pushNotificationSettings, accounts -> pushNotificationSettings to accounts }
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.main())
            .doOnSubscribe { showLoadingSettings() }
            .subscribe({ showLoadedSettings(it) }, { showLoadingError(it) })

        disposables.addSubscription(sub)

        // Errors from this stream are swallowed, leaving productKdkList as it was.
        val prodKdks: io.reactivex.Single<Optional<List<ProductGroup>>> = if (accessPolicies.hasPolicy(Policy.UPDATE_KDK)) {
            productKdkInteractor.getItems().map { it.toOptional() }
        } else {
            io.reactivex.Single.just(Optional.None)
        }

        val prodKdkSub = prodKdks
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.main())
            .subscribe({ response ->
                productKdkList = response.getOrNull() ?: emptyList()
                // This can run before the zip completes, rendering with accountsLoaded still
                // false; the later zip result rebuilds the screen.
                showSettings()
            }, { })

        disposables.addSubscription(prodKdkSub)
    }

    fun detach() {
        // In-flight loads and toggles are dropped, so their callbacks never touch the view after
        // this.
        disposables.clear()
    }

    private fun showLoadingSettings() {
        viewContract.showSettingsGroups(LinkedHashMap(), true)
    }

    private fun showLoadedSettings(loaded: Pair<List<NotificationMessageType>, Optional<Accounts>>) {
        val loadedNotification = loaded.first
        // None becomes null, which showSettings treats as no accounts.
        val loadedAccounts = loaded.second.getOrNull()

        accounts = loadedAccounts

        this.notificationMessageTypes = loadedNotification
        // Marks the load complete even when accounts are null.
        accountsLoaded = true
        showSettings()
    }

    private fun showLoadingError(error: Throwable) {
        viewContract.showError(error)
        // For ApiException the current items stay as they are; other errors reset accountsLoaded
        // and rebuild without account-loaded entries.
        if (error is ApiException) return // if apierror show and ignore
        accountsLoaded = false
        showSettings()
    }

    private fun updatePushSetting(position: Int, enable: Boolean) {
        // Replaces the list with an empty loading state until the toggle and refresh finish.
        viewContract.showSettingsGroups(emptyMap(), true)
        disposables.add(
            pushSettings.observeNotificationEnabled(position, enable).flatMap {
                // Refetches via the shared lazy Single, so the shown types reflect the server
                // after the change.
                getPushNotificationSettings()
            }.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main()).subscribe(
                    {
                        notificationMessageTypes = it
                        showSettings()
                    },
                    {
                        // On failure the list is rebuilt from the previous
                        // notificationMessageTypes, so the toggle appears unchanged, then the
                        // error is shown.
                        showSettings()
                        viewContract.showError(it)
                    }
                )
        )
    }

    private fun loadAccountNames() {
        disposables.add(
            serviceFacade.accountStore.accountsOnce()
                .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.main())
                .subscribe(
                    {
                        val accounts = it.accounts.allAccounts
                        // Stored before showing options so a later selectAccount position matches
                        // this list.
                        accountList = accounts
                        val displayOptions = accounts
                            .map { account -> String.format("%s, %s", account.accountNumber, account.name) }
                        viewContract.showOptions(displayOptions.toTypedArray<CharSequence>())
                    },
                    {
                        viewContract.showError(it)
                    }
                )
        )
    }

    private fun setShakeToLogout(selected: Boolean) {
        // The argument is the previously shown state, so storing its negation flips the
        // preference.
        personalSettings.setBoolean(AppSettings.SettingKey.SHAKE_TO_LOGOUT, !selected)
        showSettings()
    }
}
