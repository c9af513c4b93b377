/*
 * Shows the loans tab as a RecyclerView whose rows come from a TabLoanController, which gets loan
 * and mortgage lists once authorization succeeds and calculator settings from a view model. The
 * controller calls back into this fragment for row taps and calculator actions. These open a
 * detail fragment, the rates activity or an external browser URL with UTM parameters, and the
 * outbound links on the calculator-request and apply paths are also tracked as analytics events.
 * The binding and controller are set in onCreateView and onViewCreated, and later code reads them
 * with !!, so callbacks and load results must only arrive while the view exists.
 */
package se.velvivio.ui.tab.loan

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.flow.ErrorReporter
import app.databinding.CustomRecyclerViewBinding
import app.extensions2.appendUtm
import app.navigation.ScreenRoute
import app.analytics.CardClickEvent
import app.analytics.CalculatorButtonClickEvent
import accountdetail.DetailsFragment
import accountdetail.DetailsType
import se.velvivio.R
import se.velvivio.TabActivity
import se.velvivio.api.domain.Policy
import se.velvivio.api.domain.responses.LoansResponse
import se.velvivio.ui.MenuActionFragment
import se.velvivio.ui.tab.loan.calculator.LoanCalculatorConfig
import se.velvivio.ui.tab.loan.calculator.LoanCalculatorRatesActivity
import subscriptions.addSubscription
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.StringProvider
import app.service.AccessPolicyCache
import featureconfig.UrlProvider
import loancalculator.LoanCalculatorViewModel
import app.navigation.AnalyticsTracker

class LoanTabFragment : MenuActionFragment(), TabLoanController.LoanTabCallbacks,
    TabActivity.FragmentRefreshable, TabActivity.TabReselectable {

    /**
     * Holds the loans load subscription; clear() in onPause cancels a pending load but leaves the
     * container usable for the next onAuthorized.
     */
    private val disposables = CompositeDisposable()

    /**
     * Assigned in onViewCreated; every later access uses !!, so any call reaching it before then
     * throws.
     */
    private var controller: TabLoanController? = null
    private var binding: CustomRecyclerViewBinding? = null

    private val externalUrls: UrlProvider by inject()
    private val featureToggles: AccessPolicyCache by inject()
    private val errorReporter: ErrorReporter by inject()
    private val loanViewModel: LoanCalculatorViewModel by viewModel()
    private val mortgageRepository: StringProvider by inject()
    private val tabNavigator: AnalyticsTracker by inject()

    private var menuPending: Boolean = true

    override val screenRoute: ScreenRoute get() = ScreenRoute.LOANS

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only sets up the tab chrome (FAB menu, title, screen tracking); loan data is loaded
        // separately in onAuthorized.
        refresh()
    }

    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this flag the host does not call onPrepareOptionsMenu for this fragment.
        setHasOptionsMenu(true)
        binding = CustomRecyclerViewBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding!!.recyclerView.adapter = null
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        if (menuPending) {
            menuPending = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        controller = TabLoanController(
            this, loanViewModel, mortgageRepository, tabNavigator, externalUrls
        )

        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.adapter = controller!!.adapter
        // Builds the initial rows right away, before any loans or calculator config have arrived.
        controller!!.isDebugLoggingEnabled = false
        controller!!.requestModelBuild()

        // The fragment is the lifecycle owner, so config is delivered only while it is active; a
        // null config is passed to the controller unchanged.
        loanViewModel.config.observe(this) {
            onCalculatorConfig(it)
        }
    }

    private fun onCalculatorConfig(it: LoanCalculatorConfig?) {
        controller!!.loanCalculatorConfig = it
    }

    override fun onAuthorize() {
        checkSession()
    }

    override fun onAuthorized() {
        // When the MY_LOANS policy is not allowed, no request is made and only the loading flag is
        // cleared, so the tab ends up without loan rows.
        if (featureToggles.isAllowed(Policy.MY_LOANS)) {
            // The load runs on the IO scheduler, and results switch to the main thread because
            // they update the controller that feeds the adapter.
            val disposable = serviceFacade.loansCache.load()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onLoansLoaded(it) },
                    { onLoadError(it) }
                )
            disposables.addSubscription(disposable)
        } else {
            controller!!.isLoading = false
        }
    }

    private fun onLoansLoaded(loansResponse: LoansResponse) {
        controller!!.loanList = loansResponse.loanList
        controller!!.mortgageList = loansResponse.mortgageList
        controller!!.isLoading = false
    }

    /**
     * The loading flag is cleared on failure too, so the list does not stay in its loading state.
     */
    private fun onLoadError(e: Throwable) {
        handleError(e)
        controller!!.isLoading = false
    }

    override fun refresh() {
        if (activity is TabActivity) {
            (activity as TabActivity?)!!.collapseFabMenu()

            showTitle(getString(R.string.tab_loans))
            tabNavigator.trackScreen(ScreenRoute.LOANS)
        }
    }

    override fun onError(exception: RuntimeException) {
        errorReporter.report(exception)
    }

    /**
     * The loan number becomes the identifier for a loan-type details screen, which is handed to
     * the host through notifyFragmentAttached.
     */
    override fun onLoanClicked(loanNumber: String) {
        val details = DetailsFragment.newInstance(DetailsType.LoanDetails, loanNumber)
        notifyFragmentAttached(details)
    }

    override fun onMortgageClicked(mortgageNumber: String) {
        val details = DetailsFragment.newInstance(DetailsType.MortgageDetails, mortgageNumber)
        notifyFragmentAttached(details)
    }

    override fun onLoanCalculatorContinue() {
        startActivity(Intent(context, LoanCalculatorRatesActivity::class.java))
    }

    override fun onLoanCalculatorRequest(baseUrl: String, amount: Int, loanTimeInYears: Int) {
        // Example: base B with amount 50000 and 5 years becomes B?amount=50000&years=5, then the
        // calculator route path and the loan_calculate text are added as UTM values.
        val url = Uri.parse("$baseUrl?amount=$amount&years=$loanTimeInYears")
            .appendUtm(ScreenRoute.LOANS_CALCULATOR.path, getString(R.string.loan_calculate))

        val event = CalculatorButtonClickEvent(
            buttonText = getString(R.string.button_continue),
            calculatorType = "privatl\u00e5n",
            amount = amount,
            year = loanTimeInYears,
            externalLink = url.toString()
        )
        // Tracked before the browser opens, with the final URL including UTM parameters as the
        // external link.
        tabNavigator.track(event)

        startActivity(Intent(Intent.ACTION_VIEW, url))
    }

    override fun onCalculatePrivateLoanClicked(url: String) {
        val uri = Uri.parse(url)
            .appendUtm(ScreenRoute.LOANS.path, getString(R.string.loan_increasement))

        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    override fun onApplyLoanClicked() {
        // Calling appendUtm with no arguments relies on its defaults, unlike the other two links,
        // which pass a route path and a label.
        val url = Uri.parse(externalUrls.fetchUrl(UrlProvider.UrlKey.LOAN_GRANT))
            .appendUtm()

        val event = CardClickEvent(
            screenName = ScreenRoute.LOANS,
            cardTitle = getString(R.string.loan_apply_loan_commitment),
            outboundLink = url.toString()
        )
        tabNavigator.track(event)

        startActivity(Intent(Intent.ACTION_VIEW, url))
    }

    override fun scrollToTop(position: Int) {
        // The safe calls make this a no-op once the view is gone, and the scroll only happens when
        // the layout manager is a LinearLayoutManager.
        binding?.recyclerView?.layoutManager?.let {
            if (it is LinearLayoutManager) it.smoothScrollToPosition(
                binding!!.recyclerView,
                null,
                position
            )
        }
    }
}
