/*
 * Shows one account's transactions in a swipe-to-refresh list. It is the view for
 * AccountTransactionsPresenter and the callback target of TransactionListController. The presenter
 * is created in onActivityCreated, but loading starts only in onAuthorized, which also wires
 * pull-to-refresh and scroll-to-end paging. Every render pushes a full TransactionListState into
 * the controller, which owns the list adapter built in onViewCreated. Date and month pickers are
 * shown with this fragment as their target, and their picks come back through onDatePicked and
 * onActivityResult into the presenter.
 */
package se.velvivio.ui.account

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar

import java.util.Calendar
import java.util.Locale

import org.joda.time.DateTime
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

import accountdetail.DetailsFragment
import accountdetail.DetailsType

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import categories.TransactionCategories
import app.common.IntCombiner
import app.common.PrintHelper
import app.common.StringProvider
import app.databinding.SwipeRefreshRecyclerBinding
import app.base.AppEnvironment
import app.extensions.setOnScrollToEndListener
import featureconfig.FeatureToggles
import app.prefs.AppSettings
import app.flow.ErrorReporter
import app.schedulers.SchedulerProvider
import app.select.DateDialogFragment
import select.MonthPickerDialogFragment
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.TabActivity
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.Transaction

class AccountFragment : BaseFragment(), DateDialogFragment.Listener, TransactionListController.Callbacks,
        TransactionListView, TabActivity.FragmentRefreshable {
    private val accountId: String by lazy {
        // Read from the "id" argument that newInstance sets, falling back to an empty string when
        // the fragment has no arguments.
        arguments?.getString("id") ?: ""
    }
    private val schedulerProvider: SchedulerProvider by lazy {
        get<SchedulerProvider>()
    }
    private val intCombiner: IntCombiner by lazy {
        // Resolved with the host activity as a Koin parameter, so the first access must happen
        // while attached; it is first read in onViewCreated.
        get<IntCombiner> { parametersOf(activity) }
    }
    private val stringProvider: StringProvider by lazy {
        get<StringProvider>()
    }
    private val settings: AppSettings by lazy {
        get<AppSettings>()
    }
    private val analyticsTracker: AnalyticsTracker by lazy {
        get<AnalyticsTracker>()
    }
    private val transactionCategories: TransactionCategories by lazy {
        get<TransactionCategories>()
    }
    private val featureToggles: FeatureToggles by lazy {
        get<FeatureToggles>()
    }

    /**
     * Created in onActivityCreated; onAuthorized, onPause, the menu handlers and the controller
     * lambdas all rely on that having run.
     */
    private lateinit var presenter: AccountTransactionsPresenter
    /**
     * Built in onViewCreated; nullable so that refresh and render skip it when it does not exist.
     */
    private var transactionListController: TransactionListController? = null
    /**
     * Assigned in onCreateView; render, showError and scrollToTop read it, so they need the view
     * to exist.
     */
    private lateinit var binding: SwipeRefreshRecyclerBinding

    companion object {
        @JvmStatic
        fun newInstance(id: String): AccountFragment {
            return AccountFragment().apply {
                // Keeping the id in the arguments Bundle lets it survive the fragment being
                // recreated by the system.
                arguments = Bundle().apply {
                    putString("id", id)
                }
            }
        }
    }

    override fun onTransactionSelected(id: String, transaction: Transaction) {
        notifyFragmentAttached(accountdetail.DetailsFragment.FACTORY.newInstance(DetailsType.TransactionDetails, id, transaction))
    }

    override fun onAuthorize() {
        checkSession()
        // The screen view is tracked on every authorization request, right after the session check
        // is started.
        analyticsTracker.track(ScreenRoute.MY_ECONOMY_ACCOUNT_DETAILS)
    }

    override fun onAuthorized() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh only clears the presenter's cache; the spinner is stopped later in
            // render or showError.
            presenter.clearCache()
        }
        binding.recyclerView.setOnScrollToEndListener {
            // Reaching the end of the list asks the presenter for the previous month's
            // transactions.
            presenter.loadPreviousMonthTransactions()
        }
        // The first data load waits for authorization instead of starting when the view is
        // created.
        presenter.loadData()
    }

    override fun refresh() {
        activity ?: return
        // Re-shows the account name from the controller's last state; before the first render the
        // state is null and the title is left as it is.
        transactionListController?.state?.let { state ->
            showTitle(state.account?.name.orEmpty())
        }
    }

    override fun showError(throwable: Throwable) {
        // Stops the spinner so a failed pull-to-refresh does not keep spinning.
        binding.swipeRefreshLayout.isRefreshing = false
        super.showError(throwable)
    }

    override fun onError(exception: RuntimeException) {
        // The message text is only shown in debug builds, while the exception is reported in every
        // build.
        if (AppEnvironment.isDebugBuild()) {
            showMessageText(exception.message)
        }
        get<ErrorReporter>().report(exception)
    }

    override fun onAccountDetailsClicked(id: String) {
        // The id is not used here; the click puts the presenter into search mode.
        presenter.showSearch()
    }

    override fun showPrintPreview(account: Account, transactions: List<Transaction>, printStartDate: String, printEndDate: String) {
        // A print job is started only when the period has transactions; otherwise a snackbar says
        // the period is empty.
        if (transactions.isNotEmpty()) {
            context?.let { context ->
                PrintHelper.printDocument(
                        TransactionPrintPage(context, account, transactions, printStartDate, printEndDate),
                        context
                )
            }

        } else {
            view?.let { view ->
                Snackbar.make(
                        view,
                        stringProvider.getString(R.string.no_transactions_for_period), Snackbar.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onAccountSelected(id: String) {
        notifyFragmentAttached(accountdetail.DetailsFragment.FACTORY.newInstance(DetailsType.AccountDetails, id))
    }

    override fun onDatePicked(pickerType: Int, year: Int, month: Int, day: Int) {
        // Picker type 0 is the start date picker, anything else the end date picker
        if (pickerType == 0) {
            // The dialog gives a zero-based month, but the presenter takes 1 to 12. For example,
            // March arrives as 2 and is passed as 3.
            presenter.setFromDate(year, month + 1, day)
        } else {
            presenter.setToDate(year, month + 1, day)
        }
    }

    fun isFilterActive(): Boolean {
        return presenter.isSearching()
    }

    override fun showStartDatePicker(
            year: Int,
            month: Int,
            day: Int,
            startDate: Calendar,
            endDate: Calendar
    ) {
        activity?.let { activity ->
            DateDialogFragment.newInstance(
                    0,
                    year,
                    month - 1,
                    day,
                    startDate,
                    endDate
            ).apply {
                // Setting this fragment as the target is what lets the dialog deliver its pick to
                // onDatePicked.
                setTargetFragment(this@AccountFragment, 0)
                show(activity.supportFragmentManager, "fragment_date_dialog")
            }
        }
    }

    fun reloadTransactions() {
        // The unfiltered list comes back by leaving search mode through the presenter.
        presenter.hideSearch()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Built after the view exists, with serviceFacade from the base fragment and the account
        // id from the arguments.
        presenter = AccountTransactionsPresenter(
                serviceFacade, this, schedulerProvider, accountId
        )
        refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled picker delivers nothing to the presenter.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // Result of the month picker opened for printing
            3 -> if (data != null) {
                // Year and month come from the picker's result extras and are 0 when absent; the
                // month is passed on unchanged.
                val selectedYear = data.getIntExtra("year", 0)
                val selectedMonth = data.getIntExtra("monthOfYear", 0)
                presenter.loadMonthTransactions(selectedYear, selectedMonth)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.print_menu, menu)
        inflater.inflate(R.menu.search_menu_transactions, menu)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
        binding = SwipeRefreshRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.search -> {
                // Both handled items still return the superclass result after doing the fragment's
                // own work.
                presenter.toggleSearch()
                super.onOptionsItemSelected(item)
            }
            R.id.print -> {
                showMonthPicker()
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // The presenter is cleared on every pause, not only when the fragment is destroyed.
        presenter.onCleared()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambdas forward picker requests and search text to the presenter. The feature flag
        // is passed as a lambda, so it is checked each time the controller calls it rather than
        // once here.
        transactionListController = TransactionListController(
                this,
                { presenter.showFromDatePicker() },
                { presenter.showToDatePicker() },
                { query: String ->
                    presenter.setSearchText(query)
                },
                intCombiner,
                settings,
                transactionCategories,
                { featureToggles.isEnabled(FeatureToggles.Feature.SHOW_TRANSACTION_CATEGORY_ICONS) }
        )
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        transactionListController?.let { controller ->
            val adapter = controller.adapter
            binding.recyclerView.adapter = adapter
            controller.setDebugLoggingEnabled(false)
        }
    }

    override fun render(state: TransactionListState) {
        // Update the swipe-to-refresh spinner state
        binding.swipeRefreshLayout.run {
            // Any render ends a running pull-to-refresh, and pull-to-refresh is disabled while
            // search mode is on.
            isRefreshing = false
            isEnabled = !state.isSearching
        }
        showTitle(state.account?.name.orEmpty())
        // Assigning the state hands the new data to the controller, which drives the adapter.
        transactionListController?.state = state
    }

    override fun scrollToTop() {
        // Nothing scrolls if no layout manager has been set yet.
        val layoutManager = binding.recyclerView.layoutManager ?: return
        layoutManager.smoothScrollToPosition(binding.recyclerView, RecyclerView.State(), 0)
    }

    override fun showEndDatePicker(
            year: Int,
            month: Int,
            day: Int,
            startDate: Calendar,
            endDate: Calendar
    ) {
        // Same as the start picker, but type 1 makes onDatePicked route the pick to setToDate.
        activity?.let { activity ->
            DateDialogFragment.newInstance(
                    1,
                    year,
                    month - 1,
                    day,
                    startDate,
                    endDate
            ).apply {
                setTargetFragment(this@AccountFragment, 0)
                show(activity.supportFragmentManager, "fragment_date_dialog")
            }
        }
    }

    override fun onAccountNumberLongPressed(accountNumber: String) {
        // Copies the account number to the clipboard with a localized label, then confirms with a
        // short toast.
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(getString(R.string.account_number), accountNumber)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, R.string.account_number_toast, Toast.LENGTH_SHORT).show()
    }

    private fun showMonthPicker() {
        activity?.let { activity ->
            val today = Calendar.getInstance()
            MonthPickerDialogFragment.newInstance(
                    0,
                    today.get(Calendar.YEAR),
                    today.get(Calendar.MONTH) + 1,
                    0,
                    DateTime().minusMonths(18).toCalendar(Locale.getDefault()),
                    today,
                    "Välj månad för utskrift",
                    false
            ).apply {
                // Request code 3 sends the chosen month to onActivityResult, which loads that
                // month for printing.
                setTargetFragment(this@AccountFragment, 3)
                show(activity.supportFragmentManager, "fragment_date_dialog")
            }
        }
    }

}
