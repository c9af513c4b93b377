/*
 * Runs the "my economy" tab. It builds a TabMyEconomyController, binds the controller's adapter to
 * a swipe-refresh recycler list, and then fills the controller's properties from many RxJava loads
 * once authorization completes. Most loads are gated by an access-policy check, run on the io
 * scheduler and deliver on the main thread. Every subscription goes into one CompositeDisposable
 * that is cleared on pause, so onAuthorized has to subscribe the loads again. The controller
 * reports user actions through its Callbacks interface, and this fragment answers them by starting
 * activities, switching host tabs, opening fragments or showing a dialog. Some responses are also
 * kept in fields so that later clicks can resolve an id into an account, a fund depot or a savings
 * goal.
 */
package se.velvivio.ui.tab

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.service.AccessPolicyCache
import app.service.Option
import app.service.getOrNull
import app.common.Campaign
import app.common.StringProvider
import app.databinding.SwipeRefreshRecyclerBinding
import app.extensions2.appendUtm
import app.extensions2.hasTransferPolicy
import app.extensions2.openUri
import app.base.AppEnvironment
import app.extensions.format as toAmountString
import app.flow.ErrorReporter
import app.flow.Logger
import app.prefs.AmountDisplayPreferences
import app.prefs.AmountDisplayPreferences.AmountDisplayMode
import app.prefs.AppSettings
import app.prefs.AppSettings.SettingKey
import app.prefs.SessionPreferences
import subscriptions.addSubscription
import app.analytics.CardClickEvent
import app.analytics.MyEconomyPlusButtonClickEvent

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers.io

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import se.velvivio.R
import se.velvivio.TabActivity
import se.velvivio.api.domain.AccessResult
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.AccountNumber
import se.velvivio.api.domain.AssignmentType
import se.velvivio.api.domain.FundDepotList
import se.velvivio.api.domain.Policy
import se.velvivio.api.domain.RecipientType
import se.velvivio.api.domain.ReferenceType
import se.velvivio.api.domain.extensions.CardsUtil
import se.velvivio.api.domain.responses.AccountsResponse
import se.velvivio.api.domain.responses.QuickAccountSettings
import se.velvivio.api.domain.responses.SavingsGoalsResponse
import se.velvivio.ui.MenuActionFragment
import se.velvivio.ui.account.AccountFragment
import se.velvivio.ui.account.AccountsListViewModel
import se.velvivio.ui.account.AccountsViewEffect
import se.velvivio.ui.account.selectaccounts.SelectAccountsActivity
import se.velvivio.ui.account.selectaccounts.SelectAccountsInfoActivity
import se.velvivio.ui.assignment.PaymentAssignmentActivity
import se.velvivio.ui.assignment.PaymentBundleActivity
import se.velvivio.ui.assignment.RejectedAssignmentActivity
import se.velvivio.ui.assignment.TransferAssignmentActivity
import se.velvivio.ui.card.CardListActivity
import se.velvivio.ui.card.activate.ActivateCardActivity
import se.velvivio.ui.card.unlockpin.UnlockPinActivity
import se.velvivio.ui.event.EventsActivity
import se.velvivio.ui.funds.FundDepotOverviewActivity
import se.velvivio.ui.icainvoice.ICAInvoiceListActivity
import se.velvivio.ui.loyalty.LoyaltyBonusActivity
import se.velvivio.ui.savings.goals.SavingsGoalEditFragment
import se.velvivio.ui.settings.QuickBalanceActivity
import se.velvivio.ui.startActivityFromBottom
import se.velvivio.ui.startActivityFromFragment
import se.velvivio.ui.startActivityWithSlide
import se.velvivio.ui.tab.TabMyEconomyController.ListType
import se.velvivio.ui.tab.TabMyEconomyController.QuickFunctionType
import se.velvivio.ui.widget.ICAFloatingActionButtonMenu

/**
 * Splits the work with the controller. The controller holds list state and reports clicks, while
 * this class owns data loading and navigation. It also receives the tab reselect and refresh hooks
 * from TabActivity.
 */
class TabMyEconomyFragment : MenuActionFragment(), TabMyEconomyController.Callbacks,
        TabActivity.TabReselectable, TabActivity.FragmentRefreshable {

    /**
     * Assigned in onCreateView. scrollToTop checks isInitialized because a tab reselect can arrive
     * before the view exists.
     */
    private lateinit var binding: SwipeRefreshRecyclerBinding

    /**
     * FragmentRefreshable hook that puts this tab's FAB items, title and screen tracking back on
     * the host. It does nothing while detached, and the cast throws if the host is not a
     * TabActivity.
     */
    override fun refresh() {
        val activity = activity
        if (activity != null) {
            (activity as TabActivity).showFabMenu(buildFabMenuItems())
            showTitle(getString(R.string.tab_my_economy))
            viewEffects.trackScreen(ScreenRoute.MY_ECONOMY)
        }
    }

    /**
     * Holds every Rx subscription this fragment starts. clear() disposes them but leaves the
     * container usable, so onAuthorized and the click handlers can keep adding new ones
     * afterwards.
     */
    private val disposables = CompositeDisposable()
    /**
     * Supplies the stored quick balance sessionId. An empty id means no session exists, and that
     * decides whether the quick account settings lookup runs.
     */
    private val quickBalanceSettings: SessionPreferences by inject()

    private lateinit var controller: TabMyEconomyController

    /**
     * Koin's inject() delegates resolve lazily, so each dependency is looked up the first time
     * this fragment reads it, for example while building the controller.
     */
    private val appSettings: AppSettings by inject()
    private val contractViewModel: Campaign by inject()
    private val policyChecker: AccessPolicyCache by inject()
    private val resourceProvider: StringProvider by inject()

    private val errorViewModel: ErrorReporter by inject()
    private val viewEffects: AnalyticsTracker by inject()

    /**
     * These three hold the last loaded responses for openAccount, which needs accounts, depots and
     * savings goals to resolve a clicked id. They stay null until the matching load succeeds, and
     * null is passed straight on to the store lookups.
     */
    private var fundDepotList: FundDepotList? = null
    private var accountsResponse: AccountsResponse? = null
    private var savingsGoalsResponse: SavingsGoalsResponse? = null


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        // attachToParent is false because the fragment system adds the returned root to the
        // container itself.
        binding = SwipeRefreshRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.recyclerView.adapter = null
    }

    private var optionsMenuPending = true

    /**
     * Disposing on pause stops in-flight loads from writing into the controller while the screen
     * is hidden. Only a new onAuthorized call or a click handler creates subscriptions again.
     */
    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        if (optionsMenuPending) {
            optionsMenuPending = false
        }
    }

    /**
     * Koin view model scoped to this fragment. accountGroups is observed in onViewCreated, while
     * its effects stream is subscribed in onAuthorized.
     */
    private val accountsListViewModel: AccountsListViewModel by viewModel()

    /**
     * Starts as AVAILABLE until onAuthorized reads the stored preference. It is mirrored into the
     * controller and used by formatAccountAmount.
     */
    private var accountDisplayOption: AmountDisplayMode = AmountDisplayMode.AVAILABLE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The engagement and the old-API warning are handed over as lambdas, so the controller can
        // evaluate them when it needs them instead of receiving values fixed here.
        controller = TabMyEconomyController(
                this,
                contractViewModel,
                { serviceFacade.getCustomer()?.engagement },
                policyChecker,
                resourceProvider,
                appSettings,
                viewEffects,
                { shouldShowOldApiWarning() }
        )

        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.setAdapter(controller.adapter)
            controller.setDebugLoggingEnabled(false)
            // Builds the list once right away, so the controller has models to show before any
            // load has delivered data.
            controller.requestModelBuild()

            // Pull-to-refresh only invalidates the account store off the main thread, and both of
            // its handlers are empty. This listener never stops the spinner after a reload; only
            // the accountsOnce callbacks in onAuthorized set isRefreshing to false. Without the
            // account overview policy nothing is reloaded, so the spinner is stopped at once.
            swipeRefreshLayout.setOnRefreshListener {
                if (policyChecker.check(Policy.ACCOUNT_OVERVIEW)) {
                    addSubscription(
                            disposables,
                            Observable.fromCallable { serviceFacade.accountStore.invalidate() }
                                    .subscribeOn(io())
                                    .observeOn(mainThread()).subscribe({}, {})
                    )
                } else {
                    swipeRefreshLayout.isRefreshing = false
                }
            }

            // Starts the view-model account load and forwards the accounts of each emitted group
            // value to the controller. It is skipped entirely without the overview policy.
            if (policyChecker.check(Policy.ACCOUNT_OVERVIEW)) {
                accountsListViewModel.loadAccounts()
                accountsListViewModel.accountGroups.observe(this@TabMyEconomyFragment, Observer {
                    controller.accounts = it.accounts
                })
            }
        }
    }

    /**
     * True only below API 26 and while no false has been stored; the default of true shows the
     * warning until onAndroidUpdateRequested stores false. Example: SDK 24 with nothing stored
     * gives true, while SDK 28 gives false whatever is stored.
     */
    private fun shouldShowOldApiWarning(): Boolean {
        return Build.VERSION.SDK_INT < 26 && appSettings.getBoolean(SettingKey.SHOW_OLD_API_WARNING, true)
    }

    /**
     * Throws when the fragment is detached or hosted by another activity type. openInsurances and
     * openLoans check the type instead, so they do nothing in that case.
     */
    private fun requireTabActivity(): TabActivity {
        return activity as TabActivity
    }

    /**
     * Each of the four items tracks a click event labelled with the item's own title string, then
     * passes the matching ActionType to handleMenuAction. The label is read again from resources
     * when the click happens.
     */
    private fun buildFabMenuItems(): List<ICAFloatingActionButtonMenu.FabItem> {
        return listOf(
                ICAFloatingActionButtonMenu.FabItem(
                        R.drawable.ic_creditcard_nopadding,
                        getString(R.string.card_block_card)
                ) {
                    viewEffects.track(MyEconomyPlusButtonClickEvent(getString(R.string.card_block_card)))
                    handleMenuAction(MenuActionFragment.ActionType.BlockCard)
                },
                ICAFloatingActionButtonMenu.FabItem(
                        R.drawable.ic_accounts_nopadding,
                        getString(R.string.open_account)
                ) {
                    viewEffects.track(MyEconomyPlusButtonClickEvent(getString(R.string.open_account)))
                    handleMenuAction(MenuActionFragment.ActionType.OpenAccount)
                },
                ICAFloatingActionButtonMenu.FabItem(
                        R.drawable.ic_payment_nopadding,
                        getString(R.string.add_a_transfer)
                ) {
                    viewEffects.track(MyEconomyPlusButtonClickEvent(getString(R.string.add_a_transfer)))
                    handleMenuAction(MenuActionFragment.ActionType.NewTransfer)
                },
                ICAFloatingActionButtonMenu.FabItem(
                        R.drawable.ic_payment_nopadding,
                        getString(R.string.add_a_payment)
                ) {
                    viewEffects.track(MyEconomyPlusButtonClickEvent(getString(R.string.add_a_payment)))
                    handleMenuAction(MenuActionFragment.ActionType.NewPayment)
                }
        )
    }

    /**
     * The current amount is used only when the value is an Account and the user chose CURRENT. Any
     * other AccountNumber, or the AVAILABLE mode, shows availableAmount.
     */
    private fun formatAccountAmount(accountNumber: AccountNumber): String {
        return if (accountNumber is Account && accountDisplayOption == AmountDisplayMode.CURRENT) {
            accountNumber.currentAmount.toAmountString()
        } else {
            accountNumber.availableAmount.toAmountString()
        }
    }

    // Offers the matching quick function once the stored quick balance session has been checked.
    private fun subscribeToQuickAccountSettingsEvents(validForQuickTransfer: Boolean, showPromo: Boolean) {
        // zip waits for both the stored settings and the reactivation check for the same sessionId
        // and pairs them. If either one fails, the error path only logs and quickFunctionType
        // keeps its previous value.
        addSubscription(
                disposables,
                Single.zip(
                        serviceFacade.accountSettingsStore.getAccountSettings(quickBalanceSettings.sessionId),
                        serviceFacade.canReactivateQuickBalance(quickBalanceSettings.sessionId),
                        BiFunction { settings: Option<QuickAccountSettings>, shouldReactivate: Boolean ->
                            settings to shouldReactivate
                        }
                )
                        .subscribeOn(io())
                        .observeOn(mainThread())
                        .subscribe(
                                { (quickAccountSettings, shouldReactivate) ->
                                    val settings = quickAccountSettings.getOrNull()
                                    // An empty Option and a null or empty fromAccountId both count
                                    // as having no from-account.
                                    val hasFromAccount = !settings?.fromAccountId.isNullOrEmpty()
                                    // Reactivation takes priority. shouldReactivate picks the
                                    // transfer or balance variant depending on whether a
                                    // from-account is stored. Otherwise ActivateTransfer needs no
                                    // from-account, a visible promo and qualifying accounts.
                                    // Example: shouldReactivate false with a stored from-account
                                    // falls to else and sets null.
                                    controller.quickFunctionType = (
                                            when {
                                                shouldReactivate && hasFromAccount ->
                                                    QuickFunctionType.ReactivateTransfer
                                                shouldReactivate && !hasFromAccount ->
                                                    QuickFunctionType.ReactivateBalance
                                                !hasFromAccount && showPromo && validForQuickTransfer ->
                                                    QuickFunctionType.ActivateTransfer
                                                else -> null
                                            }
                                    )
                                },
                                { throwable: Throwable ->
                                    Logger.d(
                                            "TabMyEconomyFragment",
                                            "subscribeToQuickAccountSettingsEvents",
                                            throwable
                                    )
                                }
                        )
        )
    }


    /**
     * Storing false makes shouldShowOldApiWarning return false from now on, whatever the SDK
     * level.
     */
    override fun onAndroidUpdateRequested() {
        appSettings.setBoolean(SettingKey.SHOW_OLD_API_WARNING, false)
    }

    override fun onAuthorize() {
        checkSession()
    }

    /**
     * Starts every data load for the tab. Each block is independent, so one failing load only goes
     * to handleError while the others keep filling their controller fields. finishAuthorization
     * runs right after the subscriptions are started, not after data arrives.
     */
    override fun onAuthorized() {
        // The display mode is read again on each authorization, so a preference changed elsewhere
        // takes effect here and in the controller.
        accountDisplayOption = AmountDisplayPreferences(activity).getDisplayMode()
        controller.accountDisplayOption = accountDisplayOption

        // Electronic invoices, events and unsigned assignments below each need the payment and
        // external transfer policy. Each load is checked separately and sets its own controller
        // field.
        if (policyChecker.check(Policy.PAYMENT_AND_EXTERNAL_TRANSFERS)) {
            addSubscription(
                    disposables,
                    serviceFacade.melmeVikStore.electronicInvoices()
                            .subscribeOn(io())
                            .observeOn(mainThread())
                            .subscribe(
                                    { controller.electronicInvoices = it.electronicInvoices },
                                    { throwable: Throwable -> handleError(throwable) }
                            )
            )
        }
        // Cards load without a policy check. doOnSubscribe raises the loading flag, and doOnEvent
        // lowers it on success or error alike, so a failed load cannot leave the flag set.
        addSubscription(
                disposables,
                serviceFacade.cardsStore.getCards()
                        .subscribeOn(io())
                        .observeOn(mainThread())
                        .doOnSubscribe {
                            controller.isLoadingCards = true
                        }
                        .doOnEvent { _, _ ->
                            controller.isLoadingCards = false
                        }
                        .subscribe(
                                {
                                    // any() is true only for a non-empty card collection.
                                    // CardsUtil.run makes CardsUtil the receiver so its members
                                    // can derive the pin-locked and unactivated subsets from the
                                    // same response.
                                    controller.showCardLink = it.any()
                                    controller.pinLockedCards = CardsUtil.run { it.pinLockedCards }
                                    controller.unactivatedCards = CardsUtil.run { it.unActivatedCards }
                                },
                                { throwable: Throwable -> handleError(throwable) }
                        )
        )
        if (policyChecker.check(Policy.PAYMENT_AND_EXTERNAL_TRANSFERS)) {
            addSubscription(
                    disposables,
                    serviceFacade.eventsCache.load()
                            .subscribeOn(io())
                            .observeOn(mainThread())
                            .subscribe(
                                    { response ->
                                        controller.rejectedNotViewedEvents = response.getRejectedNotViewedEvents()
                                    },
                                    { error: Throwable -> handleError(error) }
                            )
            )
        }
        if (policyChecker.check(Policy.PAYMENT_AND_EXTERNAL_TRANSFERS)) {
            addSubscription(
                    disposables,
                    serviceFacade.unsignedEventsService.unsignedEvents
                            .subscribeOn(io())
                            .observeOn(mainThread())
                            .subscribe(
                                    { response -> controller.unsignedAssignments = response.assignments },
                                    { error: Throwable -> handleError(error) }
                            )
            )
        }
        // Unread secure messages need their own read policy, independent of the payment policies
        // above.
        if (policyChecker.check(Policy.SECURE_MESSAGING_READ)) {
            addSubscription(
                    disposables,
                    serviceFacade.getSecureMessagesCache().load()
                            .subscribeOn(io())
                            .observeOn(mainThread())
                            .subscribe(
                                    { response -> controller.unreadMessages = response.unreadMessages },
                                    { error: Throwable -> handleError(error) }
                            )
            )
        }
        if (policyChecker.check(Policy.SAVINGS_GOAL)) {
            addSubscription(
                    disposables,
                    serviceFacade.savingsGoalsCache.load()
                            .subscribeOn(io())
                            .observeOn(mainThread())
                            .subscribe(
                                    { response ->
                                        savingsGoalsResponse = response
                                        // The response is also stored in savingsGoalsResponse, so
                                        // openAccount can check for an active goal on a clicked
                                        // account.
                                        controller.savingsGoals = response.savingsGoals
                                    },
                                    { error: Throwable -> handleError(error) }
                            )
            )
        }
        // Uses the hasTransferPolicy extension instead of a single Policy check to decide whether
        // this invoice stream is observed.
        if (policyChecker.hasTransferPolicy()) {
            addSubscription(
                    disposables,
                    serviceFacade.invoiceStore.observeInvoice()
                            .subscribeOn(io())
                            .observeOn(mainThread())
                            .subscribe(
                                    { response -> controller.icaInvoices = response.icaInvoices },
                                    { error: Throwable -> handleError(error) }
                            )
            )
        }
        // refreshAccountGroups updates the LiveData observed in onViewCreated, while accountsOnce
        // fills the controller's accountsResponse. doOnSubscribe raises isLoading, and both
        // handlers clear it and stop the pull-to-refresh spinner, so a failure does not leave
        // either one running.
        if (policyChecker.check(Policy.ACCOUNT_OVERVIEW)) {
            accountsListViewModel.refreshAccountGroups()
            addSubscription(
                    disposables,
                    serviceFacade.accountStore.accountsOnce()
                            .subscribeOn(io())
                            .observeOn(mainThread())
                            .doOnSubscribe { controller.isLoading = true }
                            .subscribe(
                                    { response ->
                                        accountsResponse = response
                                        // Kept in the controller as well, because openList reads
                                        // the overdrawn account from controller.accountsResponse
                                        // rather than from the field.
                                        controller.accountsResponse = response
                                        response.accounts?.savingAccounts?.size
                                        controller.isLoading = false
                                        binding.swipeRefreshLayout.isRefreshing = false
                                    },
                                    { throwable: Throwable ->
                                        handleError(throwable)
                                        controller.isLoading = false
                                        binding.swipeRefreshLayout.isRefreshing = false
                                    }
                            )
            )
        }
        // Reruns the quick function decision on each accounts emission. A stored session hands the
        // decision to subscribeToQuickAccountSettingsEvents, which adds another zip subscription
        // each time. Without a session and with the promo visible, ActivateAll is chosen for
        // qualifying accounts and ActivateBalance otherwise. Without a session and with the promo
        // hidden, nothing is set.
        if (policyChecker.check(Policy.INTERNAL_TRANSFERS)) {
            addSubscription(
                    disposables,
                    serviceFacade.accountStore.accountsStream()
                            .subscribeOn(io())
                            .observeOn(mainThread())
                            .subscribe(
                                    { response ->
                                        val showPromo =
                                                !appSettings.getBoolean(SettingKey.HIDE_QUICK_FUNCTION_PROMO, false)
                                        val validForQuickTransfer = response.accounts.validForQuickTransfer()
                                        if (quickBalanceSettings.sessionId.isNotEmpty()) {
                                            subscribeToQuickAccountSettingsEvents(validForQuickTransfer, showPromo)
                                        } else if (showPromo) {
                                            controller.quickFunctionType = (
                                                    when (validForQuickTransfer) {
                                                        true -> QuickFunctionType.ActivateAll
                                                        false -> QuickFunctionType.ActivateBalance
                                                    }
                                            )
                                        }
                                    },
                                    { error: Throwable -> error.printStackTrace() }
                            )
            )
        }
        // This matches ENGAGEMENT_MISSING exactly, not any denied result, so only customers
        // lacking an engagement get the balance info card driven by loyalty status.
        if (policyChecker.getAccess(Policy.ACCOUNT_OVERVIEW) == AccessResult.ENGAGEMENT_MISSING) {
            addSubscription(
                    disposables,
                    serviceFacade.loyaltyMemberStore.loyaltyStatus()
                            .observeOn(mainThread())
                            .subscribe(
                                    { b -> controller.showIkkBalanceInfoCard = b },
                                    { error: Throwable -> handleError(error) }
                            )
            )
        }
        // Needs both the funds policy and a customer engagement with hasDepots true. A null
        // customer or engagement fails the == true comparison.
        if (policyChecker.check(Policy.VIEW_FUNDS) &&
                serviceFacade.getCustomer()?.engagement?.hasDepots == true
        ) {
            addSubscription(
                    disposables,
                    serviceFacade.fundDepotStore.fundDepots()
                            .subscribeOn(io())
                            .observeOn(mainThread())
                            .subscribe(
                                    { fundDepots ->
                                        if (fundDepots != null) {
                                            // The depots are written to both the controller and
                                            // fundDepotList; openAccount relies on the field to
                                            // find depot ids.
                                            controller.fundDepots = fundDepots
                                            fundDepotList = fundDepots
                                        }
                                    },
                                    { error: Throwable -> handleError(error) }
                            )
            )
        }

        // Only Error and ShowMessage effects are handled, and every other effect is ignored. No
        // schedulers are set, so the handlers run on whatever thread the view model emits on.
        addSubscription(
                disposables,
                accountsListViewModel.viewEffects
                        .subscribe(
                                { effect ->
                                    when (effect) {
                                        is AccountsViewEffect.Error -> handleError(effect.throwable)
                                        is AccountsViewEffect.ShowMessage -> showMessage(effect.message)
                                        else -> Unit
                                    }
                                },
                                { error: Throwable ->
                                    Logger.d(
                                            TabMyEconomyFragment::class.java.simpleName,
                                            "Unexpected error, viewEffects",
                                            error
                                    )
                                }
                        )
        )
        finishAuthorization()
    }

    /**
     * Controller callback for exceptions. It logs under a fixed tag and forwards the exception to
     * the injected ErrorReporter.
     */
    override fun reportException(exception: RuntimeException) {
        Logger.d("TabMyEconomyFragment", "onExceptionSwallowed", exception)
        errorViewModel.report(exception)
    }

    override fun openAccountSelection() {
        startActivityFromBottom(SelectAccountsInfoActivity::class.java)
    }

    override fun openSavingsGoal(savingsGoalId: Int?) {
        // A null id uses requireTabActivity, so this branch throws when the fragment is not hosted
        // by a TabActivity.
        if (savingsGoalId == null) {
            // No savings goal id: open the savings goals tab.
            requireTabActivity().selectTab(NavId.SAVINGS)
        } else {
            // Open the savings goal with the given id.
            openFragment(SavingsGoalEditFragment.newInstance(savingsGoalId))
        }
    }

    override fun onSpaceClicked() {
        startActivityFromBottom(SelectAccountsActivity::class.java)
    }

    /**
     * Accepting one of the three activate offers stores HIDE_QUICK_FUNCTION_PROMO, which
     * onAuthorized reads back as showPromo. Accepting a reactivate offer deletes the quick account
     * and, only on success, resets a fresh SessionPreferences built from the activity. A failure
     * only prints the stack trace.
     */
    override fun onQuickFunctionAccepted(quickFunctionType: QuickFunctionType) {
        when (quickFunctionType) {
            QuickFunctionType.ActivateAll, QuickFunctionType.ActivateBalance, QuickFunctionType.ActivateTransfer ->
                appSettings.setBoolean(SettingKey.HIDE_QUICK_FUNCTION_PROMO, true)

            QuickFunctionType.ReactivateBalance, QuickFunctionType.ReactivateTransfer -> {
                addSubscription(
                        disposables,
                        serviceFacade.deleteQuickAccount()
                                .subscribeOn(io())
                                .observeOn(mainThread())
                                .subscribe(
                                        { SessionPreferences(activity).reset() },
                                        { throwable: Throwable -> throwable.printStackTrace() }
                                )
                )
            }

            else -> Unit
        }
    }

    /**
     * Activate offers open the quick balance settings screen. Reactivate offers call the service
     * with the stored sessionId and show a short toast on success, while failures are only
     * printed.
     */
    override fun openQuickFunctionSettings(quickFunctionType: QuickFunctionType) {
        when (quickFunctionType) {
            QuickFunctionType.ActivateAll, QuickFunctionType.ActivateBalance, QuickFunctionType.ActivateTransfer ->
                startActivityFromFragment(this, QuickBalanceActivity::class.java)

            QuickFunctionType.ReactivateBalance, QuickFunctionType.ReactivateTransfer -> {
                disposables.add(serviceFacade.reActivateQuickBalance(quickBalanceSettings.sessionId)
                        .subscribeOn(io())
                        .observeOn(mainThread())
                        .subscribe(
                                {
                                    Toast.makeText(
                                            context,
                                            R.string.reactivate_quickbalance_activated,
                                            Toast.LENGTH_SHORT
                                    ).show()
                                },
                                { throwable: Throwable -> throwable.printStackTrace() }
                        ))
            }
            else -> Unit
        }
    }

    override val screenRoute: ScreenRoute = ScreenRoute.MY_ECONOMY

    /**
     * Resolves the id against the last cached accounts and depots, and an unknown id does nothing.
     * A depot opens the depot overview with the id as an extra. An account with an active savings
     * goal opens that goal instead of the account screen, and nothing opens if no goal then
     * matches by to-account id.
     */
    override fun openAccount(id: String) {
        val accountNumber = serviceFacade.accountStore
                .findAccountOrDepot(accountsResponse?.accounts, fundDepotList, id)
        if (accountNumber != null) {
            if (accountNumber.isFundDepot) {
                val intent = Intent(activity, FundDepotOverviewActivity::class.java)
                intent.putExtra("id", id)
                activity?.startActivity(intent)
            } else {
                if (serviceFacade.accountStore
                                .hasActiveSavingsGoal(savingsGoalsResponse?.savingsGoals, accountNumber.id)) {
                    val savingsGoal = serviceFacade.savingsGoalsCache
                            .findByToAccountId(savingsGoalsResponse?.savingsGoals, accountNumber.id)
                    if (savingsGoal != null) {
                        openFragment(SavingsGoalEditFragment.newInstance(savingsGoal.id))
                    }
                } else {
                    openFragment(AccountFragment.newInstance(id))
                }
            }
        }
    }

    /**
     * TabReselectable hook. The guard covers a reselect before onCreateView, and scrolling happens
     * only with the LinearLayoutManager set in onViewCreated.
     */
    override fun scrollToTop(position: Int) {
        if (this::binding.isInitialized) {
            with(binding) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    layoutManager.smoothScrollToPosition(recyclerView, null, position)
                }
            }
        }
    }

    /**
     * The activity, not the fragment, starts the screen with request code 0, so any result is
     * delivered to the host activity's onActivityResult.
     */
    override fun openActivateCard(cardId: Int) {
        this.activity?.let {
            val intent = Intent(activity, ActivateCardActivity::class.java)
            intent.putExtra("card_id", cardId)
            it.startActivityForResult(intent, 0)
        }
    }

    override fun openCards() {
        startActivity(Intent(activity, CardListActivity::class.java))
    }

    /**
     * The card id travels under the same "card_id" key as in openActivateCard, inside a bundle
     * handed to the slide-in helper.
     */
    override fun unlockCard(cardId: Int) {
        val bundle = Bundle()
        bundle.putInt("card_id", cardId)

        startActivityWithSlide(this, UnlockPinActivity::class.java, bundle)
    }

    /**
     * Switches the host to the OVERVIEW tab only when the host is a TabActivity; otherwise nothing
     * happens.
     */
    override fun openInsurances() {
        val parentActivity = activity
        if (parentActivity is TabActivity) {
            parentActivity.selectTab(NavId.OVERVIEW)
        }
    }

    override fun openLoans() {
        val parentActivity = activity
        if (parentActivity is TabActivity) {
            parentActivity.selectTab(NavId.LOANS)
        }
    }

    /**
     * Most list types switch the host tab through requireTabActivity. Unsigned assignments open
     * the bundle screen only while attached. Types not listed fall through to the empty else
     * branch.
     */
    override fun openList(type: ListType) {
        when (type) {
            ListType.REJECTEDASSIGNMENTS -> {
                requireTabActivity().selectTab(NavId.REJECTED_ASSIGNMENTS)
            }
            ListType.UNSIGNEDASSIGNMENTS -> {
                val intent = Intent(activity, PaymentBundleActivity::class.java)
                val parentActivity: Activity = activity ?: return
                parentActivity.startActivity(intent)
            }
            ListType.UNACTIVATEDCARDS -> {
                requireTabActivity().selectTab(NavId.CARDS)
            }
            ListType.ELECTRONICINVOICES -> {
                requireTabActivity().selectTab(NavId.INVOICE)
            }
            ListType.UNREADMESSAGES -> {
                requireTabActivity().selectTab(NavId.SECURE_MESSAGES)
            }
            ListType.ICAFAKTURAINVOICE -> {
                startActivity(Intent(activity, ICAInvoiceListActivity::class.java))
            }
            // Each elvis return stops silently: no loaded response, no accounts, no overdrawn
            // account found, or an account with a null id.
            ListType.OVERDRAWNACCOUNTS -> {
                val accountsResponse = controller.accountsResponse ?: return
                val accounts = accountsResponse.accounts ?: return
                val accountNumber = serviceFacade.accountStore.findOverdrawnAccount(accounts) ?: return
                val accountId = accountNumber.id ?: return
                openFragment(AccountFragment.newInstance(accountId))
            }
            else -> {
            }
        }
    }

    /**
     * Prefills a payment assignment with a fixed sum of 50.0, recipient type PaymentBg and a
     * Message reference, taking the account, reference, memo and payment type from string
     * resources. Nothing is started while detached.
     */
    override fun openPayment() {
        val parentActivity = activity
        if (parentActivity != null) {
            val bundle = Bundle()
            bundle.putString("account", getString(R.string.rosa_bandet_account_number))
            bundle.putSerializable("accountType", RecipientType.PaymentBg)
            bundle.putDouble("sum", 50.0)
            bundle.putSerializable("referenceType", ReferenceType.Message)
            bundle.putString("reference", getString(R.string.rosa_bandet_message))
            bundle.putString("Memo", getString(R.string.rosa_bandet_memo))
            bundle.putString("PaymentType", getString(R.string.rosa_bandet_payment_type))

            PaymentAssignmentActivity.start(bundle, parentActivity)
        }
    }

    override fun openTransferDialog(
            fromAccount: AccountNumber,
            toAccountList: List<AccountNumber>
    ) {
        // Quick transfer

        val builder: AlertDialog.Builder = android.app.AlertDialog.Builder(context)
                .setTitle(getString(R.string.choose_account_for_transfer))
                .setNegativeButton(R.string.cancel, null)

        // The labels are built in list order, so the index i the dialog passes back maps directly
        // to toAccountList[i]. Each amount follows the current display mode through
        // formatAccountAmount.
        val arr =
                toAccountList
                        .map { accountNumber: AccountNumber -> "${accountNumber.name}   ${formatAccountAmount(accountNumber)}" }
                        .toTypedArray()

        // The chosen pair is passed as account ids with AssignmentType.Transfer and
        // IsQuickTransfer set to true, so the transfer screen receives it as a quick transfer.
        builder.setItems(arr) { _: DialogInterface?, i: Int ->
            val intent = Intent(activity, TransferAssignmentActivity::class.java)
            intent.putExtra("fromAccountId", fromAccount.id)
            intent.putExtra("toAccountId", toAccountList[i].id)
            intent.putExtra("assignmentType", AssignmentType.Transfer)
            intent.putExtra("IsQuickTransfer", true)
            activity?.startActivity(intent)
        }
        builder.create().show()
    }

    /**
     * The header link does not navigate; it toggles the selected accounts in the view model, whose
     * accountGroups observer then updates the controller.
     */
    override fun openHeaderLink() {
        accountsListViewModel.toggleSelectedAccounts()
    }

    override fun openEvents() {
        startActivity(Intent(activity, EventsActivity::class.java))
    }

    /**
     * Picks the production or test URL from AppEnvironment.isProd(). The tracked event carries the
     * plain URL, while the opened link carries UTM parameters built from the route path and the
     * read-more label.
     */
    override fun openCongratulations() {
        val url = when (AppEnvironment.isProd()) {
            true -> getString(R.string.url_card_and_account)
            false -> getString(R.string.url_card_and_account_test)
        }
        val screenRoute: ScreenRoute = ScreenRoute.MY_ECONOMY

        viewEffects.track(
                CardClickEvent(
                        screenRoute,
                        resourceProvider.getString(R.string.congratulatory_card_my_economy_headline),
                        url
                )
        )

        val targetUri: Uri = Uri.parse(url)
        val modifiedTargetUri: Uri = targetUri.appendUtm(screenRoute.path, this.getString(R.string.read_more))

        val modifiedLinkIntent = Intent(Intent.ACTION_VIEW, modifiedTargetUri)
        this.startActivity(modifiedLinkIntent)
    }

    override fun openBonus() {
        startActivity(Intent(activity, LoyaltyBonusActivity::class.java))
    }

    /**
     * Here the UTM-tagged URI is built before tracking, so the event records the tagged URI
     * string, unlike openCongratulations. openUri reports any failure to open it through the
     * ErrorReporter.
     */
    override fun openIkkBalance() {
        val targetUri: Uri = Uri.parse("https://www.store.example/")
        val screenRoute: ScreenRoute = ScreenRoute.MY_ECONOMY

        val modifiedTargetUri: Uri = targetUri.appendUtm(
                screenRoute.path,
                getString(R.string.product_card_ica_balance_link_text)
        )

        viewEffects.track(
                CardClickEvent(
                        screenRoute,
                        resourceProvider.getString(R.string.product_card_ica_balance_title),
                        modifiedTargetUri.toString()
                )
        )

        openUri(modifiedTargetUri) { exception: Exception ->
            errorViewModel.report(exception)
        }
    }

    /**
     * The id is passed under the "eventId" key to the rejected assignment screen, which is started
     * with the slide-in helper.
     */
    override fun openAssignment(id: String) {
        val bundle = Bundle()
        bundle.putString("eventId", id)
        startActivityWithSlide(this, RejectedAssignmentActivity::class.java, bundle)
    }
}
