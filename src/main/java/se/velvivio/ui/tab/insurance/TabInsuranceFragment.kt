/*
 * Shows the insurance tab as a recycler view whose rows come from TabInsuranceController, and
 * handles that controller's callbacks by opening policy details, external pages or a web view. The
 * view is inflated in onCreateView and the controller is built in onViewCreated.
 * onActivityCreated, which runs after both, refreshes the tab chrome and starts a one-shot
 * insurance load. The load's success or failure handler updates the controller and then clears its
 * loading flag. Collaborators are resolved lazily from the Koin root scope, and the pending load
 * is held in a CompositeDisposable that is cleared in onDestroy.
 */
package se.velvivio.ui.tab.insurance

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import app.analytics.CardClickEvent
import app.analytics.InsurancesPlusButtonClickEvent
import app.databinding.CustomRecyclerViewBinding
import app.extensions2.appendUtm
import app.extensions2.openUri
import app.flow.ErrorReporter
import app.common.StringProvider
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.service.AccessPolicyCache
import accountdetail.DetailsFragment
import accountdetail.DetailsType
import featureconfig.FeatureToggles
import featureconfig.FeatureToggles.Feature
import featureconfig.UrlProvider
import featureconfig.UrlProvider.UrlKey
import subscriptions.addSubscription

import se.velvivio.R
import se.velvivio.TabActivity
import se.velvivio.TabActivity.FragmentRefreshable
import se.velvivio.TabActivity.TabReselectable
import se.velvivio.api.domain.Policy
import se.velvivio.api.domain.responses.InsurancesResponse
import se.velvivio.ui.MenuActionFragment
import se.velvivio.ui.MenuActionFragment.ActionType
import se.velvivio.ui.tab.insurance.TabInsuranceController.TabInsuranceCallbacks
import se.velvivio.ui.util.ExternalLinkWebViewActivity
import se.velvivio.ui.widget.ICAFloatingActionButtonMenu.FabItem
import org.koin.android.ext.android.getKoin

class TabInsuranceFragment : MenuActionFragment(), TabInsuranceCallbacks, FragmentRefreshable, TabReselectable {
    private lateinit var controller: TabInsuranceController
    private lateinit var binding: CustomRecyclerViewBinding
    /**
     * Holds the insurance load subscription so that onDestroy can stop its result from reaching a
     * destroyed fragment.
     */
    private val subscriptions = io.reactivex.disposables.CompositeDisposable()

    private var optionsMenuPending = true

    /**
     * Each lazy delegate resolves its instance from the Koin root scope on first access only, not
     * when the fragment is constructed.
     */
    private val policies: AccessPolicyCache by lazy { getKoin().rootScope.get(AccessPolicyCache::class, null, null) }
    private val externalUrls: UrlProvider by lazy { getKoin().rootScope.get(UrlProvider::class, null, null) }
    private val resourceProvider: StringProvider by lazy { getKoin().rootScope.get(StringProvider::class, null, null) }
    private val errorReporter: ErrorReporter by lazy { getKoin().rootScope.get(ErrorReporter::class, null, null) }
    private val remoteConfig: FeatureToggles by lazy { getKoin().rootScope.get(FeatureToggles::class, null, null) }
    private val eventBus: AnalyticsTracker by lazy { getKoin().rootScope.get(AnalyticsTracker::class, null, null) }

    /**
     * This runs on the main thread because of observeOn in onActivityCreated. The list is handed
     * over before the loading flag is cleared.
     */
    private fun onInsurancesLoaded(response: InsurancesResponse) {
        controller.insurances = response.insurances
        controller.loadingInsurance = false
    }

    /**
     * Clearing the loading flag on the failure path as well means the controller never stays in
     * loading after the single load has ended.
     */
    private fun onInsurancesFailed(error: Throwable) {
        handleError(error)
        controller.loadingInsurance = false
    }

    /**
     * Builds four floating-action-button entries. Each entry tracks a click event labelled with
     * its own text and then delegates to the inherited handleMenuAction with a distinct
     * ActionType.
     */
    private fun buildFabMenuItems(): List<FabItem> {
        val transferText = getString(R.string.insurance_calculate)
        val calculateHomeInsuranceText = getString(R.string.insurance_home)
        val buyInsuranceText = getString(R.string.insurance_buy_accident_insurance)
        val calculateCarInsuranceText = getString(R.string.insurance_car)

        return listOf(
                FabItem(R.drawable.ic_link_nopadding, transferText) {
                    // The event label is read again from the same resource as the item's text, so
                    // the tracked label matches what the user saw.
                    eventBus.track(InsurancesPlusButtonClickEvent(getString(R.string.insurance_calculate)))
                    handleMenuAction(ActionType.Insurance)
                },
                FabItem(R.drawable.ic_link_nopadding, calculateHomeInsuranceText) {
                    eventBus.track(InsurancesPlusButtonClickEvent(getString(R.string.insurance_home)))
                    handleMenuAction(ActionType.InsuranceHomeCalculate)
                },
                FabItem(R.drawable.ic_link_nopadding, buyInsuranceText) {
                    eventBus.track(InsurancesPlusButtonClickEvent(getString(R.string.insurance_buy_accident_insurance)))
                    handleMenuAction(ActionType.BuyAccidentInsurance)
                },
                FabItem(R.drawable.ic_link_nopadding, calculateCarInsuranceText) {
                    eventBus.track(InsurancesPlusButtonClickEvent(getString(R.string.insurance_car)))
                    handleMenuAction(ActionType.InsuranceCarCalculate)
                }
        )
    }

    override fun onAuthorize() {
        checkSession()
    }

    override fun onInsuranceSelected(insuranceId: String) {
        // Opens the details screen for this insurance id through the inherited
        // notifyFragmentAttached.
        notifyFragmentAttached(DetailsFragment.FACTORY.newInstance(DetailsType.InsuranceDetails, insuranceId))
    }

    override fun refresh() {
        // If the fragment is not hosted by TabActivity, the safe cast yields null and the whole
        // refresh does nothing.
        val tabActivity = activity as? TabActivity
        if (tabActivity != null) {
            tabActivity.showFabMenu(buildFabMenuItems())
            showTitle(getString(R.string.tab_insurance))
            eventBus.trackScreen(ScreenRoute.INSURANCES)
        }
    }

    override fun onErrorSwallowed(throwable: RuntimeException) {
        // This resolves ErrorReporter directly from the root scope instead of going through the
        // lazy errorReporter property.
        getKoin().rootScope.get<ErrorReporter>(ErrorReporter::class, null, null).report(throwable)
    }

    override val screenRoute get() = ScreenRoute.INSURANCES

    /**
     * The offset is passed to smoothScrollToPosition as the target adapter position, so an offset
     * of 0 scrolls to the first row. With any layout manager other than LinearLayoutManager,
     * nothing happens.
     */
    override fun scrollToTop(offset: Int) {
        // The binding only exists once the view has been created
        if (::binding.isInitialized) {
            (binding.recyclerView.layoutManager as? LinearLayoutManager)
                    ?.smoothScrollToPosition(binding.recyclerView, null, offset)
        }
    }

    override fun onReadMoreSelected() {
        // The UTM parameters are built from the insurances route path and the read-more label. The
        // same URL string is then tracked and opened with ACTION_VIEW.
        val url = Uri.parse(externalUrls.fetchUrl(UrlKey.APPLY_ACCIDENT_INSURANCE))
                .appendUtm(ScreenRoute.INSURANCES.path, getString(R.string.read_all_about_it))
        eventBus.track(CardClickEvent(ScreenRoute.INSURANCES, resourceProvider.getString(R.string.insurance_buy_accident_insurance), url.toString()))
        startActivity(Intent(Intent.ACTION_VIEW, url))
    }

    override fun onRegistrationNumberSelected(registrationNumber: String?) {
        // A null or empty registration number selects the general car insurance page. Any other
        // value selects the calculation page, which is later posted together with that number.
        val link = when (registrationNumber.isNullOrEmpty()) {
            true -> externalUrls.fetchUrl(UrlKey.CAR_INSURANCE)
            false -> externalUrls.fetchUrl(UrlKey.CALCULATE_CAR_INSURANCE)
        }
        // The feature flag picks the suffix, so a see_price text of "Price" becomes "Price_B" when
        // the flag is on and "Price_A" when it is off. This title serves as both the UTM label and
        // the tracked event label.
        val title = when (remoteConfig.isEnabled(Feature.SHOW_EXTERNAL_LINK_BUTTON_ICON)) {
            true -> resourceProvider.getString(R.string.see_price) + "_B"
            false -> resourceProvider.getString(R.string.see_price) + "_A"
        }
        val url = Uri.parse(link).appendUtm(ScreenRoute.INSURANCES.path, title)
        eventBus.track(CardClickEvent(ScreenRoute.INSURANCES, title, url.toString()))

        // This uses the same null-or-empty test as the URL choice, so the calculation URL is
        // always opened by POST and the general URL by GET.
        val externalLink = if (registrationNumber.isNullOrEmpty()) {
            ExternalLinkWebViewActivity.Link.Get(url.toString())
        } else {
            // If the session has no customer, the fallback value is posted in place of a customer
            // id.
            val ssn = session.getCustomer()?.customerId ?: ""
            ExternalLinkWebViewActivity.Link.Post(url.toString(), mapOf(
                    "nationalRegistrationNumber" to ssn,
                    "registrationNumber" to registrationNumber,
                    "salesChannel" to "0"
            ))
        }
        ExternalLinkWebViewActivity.start(
                link = externalLink,
                title = resourceProvider.getString(R.string.car_insurance),
                context = requireContext()
        )
    }

    override fun onCarInsuranceInfoSelected() {
        val url = Uri.parse(externalUrls.fetchUrl(UrlKey.INSURANCE_GDPR))
                .appendUtm(ScreenRoute.INSURANCES.path, getString(R.string.processing_of_personal_data))
        eventBus.track(CardClickEvent(ScreenRoute.INSURANCES, getString(R.string.processing_of_personal_data), url.toString()))
        // Any failure that openUri passes to this lambda is reported instead of being raised here.
        openUri(url) { errorReporter.report(it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        refresh()

        // Only an allowed MY_INSURANCES policy triggers a load. Otherwise the loading flag is
        // cleared at once so the controller does not wait for data that will never arrive.
        if (policies.isAllowed(Policy.MY_INSURANCES)) {
            // The load runs on the IO scheduler and results are delivered on the main thread,
            // where the controller is updated.
            serviceFacade.insurancesCache
                    .load()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(::onInsurancesLoaded, ::onInsurancesFailed)
                    .run { subscriptions.addSubscription(this) }
        } else {
            controller.loadingInsurance = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Opting into the options menu is what makes onPrepareOptionsMenu get called.
        setHasOptionsMenu(true)
        binding = CustomRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes the pending load but leaves the container usable, and detaching the
        // adapter releases the controller's adapter from the recycler view.
        subscriptions.clear()
        binding.recyclerView.adapter = null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        if (optionsMenuPending) optionsMenuPending = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller must be created here, because onActivityCreated runs later and reads it.
        // A missing customer or engagement makes hasInsurance false.
        controller = TabInsuranceController(
                callbacks = this,
                hasInsurance = session.getCustomer()?.engagement?.hasInsurances == true,
                featureToggle = remoteConfig
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = controller.adapter
        controller.setDebugLoggingEnabled(false)
        // Requests the first model build right after the adapter is attached, before any insurance
        // data has been delivered.
        controller.requestModelBuild()
    }
}
