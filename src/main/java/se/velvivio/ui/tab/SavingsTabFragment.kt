/*
 * Runs the savings tab. It loads savings goals, accounts and fund depots as reactive streams, each
 * only when an access policy allows it, and passes the results to a TabSavingsController, whose
 * adapter fills the recycler view. The controller calls back into this fragment through
 * TabSavingsController.Callbacks, and the fragment opens activities, fragments, external links or
 * dialogs. The lifecycle order matters: onCreateView creates the binding, onViewCreated builds the
 * controller, and onActivityCreated then subscribes and writes loading flags on that controller.
 * The latest accounts, depots, goals and saving-account count are cached in fields so later
 * navigation can use them, and every subscription is disposed in onDestroy.
 */
package se.velvivio.ui.tab

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.reactivestreams.Subscription

import app.flow.ErrorReporter

import app.databinding.CustomRecyclerViewBinding

import app.extensions2.appendUtm

import se.velvivio.R
import se.velvivio.TabActivity
import se.velvivio.api.domain.AccountNumber
import se.velvivio.api.domain.Accounts
import se.velvivio.api.domain.Customer
import se.velvivio.api.domain.Engagement
import se.velvivio.api.domain.FundDepotList
import se.velvivio.api.domain.Policy
import se.velvivio.api.domain.SavingsGoal
import se.velvivio.api.domain.responses.AccountsResponse
import se.velvivio.api.domain.responses.SavingsGoalsResponse
import se.velvivio.ui.MenuActionFragment
import se.velvivio.ui.account.AccountFragment
import se.velvivio.ui.funds.FundDepotOverviewActivity
import se.velvivio.ui.funds.FundListActivity
import se.velvivio.ui.savings.goals.SavingsGoalActivity
import se.velvivio.ui.savings.goals.SavingsGoalEditFragment
import se.velvivio.ui.widget.ICAFloatingActionButtonMenu.FabItem

import app.analytics.CardClickEvent
import app.analytics.ErrorEvent
import app.analytics.SavingsPlusButtonClickEvent
import app.analytics.SavingGoalEndedEvent
import app.navigation.ScreenRoute
import app.navigation.AnalyticsTracker
import app.common.StringProvider
import app.common.LoadingDialogs
import featureconfig.FeatureToggles
import featureconfig.UrlProvider
import app.base.AppEnvironment
import app.service.AccessPolicyCache
import app.repository.AccountStore
import subscriptions.addSubscription

/**
 * Acts as the controller's callback target, as a refreshable tab and as a reselectable tab, so
 * TabActivity can call refresh and scrollToTop on it.
 */
class SavingsTabFragment : 
    MenuActionFragment(),
    TabSavingsController.Callbacks,
    TabActivity.FragmentRefreshable,
    TabActivity.TabReselectable {
    private var optionsMenuPending = true
    /**
     * Holds the last emitted accounts. openAccountDetails uses this value and fundDepots to
     * resolve an id, so both stay null until their streams deliver.
     */
    private var accounts: Accounts? = null
    private var fundDepots: FundDepotList? = null
    /**
     * Number of saving accounts from the latest accounts response. It stays null until accounts
     * load, and is also null when the response has no accounts or no savingAccounts list;
     * startSavingsGoal treats null as an error.
     */
    private var savingAccountCount: Int? = null
    private lateinit var controller: TabSavingsController
    /**
     * Kept here as well as in the controller, because openAccountDetails uses it to decide between
     * the goal editor and the plain account screen.
     */
    private var savingsGoals: List<SavingsGoal>? = null
    /**
     * Owns every stream subscription started by this fragment so one clear in onDestroy stops them
     * all.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val stringProvider by inject<StringProvider>()
    private val policies by inject<AccessPolicyCache>()
    private val externalUrls by inject<UrlProvider>()
    private val urlConfig by inject<FeatureToggles>()
    private val tracker by inject<AnalyticsTracker>()
    private lateinit var binding: CustomRecyclerViewBinding

    /**
     * Builds the four floating-menu entries in a fixed order. Each click first tracks a
     * plus-button event labelled with the entry's own text, then hands a distinct ActionType to
     * handleMenuAction.
     */
    private fun buildFloatingMenuItems(): List<FabItem> {
        val openSavingAccount: String = getString(R.string.start_saving_account)
        val startSavingAccount: FabItem = FabItem(R.drawable.ic_savings_nopadding, openSavingAccount, {
            tracker.track(SavingsPlusButtonClickEvent(getString(R.string.start_saving_account)))
            handleMenuAction(ActionType.SavingAccount)
        })
        val openFundSavingAccount: String = getString(R.string.see_our_funds)
        val openFundMenu: FabItem = FabItem(R.drawable.ic_funds_nopadding, openFundSavingAccount, {
            tracker.track(SavingsPlusButtonClickEvent(getString(R.string.see_our_funds)))
            handleMenuAction(ActionType.FundMenu)
        })
        val openIsk: String = getString(R.string.open_isk)
        val startIskApplication: FabItem = FabItem(R.drawable.ic_funds_nopadding, openIsk, {
            tracker.track(SavingsPlusButtonClickEvent(getString(R.string.open_isk)))
            handleMenuAction(ActionType.OpenISK)
        })
        val startASavingsGoal: String = getString(R.string.start_a_savings_goal)
        val startSavingsGoal: FabItem = FabItem(R.drawable.ic_savings_nopadding, startASavingsGoal, {
            tracker.track(SavingsPlusButtonClickEvent(getString(R.string.start_a_savings_goal)))
            handleMenuAction(ActionType.StartSavingsGoal)
        })
        return listOf(startSavingAccount, openFundMenu, startIskApplication, startSavingsGoal)
    }

    /**
     * Clearing the disposables stops stream callbacks from writing to the controller after
     * destruction, and removing the adapter detaches the controller's adapter from the recycler
     * view.
     */
    override fun onDestroy() {
        super.onDestroy()
        (this.disposables).clear()
        (this.binding.recyclerView).setAdapter(null)
    }

    /**
     * Runs after onViewCreated, so the controller already exists here. Each stream is started only
     * if its policy passes. When a stream is skipped, its loading flag is set to false so the
     * controller does not wait for data that will never come. The goals stream has no loading
     * flag.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        refresh()

        if (policies.check(Policy.SAVINGS_GOAL)) {
            run {
                val addTo: CompositeDisposable = (this.disposables)
                // Loads on the io scheduler and delivers on the main thread, because the callbacks
                // touch the controller.
                val disposable: Disposable = (this.serviceFacade).savingsGoalsCache.load()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ onSavingsGoalsLoaded(it) }, { onSavingsGoalsError(it) })
                addTo.addSubscription(disposable)
            }
        }
        if (policies.check(Policy.ACCOUNT_OVERVIEW)) {
            val addTo: CompositeDisposable = (this.disposables)
            val disposable: Disposable = (this.serviceFacade)
                    .accountStore.accountsStream()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe({ c -> onAccountsLoading(c) })
                    .subscribe({ onAccountsLoaded(it) }, { onAccountsError(it) })
            addTo.addSubscription(disposable)
        } else {
            controller.isLoadingAccounts = false
        }
        if (policies.check(Policy.VIEW_FUNDS)) {
            // Funds load only if the customer's engagement reports depots. A missing customer or a
            // missing engagement leaves enabled false, and the funds loading flag is cleared
            // instead.
            val customer: Customer? = (this.serviceFacade).getCustomer()
            var enabled: Boolean = false
            if ((customer != null)) {
                val engagement: Engagement? = customer.engagement
                if ((engagement != null)) run {
                    enabled =  engagement.hasDepots
                }
            }
            if ((enabled)) {
                run {
                    val addTo: CompositeDisposable = (this.disposables)
                    val disposable: Disposable = (this.serviceFacade)
                            .fundDepotStore.fundDepots()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe({ c -> onFundsLoading(c) })
                            .subscribe({ onFundDepotsLoaded(it) }, { onFundDepotsError(it) })
                    addTo.addSubscription(disposable)
                }
            }
            else {
                controller.isLoadingFunds = false
            }
        } else {
            controller.isLoadingFunds = false
        }
    }

    /**
     * The options menu is enabled here. The binding is inflated without attaching to container,
     * because the returned root is attached by the fragment framework.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        (this.binding) = CustomRecyclerViewBinding.inflate(inflater, container, false)
        return (this.binding).root
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The flag goes from true to false on the first prepare and is not reset anywhere in this
        // class.
        if ((this.optionsMenuPending)) {
        (this.optionsMenuPending) = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Computes the same hasDepots flag that onActivityCreated uses and passes it to the
        // controller constructor, so the controller knows whether fund depots are expected.
        val customer: Customer? = (serviceFacade).getCustomer()
        var enabled: Boolean = false
        if ((customer != null)) {
            val engagement: Engagement? = customer.engagement
            if ((engagement != null)) run {
                enabled = engagement.hasDepots
            }
        }

        val stringStore: StringProvider = stringProvider
        val policyCache: AccessPolicyCache = policies
        val eventBus: AnalyticsTracker = tracker
        (this.controller) = TabSavingsController(
                this,
                enabled,
                stringStore,
                policyCache,
                eventBus
        )
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        // The controller's adapter is attached before any data arrives. The model build is
        // requested right away, so the list renders its initial state before any stream delivers.
        binding.recyclerView.setAdapter(controller.adapter)
        controller.setDebugLoggingEnabled(false)
        controller.requestModelBuild()
    }

    /**
     * Does nothing unless the host activity is a TabActivity. It shows the floating menu when
     * savings access is granted and collapses it otherwise, then sets the title and records the
     * savings screen view.
     */
    override fun refresh() {
        val savingsTabFragment: SavingsTabFragment = this
        val tabActivity: TabActivity? = savingsTabFragment.getActivity() as? TabActivity

        if (tabActivity != null) {
            if (SavingsPolicy.hasSavingsAccess(savingsTabFragment.policies)) {
                tabActivity.showFabMenu(buildFloatingMenuItems())
            } else tabActivity.collapseFabMenu()
            showTitle(getString(R.string.tab_savings))

            (savingsTabFragment.tracker).trackScreen(ScreenRoute.SAVINGS)
        }
    }

    override fun openFundList() {
        activity?.apply {
            startActivity(Intent(this@SavingsTabFragment.getActivity(), FundListActivity::class.java))
        }
    }

    override fun openIskApplication() {
        // In production the start-saving link gets UTM parameters from the savings route path and
        // the card text. Outside production a separate test link is used as is.
        val link: Uri = if ((AppEnvironment.isProduction()))
            Uri.parse((getString(R.string.fund_start_saving_link))).appendUtm(ScreenRoute.SAVINGS.path, (getString(R.string.start_monthly_saving)))
        else
            Uri.parse((getString(R.string.fund_start_saving_link_test)))

        (this.tracker).track(CardClickEvent(ScreenRoute.SAVINGS, getString(R.string.start_monthly_saving), link.toString()))

        val linkIntent: Intent = Intent(Intent.ACTION_VIEW, link)
        startActivity(linkIntent)
    }

    override fun applyForJointAccount() {
        // The joint-account URL comes from the URL provider and gets the same UTM tagging and
        // card-click tracking as the ISK link before it is opened in a view intent.
        val jointSavingsURL: Uri = Uri.parse(externalUrls.fetchUrl(UrlProvider.UrlKey.APPLY_JOINT_SAVINGS_ACCOUNT))
            .appendUtm(ScreenRoute.SAVINGS.path, (this.getString(R.string.savings_joint_account_card_title)));
        (this.tracker).track(CardClickEvent(ScreenRoute.SAVINGS, this.getString(R.string.savings_joint_account_card_title), jointSavingsURL.toString()));
        this.startActivity(Intent(Intent.ACTION_VIEW, jointSavingsURL));
    }

    /**
     * Asks whether to end the goal for depotId. When the fragment has no context, no dialog is
     * shown and nothing happens.
     */
    private fun showCancelGoalDialog(depotId: Int) {
        val context = context
        if ((context != null))  {
            AlertDialog.Builder(context, R.style.DefaultDialogTheme).setTitle(R.string.savings_goal_title)
                .setMessage((R.string.savings_goal_cancel_goal))
                .setPositiveButton((R.string.yes), { dialog, which ->
                    onCancelGoalConfirmed(depotId, dialog, which)
                })

                .setNegativeButton((R.string.no), { dialog, which ->
                    dismissDialog(dialog, which)
                }).create().show()

        }

    }

    /**
     * Deletes the goal on the io scheduler. The loading dialog appears at subscription time, and
     * on success onGoalCancelled swaps its text for a confirmation message. On error, the failure
     * is only reported.
     */
    private fun onCancelGoalConfirmed(depotId: Int, dialog: DialogInterface, which: Int) {
        val addTo: CompositeDisposable = (this.disposables)
        val disposable: Disposable = (this.serviceFacade)
            .deleteSavingsGoal((depotId))
            .subscribeOn(Schedulers.io())
            .observeOn((AndroidSchedulers.mainThread()))
            .doOnSubscribe({ subscribed -> showLoadingDialog(subscribed) })
            .subscribe({ this.onGoalCancelled() }, { e ->  this.onDeleteGoalError(e) })
        (addTo).addSubscription(disposable)
    }

    private fun onGoalCancelled() {
        (this.tracker).track(SavingGoalEndedEvent)
        // Tracks the ended-goal event before it updates the shared loading dialog's message.
        LoadingDialogs.setMessage((null), (getString(R.string.savings_goal_cancel_confirmation)))
    }

    private fun onDeleteGoalError(e: Throwable) {
        report(e)
    }

    /**
     * The subscription argument is unused. It exists only to match the doOnSubscribe consumer
     * shape.
     */
    private fun showLoadingDialog(disposable: Disposable) {
        LoadingDialogs.showFragmentLoadingRes(this, R.string.loading)
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * The same goal list is written to the cached field and to the controller, so navigation and
     * rendering read the same data.
     */
    private fun onSavingsGoalsLoaded(savingsGoalsResponse: SavingsGoalsResponse) {
        savingsGoals = savingsGoalsResponse.getSavingsGoals()
        controller.savingsGoals = savingsGoalsResponse.getSavingsGoals()
    }

    private fun onSavingsGoalsError(e: Throwable) {
        report(e)
    }

    private fun onAccountsLoading(c: Subscription) {
        controller.isLoadingAccounts = true
    }

    /**
     * Derives savingAccountCount from the response. For example, three entries in savingAccounts
     * give 3, and a missing accounts object or list gives null. The loading flag is cleared last.
     */
    private fun onAccountsLoaded(accountsResponse: AccountsResponse) {
        accounts = accountsResponse.getAccounts()
        controller.accountsResponse = accountsResponse
        savingAccountCount = accountsResponse.getAccounts()?.savingAccounts?.size
        controller.isLoadingAccounts = false
    }

    private fun onAccountsError(e: Throwable) {
        // Clearing the flag on error ends the loading state even though no data arrived.
        report(e)
        controller.isLoadingAccounts = false
    }

    /**
     * The type of the argument is not used. Only the controller flag is set.
     */
    private fun onFundsLoading(subscription: Disposable) {
        controller.isLoadingFunds = true
    }

    private fun onFundDepotsLoaded(fundDepotList: FundDepotList) {
        fundDepots = fundDepotList
        controller.fundDepots = fundDepotList
        controller.isLoadingFunds = false
    }

    private fun onFundDepotsError(e: Throwable) {
        report(e)
        controller.isLoadingFunds = false
    }

    /**
     * Resolves id against the cached accounts and depots, and does nothing when no match is found.
     * A fund depot opens its overview activity with the id under the "id" extra. A plain account
     * with an active savings goal opens the goal editor, but only if the goal can be found by
     * destination account. Otherwise it opens the account screen.
     */
    override fun openAccountDetails(id: String) {
        val accountNumber: AccountNumber? = ((this.serviceFacade).accountStore).findAccountOrDepot((this.accounts), (this.fundDepots), id)
        if ((accountNumber != null)) {
            if ((accountNumber.isFundDepot())) {
                val fundDepotIntent: Intent = Intent((this.activity), FundDepotOverviewActivity::class.java)
                fundDepotIntent.putExtra("id", id)
                this.activity?.startActivity(fundDepotIntent)

            } else {
                val accountStore: AccountStore = ((this.serviceFacade).accountStore)
                val savingsGoals: List<SavingsGoal>? = this.savingsGoals
                // If hasActiveSavingsGoal is true but findByToAccountId returns null, neither
                // fragment is attached.
                if (accountStore.hasActiveSavingsGoal(savingsGoals, accountNumber.getId())) run {
                    val savingsGoal: SavingsGoal? = (((this.serviceFacade).savingsGoalsCache).findByToAccountId(this.savingsGoals, accountNumber.getId()))
                    if ((savingsGoal != null)) run {
                        notifyFragmentAttached(SavingsGoalEditFragment.newInstance(savingsGoal.getId()))

                    }
                } else {
                    notifyFragmentAttached(AccountFragment.newInstance(id))
                }
            }
        }
    }

    /**
     * Shows the cancel-goal confirmation for this depot. Ending the goal only happens after the
     * user confirms.
     */
    override fun openSavingsGoal(depotId: Int) {
        showCancelGoalDialog(depotId)
    }

    /**
     * Starting a goal needs the saving-account count from a loaded accounts response, and null
     * shows a default error. IntRange(0, 4) includes both ends, so counts 0 through 4 open
     * SavingsGoalActivity. A count of 5 tracks an error event and shows the maximum-accounts
     * alert.
     */
    override fun startSavingsGoal() {
        val count: Int? = savingAccountCount
        if ((count == null)) {
            showDefaultError()
        } else {
            if ((IntRange((0), (4)).contains(count))) {
                activity?.apply {
                    startActivity(Intent(this@SavingsTabFragment.activity, SavingsGoalActivity::class.java))
                }
            } else {
                (this.tracker).track(ErrorEvent((getString(R.string.saving_accounts_max)), (getString(R.string.saving_accounts))))
                showAlertDialog((getString(R.string.saving_accounts)), (getString(R.string.saving_accounts_max)), null)
            }
        }
    }

    /**
     * Tab reselection can arrive before onCreateView sets binding, so the isInitialized check
     * skips scrolling in that case. The selected tab position is passed as the target adapter
     * position.
     */
    override fun scrollToTop(selectedTabPosition: Int) {

        if (this::binding.isInitialized) {
            ((this.binding.recyclerView.getLayoutManager() as? LinearLayoutManager)?.also { layoutManager ->
                layoutManager.smoothScrollToPosition(this.binding.recyclerView, null, selectedTabPosition)
            })
        }
    }

    /**
     * Authorization is handled entirely by checkSession.
     */
    override fun onAuthorize() {
        (this.checkSession())
    }

    override fun reportException(exception: RuntimeException) {
        // The ErrorReporter is resolved from Koin on each call instead of being held in a field.
        get<ErrorReporter>().report(exception)
    }

    /**
     * Always reports the savings route, which is the same route refresh passes to the tracker.
     */
    override val screenRoute: ScreenRoute get() {
        return ScreenRoute.SAVINGS
    }
}
