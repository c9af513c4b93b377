/*
 * Runs the logged-in screen with five tab fragments, which a NavigationController swaps inside
 * content_frame. A bottom bar drives the tabs, and an options menu and a floating action button
 * menu sit alongside them. Selecting a tab goes through onBottomBarItemSelected, which tracks
 * analytics and navigates to a fixed tab index; reselecting a tab either pops that tab to its root
 * or scrolls the root to the top. A deep-link action can arrive as a serializable "NAVIGATE_TO"
 * extra in the launch intent, a new intent or an OK activity result, and it runs once the activity
 * has resumed. Badge and survey subscriptions share one CompositeDisposable, which is cleared on
 * pause and refilled on resume.
 */
package se.velvivio

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics.KebabMenuClickEvent
import app.analytics.MenuClickEvent
import app.base.AppEnvironment
import base.selectItem
import app.databinding.ActivityTabBinding
import app.flow.Logger
import app.flow.Toaster
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.select.DateDialogFragment
import app.survey.CustomerSurveyDialog
import app.survey.CustomerSurveyHandler
import featureconfig.FeatureToggles
import session.monitor.LifecycleMonitor
import nav.NavOptions
import nav.NavigationController
import org.koin.android.ext.android.inject
import se.velvivio.api.domain.Policy
import se.velvivio.ui.account.AccountFragment
import se.velvivio.ui.card.CardListActivity
import se.velvivio.ui.common.MyDocumentsActivity
import se.velvivio.ui.contact.ContactActivity
import se.velvivio.ui.melmevik.invoicelist.MelmeVikListActivity
import se.velvivio.ui.event.EventsActivity
import se.velvivio.ui.recipient.RecipientListActivity
import se.velvivio.ui.recipient.RecipientsActivity
import se.velvivio.ui.securemessage.SecureMessageListActivity
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.settings.SecuritySolutionsActivity
import se.velvivio.ui.settings.SettingsActivity
import se.velvivio.ui.settings.TestSettingsActivity
import se.velvivio.ui.tab.NavId
import se.velvivio.ui.tab.SavingsAction
import se.velvivio.ui.tab.SavingsTabFragment
import se.velvivio.ui.tab.PaymentTabFragment
import se.velvivio.ui.tab.TabMyEconomyFragment
import se.velvivio.ui.tab.insurance.TabInsuranceFragment
import se.velvivio.ui.tab.loan.LoanTabFragment
import se.velvivio.ui.util.ExtendedBottomNavigationView
import se.velvivio.ui.util.UiHelper
import se.velvivio.ui.widget.ICAFloatingActionButtonMenu
import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.TimeUnit
import app.service.AccessPolicyCache

/**
 * Fragments push screens through attachFragment via FragmentListener, and date dialogs report back
 * through onDateSelected via TabSelectionListener.
 */
class TabActivity : BaseActivity() , BaseFragment.FragmentListener,
    DateDialogFragment.TabSelectionListener {

    /**
     * Log tag passed to Logger in the survey and badge error handlers.
     */
    private val tag = TabActivity::class.java.simpleName

    /**
     * Policy checks gate menu items, deep-link targets and badge loading, and each check runs at
     * the moment of use.
     */
    private val policyChecker: AccessPolicyCache
        by inject()

    /**
     * Decides which of the two recipient list screens the recipients menu item opens.
     */
    private val featureToggles: FeatureToggles
        by inject()

    /**
     * Asked once per onResume whether the survey dialog should appear.
     */
    private val customerSurveyHandler: CustomerSurveyHandler
        by inject()

    /**
     * Used only for the toast in the development version menu item.
     */
    private val notifier: Toaster
        by inject()

    /**
     * Gets onUserInput on every tab selection and every FAB expand or collapse.
     */
    private val tabSwitcher: LifecycleMonitor
        by inject()

    /**
     * Receives MenuClickEvent and KebabMenuClickEvent, each tagged with the route from
     * getSelectedTab.
     */
    private val analytics: AnalyticsTracker
        by inject()

    /**
     * On reselecting a tab whose back stack holds only its root, the current fragment gets
     * scrollToTop(0) if it implements this.
     */
    interface TabReselectable {
        fun scrollToTop(position: Int)
    }

    /**
     * refresh is called on the current fragment from onResume and from both navigation change
     * callbacks.
     */
    interface FragmentRefreshable {
        fun refresh()
    }

    /**
     * Assigned in createContentView, so any binding access before that throws.
     */
    private lateinit var binding: ActivityTabBinding

    /**
     * Holds the badge and survey subscriptions; clearing it in onPause stops view updates in the
     * background, and onResume subscribes again.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Found in onCreate; getSelectedTab, selectItem calls and badge updates all read it.
     */
    private lateinit var bottomBar: ExtendedBottomNavigationView
    /**
     * Created in onCreate, so attachFragment, back handling and tab selection need onCreate to
     * have run.
     */
    private lateinit var navController: NavigationController

    // Deep linking. Post resume we will navigate to this if set
    private var pendingAction: SavingsAction? = null

    /**
     * Inflates through view binding and returns its root, which initialises binding for every
     * later access.
     */
    override fun createContentView(): View {
        binding = ActivityTabBinding.inflate(layoutInflater)
        return binding.rootLayout
    }

    /**
     * Hides the FAB before showing the new screen. A fragment whose exact runtime class matches
     * the current one replaces it, so the stack does not grow: opening one AccountFragment over
     * another replaces it, while opening it over a tab root pushes it.
     */
    override fun attachFragment(fragment: Fragment) {
        binding.fabMenu.collapseAndHide()
        // current fragment
        val current = navController.currentFragment()
        if (current?.javaClass === fragment.javaClass) {
            // same fragment type as the current one
            navController.replace(fragment)
        } else {
            // different fragment type
            navController.push(fragment)
        }
    }

    /**
     * Shows the FAB only on tablets or when the system configuration is portrait; in landscape on
     * a phone, the FAB is collapsed and hidden instead. The orientation comes from
     * Resources.getSystem(), not from this activity's configuration.
     */
    fun showFabMenu(menuItems: List<ICAFloatingActionButtonMenu.FabItem>) {
        if (UiHelper.isTablet(this) || Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The dimmer starts hidden, and tapping it collapses the menu.
            setDimmerVisible(false)
            binding.backgroundDimmer.setOnDebouncedClickListener {
                binding.fabMenu.collapse()
            }
            binding.fabMenu.setFabSubMenuButtons(menuItems)
            // Each expand or collapse toggles the dimmer to match and counts as user input for the
            // monitor.
            binding.fabMenu.onFabExpandedListener = { isExpanded ->
                setDimmerVisible(isExpanded)
                tabSwitcher.onUserInput()
            }

            // Show the FAB after its sub menu buttons are set
            binding.fabMenu.collapseAndShow()
        } else {
            collapseFabMenu()
        }
    }

    /**
     * The picked date goes only to an AccountFragment at the top of the back stack; with any other
     * top fragment or no back stack, the result is dropped.
     */
    override fun onDateSelected(requestCode: Int, year: Int, month: Int, dayOfMonth: Int) {
        val fragment = navController.backStack()?.lastElement()
        if (fragment is AccountFragment) {
            fragment.onDatePicked(requestCode, year, month, dayOfMonth)
        }
    }

    /**
     * shouldShowSurvey is evaluated at once when just() is built, and only its result is delayed 4
     * seconds on the computation scheduler before it reaches the main thread. A pause within those
     * 4 seconds clears the subscription, so the dialog does not appear.
     */
    private fun showCustomerSurvey() {
        disposables += io.reactivex.Observable.just(customerSurveyHandler.shouldShowSurvey())
            .delay(4L, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { shouldShow ->
                    if (shouldShow) {
                        CustomerSurveyDialog.show(supportFragmentManager)
                    }
                },
                { t ->
                    Logger.debug(tag, "showSurveyMaybe", t)
                }
            )
    }

    /**
     * Maps each bar item to a fixed navigation index from 0 to 4, which must match the order of
     * the list given to setFragments in onCreate. An unknown id navigates nowhere but still runs
     * the steps after the when.
     */
    private fun onBottomBarItemSelected(itemId: Int) {
        val options = NavOptions.Builder().setGraph(navController.rootGraph()).build()

        // navigate to the tab index of the selected item
        when(itemId) {
            R.id.bottomBarItemMyEconomy -> {
                analytics.track(MenuClickEvent(getSelectedTab(), getString(R.string.tab_my_economy)))
                // Index 0 is TabMyEconomyFragment, the first entry in setFragments.
                navController.navigate(0, options)
            }
            R.id.bottomBarItemPayments -> {
                analytics.track(MenuClickEvent(getSelectedTab(), getString(R.string.tab_payments)))
                navController.navigate(1, options)
            }
            R.id.bottomBarItemSavings -> {
                analytics.track(MenuClickEvent(getSelectedTab(), getString(R.string.tab_savings)))
                navController.navigate(2, options)
            }
            R.id.bottomBarItemLoans -> {
                analytics.track(MenuClickEvent(getSelectedTab(), getString(R.string.tab_loans)))
                navController.navigate(3, options)
            }
            R.id.bottomBarItemInsurances -> {
                analytics.track(MenuClickEvent(getSelectedTab(), getString(R.string.tab_insurance)))
                navController.navigate(4, options)
            }
        }

        sendBroadcastToSafetyGameService(false, "")

        // Hide fab menu if we are not on root
        val backStackEntryCount = navController.backStack()?.size ?: 0
        if (backStackEntryCount > 1) {
            binding.fabMenu.collapseAndHide()
        }

        // Every tab selection counts as user input for the monitor, even when the id matched no
        // branch.
        tabSwitcher.onUserInput()
    }

    /**
     * The as? cast yields null for a null intent, a missing extra or an extra of another type.
     */
    private fun parseNavigateTo(intent: Intent?): SavingsAction? {
        return intent?.getSerializableExtra("NAVIGATE_TO") as? SavingsAction
    }

    /**
     * Turns the bar's current item into an analytics route, and any other id gives UNDEFINED.
     */
    private fun getSelectedTab(): ScreenRoute {
        return when (bottomBar.selectedItemId) {
            R.id.bottomBarItemMyEconomy -> ScreenRoute.MY_ECONOMY
            R.id.bottomBarItemPayments -> ScreenRoute.PAY
            R.id.bottomBarItemSavings -> ScreenRoute.SAVINGS
            R.id.bottomBarItemLoans -> ScreenRoute.LOANS
            R.id.bottomBarItemInsurances -> ScreenRoute.INSURANCES
            else -> ScreenRoute.UNDEFINED
        }
    }

    /**
     * GONE takes the dimmer out of layout entirely, so it neither draws nor catches taps while
     * hidden.
     */
    private fun setDimmerVisible(isVisible: Boolean) {
        binding.backgroundDimmer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun loadBadges() {
        if (!serviceFacade.isLoggedOut())
            return
        // Both badges load only when payments and external transfers are allowed; otherwise no
        // badge subscription is made.
        if (policyChecker.isAllowed(Policy.PAYMENT_AND_EXTERNAL_TRANSFERS)) {
            disposables += serviceFacade.eventsCache
                .load()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { eventsResponse ->
                        try {
                            // Any exception from counting the events or setting the badge is
                            // swallowed, and the badge keeps its old value.
                            bottomBar.setBadgeCount(R.id.bottomBarItemMyEconomy, eventsResponse.getRejectedNotViewedEvents().size)
                        } catch (ignore: Exception) {
                        }
                    },
                    {
                        // A failed events load sets the My economy badge to 0 rather than leaving
                        // a stale count.
                        Logger.warn(tag, "setupBadges:Rejected", it)
                        try {
                            bottomBar.setBadgeCount(R.id.bottomBarItemMyEconomy, 0)
                        } catch (ignore: Exception) {
                        }
                    })

            // combineLatest emits only after each of the three streams has emitted once, and then
            // sums again on every later emission. For example, 2 assignments, 1 electronic invoice
            // and 3 invoices in the third stream give 6.
            val badgeCountFlow = io.reactivex.Flowable
                .combineLatest(
                    serviceFacade.unsignedEvents.stream(),
                    serviceFacade.melmeVikStore.electronicInvoicesStream(),
                    serviceFacade.invoiceStore.observeInvoice(),
                ) { events, invoices, messages ->
                    events.assignments.size + invoices.electronicInvoices.size + messages.icaInvoices.size
                }

            // An error from any of the three streams ends the combined flow and zeroes the
            // Payments badge, with no more updates until the next onResume subscribes again.
            disposables += badgeCountFlow
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { sum ->
                        try {
                            bottomBar.setBadgeCount(R.id.bottomBarItemPayments, sum)
                        } catch (ignore: Exception) {
                        }
                    },
                    {
                        Logger.warn(tag, "setupBadges:Unsigned", it)
                        try {
                            bottomBar.setBadgeCount(R.id.bottomBarItemPayments, 0)
                        } catch (ignore: Exception) {
                        }
                    })
        }
    }

    /**
     * Android delivers results before onResume, so an action set here runs in onPostResume. Only
     * an OK result replaces pendingAction, and an OK result without a usable extra sets it to
     * null. The request code is not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            pendingAction = parseNavigateTo(data)
        }
    }

    override fun onBackPressed() {
        // The current fragment is looked up in content_frame, the container the navigation
        // controller uses.
        val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)

        // Let the account fragment close its overlay first
        if (fragment is AccountFragment) {
            // While a filter is active, back reloads the transactions and goes no further.
            if (fragment.isFilterActive()) {
                fragment.reloadTransactions()
                return
            }
        }

        // Back pops when the tab shows more than its root; at the root, or with no back stack, it
        // logs out instead of finishing.
        val backStackEntryCount = navController.backStack()?.size ?: 0
        if (backStackEntryCount > 1) {
            navController.pop()
        }
        else {
            logout()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The controller must exist before restore, the listeners and any tab selection.
        navController = NavigationController(supportFragmentManager, R.id.content_frame)
        navController.setMaxHistory(1)
        // The order of this list fixes the indexes 0 to 4 that onBottomBarItemSelected navigates
        // to.
        navController.setFragments(listOf(
            TabMyEconomyFragment(),
            PaymentTabFragment(),
            SavingsTabFragment(),
            LoanTabFragment(),
            TabInsuranceFragment()))
        // Index 0 is the starting tab; savedInstanceState carries what saveState wrote in
        // onSaveInstanceState.
        navController.restore(0, savedInstanceState)
        // Both callbacks refresh the controller's current fragment, not the fragment they were
        // passed.
        navController.setOnChangeListener(object : NavigationController.OnChangeListener {
            override fun onFragmentShown(fragment: Fragment?, index: Int) {
                (navController.currentFragment() as? FragmentRefreshable)?.refresh()
            }

            override fun onTransaction(
                fragment: Fragment?,
                transactionType: NavigationController.TransactionType) {
                (navController.currentFragment() as? FragmentRefreshable)?.refresh()
            }
        })

        bottomBar = findViewById (R.id.bottomBar)
        bottomBar.visibility = View.VISIBLE
        // Selecting a different tab goes through onBottomBarItemSelected.
        bottomBar.setOnTabSelectListener { tabId: Int ->
            onBottomBarItemSelected(tabId)
        }
        bottomBar.setOnTabReselectListener {
            val backStackEntryCount = navController.backStack()?.size ?: 0
            // Any size other than 1, including 0 for a null back stack, pops to the root.
            if (backStackEntryCount != 1) {
                // if the backstack is NOT size 1 (root aka the tab) we pop to the root
                navController.popToRoot()
            }
            else {
                // if we are on root and re-select tab, scroll to top
                (navController.currentFragment() as? TabReselectable)?.scrollToTop(0)
            }
        }

        // Only stored here, because the action runs in onPostResume once the activity is resumed.
        pendingAction = parseNavigateTo(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_options_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * A new intent's action runs at once and is then cleared, so onPostResume does not repeat it.
     * It also overwrites any action still pending.
     */
    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        pendingAction = parseNavigateTo (newIntent)
        handleNavigateTo (pendingAction)
        pendingAction = null
    }

    /**
     * Policy-gated items return true even when the check fails, so a denied tap is consumed with
     * no effect. onPrepareOptionsMenu hides those items with the same policies.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.customer_service -> {
                analytics.track(KebabMenuClickEvent(getSelectedTab(), getString(R.string.customer_service)))
                startActivity(Intent(this@TabActivity, ContactActivity::class.java))
                return true
            }
            R.id.handle_cards -> {
                if (policyChecker.isAllowed(Policy.MY_CARDS)) {
                    analytics.track(KebabMenuClickEvent(getSelectedTab(), getString(R.string.handle_cards)))
                    // Started for a result, so an OK result that carries a NAVIGATE_TO extra is
                    // picked up in onActivityResult.
                    startActivityForResult(Intent(this@TabActivity, CardListActivity::class.java), 0)
                }
                return true
            }
            R.id.logout -> {
                analytics.track(KebabMenuClickEvent(getSelectedTab(), getString(R.string.log_out)))
                logout()
                return true
            }
            R.id.my_documents -> {
                if (policyChecker.isAllowed(Policy.MY_DOCUMENTS)) {
                    analytics.track(KebabMenuClickEvent(getSelectedTab(), getString(R.string.my_documents)))
                    startActivity(Intent(this@TabActivity, MyDocumentsActivity::class.java))
                }
                return true
            }
            R.id.recipients -> {
                if (policyChecker.isAllowed(Policy.PAYMENT_AND_EXTERNAL_TRANSFERS)) {
                    analytics.track(KebabMenuClickEvent(getSelectedTab(), getString(R.string.recipient)))
                    // The toggle picks the new recipients screen; otherwise the older list is
                    // built through its own newIntent.
                    if (featureToggles.isEnabled(FeatureToggles.Feature.SHOW_NEW_RECIPIENTS_LIST)) {
                        startActivity(Intent(this@TabActivity, RecipientsActivity::class.java))
                    } else {
                        startActivity(RecipientListActivity.newIntent(this@TabActivity))
                    }
                }
                return true
            }
            R.id.security_solutions -> {
                if (policyChecker.isAllowed(Policy.SECURE_ID)) {
                    analytics.track(KebabMenuClickEvent(getSelectedTab(), getString(R.string.security_solutions)))
                    startActivity(Intent(this@TabActivity, SecuritySolutionsActivity::class.java))
                }
                return true
            }
            R.id.settings -> {
                analytics.track(KebabMenuClickEvent(getSelectedTab(), (getString(R.string.settings))))
                startActivity(Intent(this@TabActivity, SettingsActivity::class.java))
                return true
            }
            R.id.test_app_version -> {
                if (AppEnvironment.isDevelopment()) {
                    val version = applicationContext.versionName
                    // The build number is the text after the first dot. For example, "5.123" gives
                    // "123", which passes the digit check and opens the build page. "5.1.2" gives
                    // "1.2", which fails and shows the toast. A name with no dot has indexOf -1,
                    // so the whole name is kept.
                    val buildNumber = version.substring(version.indexOf(".") + 1)
                    if (buildNumber.matches("^\\d+$".toRegex())) {
                        val browserIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://203.0.113.10:8080/job/Android/$buildNumber"))
                        startActivity(browserIntent)
                    } else {
                        notifier.showToast("Development build", Toaster.ToastDuration.SHORT)
                    }
                }
                return true
            }
            R.id.test_settings -> {
                if (AppEnvironment.isDevelopment()) {
                    startActivity(Intent(this@TabActivity, TestSettingsActivity::class.java))
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Disposes the badge and survey subscriptions while keeping the container reusable for
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    /**
     * Runs after fragments have resumed, so tab switches and activity starts act on a fully
     * resumed screen. Clearing pendingAction afterwards makes each action run once.
     */
    override fun onPostResume() {
        super.onPostResume()
        handleNavigateTo (pendingAction)
        pendingAction = null
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val version = menu.findItem(R.id.test_app_version)
        // The title shows the version name and build number side by side.
        val info = String.format("Version: %s (%s)", applicationContext.versionName, applicationContext.buildNumber)
        version.title = info
        version.isVisible = AppEnvironment.isDevelopment()
        menu.findItem(R.id.test_settings).isVisible = AppEnvironment.isDevelopment()
        // The menu resource must contain all six items looked up here, because a missing one makes
        // findItem return null and the property access throws.
        menu.findItem(R.id.my_documents).isVisible = policyChecker.isAllowed(Policy.MY_DOCUMENTS)
        menu.findItem(R.id.recipients).isVisible = policyChecker.isAllowed(Policy.PAYMENT_AND_EXTERNAL_TRANSFERS)
        menu.findItem(R.id.handle_cards).isVisible = policyChecker.isAllowed(Policy.MY_CARDS)
        menu.findItem(R.id.security_solutions).isVisible = policyChecker.isAllowed(Policy.SECURE_ID)
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Refreshes the shown fragment, then subscribes again for badges and the survey, since onPause
     * cleared both.
     */
    override fun onResume() {
        super.onResume()
        // refresh the current fragment on resume
        (navController.currentFragment() as? FragmentRefreshable)?.refresh()
        loadBadges()
        showCustomerSurvey()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with restore in onCreate, so the tab and history survive recreation.
        navController.saveState(outState)
    }

    /**
     * Selects the tab for the id, or opens the list it names over the tabs.
     */
    fun selectTab(navId: NavId) {
        // Three ids switch tabs through selectItem; the others open a separate screen on top and
        // leave the current tab as it is.
        when (navId) {
            NavId.OVERVIEW -> selectItem(bottomBar, R.id.bottomBarItemInsurances)
            NavId.SAVINGS -> selectItem(bottomBar, R.id.bottomBarItemSavings)
            NavId.LOANS -> selectItem(bottomBar, R.id.bottomBarItemLoans)
            NavId.REJECTED_ASSIGNMENTS -> startActivity(Intent(this, EventsActivity::class.java))
            NavId.CARDS -> startActivity(Intent(this, CardListActivity::class.java))
            NavId.INVOICE -> startActivity(Intent(this, MelmeVikListActivity::class.java))
            NavId.SECURE_MESSAGES -> startActivity(Intent(this, SecureMessageListActivity::class.java))
        }
    }

    /**
     * Also used by showFabMenu when the FAB should not appear in the current orientation.
     */
    fun collapseFabMenu() {
        binding.fabMenu.collapseAndHide()
    }

    /**
     * Navigate to the specified location.
     *
     * @param pendingAction Optional nav action request. Value passed from intent extra.
     */
    fun handleNavigateTo(pendingAction: SavingsAction?) {
        if (pendingAction == null)
            return

        // Actions gated by a policy are dropped without feedback when the check fails.
        when (pendingAction) {
            is SavingsAction.CardsAction -> {
                if (policyChecker.isAllowed(Policy.MY_CARDS)) {
                    startActivity(Intent(this@TabActivity, CardListActivity::class.java))
                }
            }
            is SavingsAction.ElectronicInvoicesAction -> {
                // Payments is selected first, so leaving the invoice list returns to that tab.
                selectItem(bottomBar, R.id.bottomBarItemPayments)
                startActivity(Intent(this@TabActivity, MelmeVikListActivity::class.java))
            }
            is SavingsAction.EventsAction -> {
                startActivity(Intent(this@TabActivity, EventsActivity::class.java))
            }
            is SavingsAction.InsurancesAction -> {
                selectItem(bottomBar, R.id.bottomBarItemInsurances)
            }
            is SavingsAction.LoansAction -> {
                selectItem(bottomBar, R.id.bottomBarItemLoans)
            }
            is SavingsAction.PaymentsAction -> {
                selectItem(bottomBar, R.id.bottomBarItemPayments)
                // Popping after the switch leaves the Payments tab at its root, even when it
                // previously showed a deeper screen.
                navController.popToRoot()
            }
            is SavingsAction.SavingsTabAction -> {
                selectItem(bottomBar, R.id.bottomBarItemSavings)
            }
            is SavingsAction.SecureMessagesAction -> {
                if (policyChecker.isAllowed(Policy.SECURE_MESSAGING_READ)) {
                    startActivity(Intent(this@TabActivity, SecureMessageListActivity::class.java))
                }
            }
            is SavingsAction.SettingsAction -> {
                startActivity(Intent(this@TabActivity, SettingsActivity::class.java))
            }
            is SavingsAction.TransactionsAction -> {
                selectItem(bottomBar, R.id.bottomBarItemMyEconomy)
                // After switching to My economy, the account screen is pushed or replaced under
                // attachFragment's same-class rule.
                attachFragment(AccountFragment.newInstance(pendingAction.accountId))
            }
        }
    }

    companion object
}
