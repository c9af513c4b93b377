/*
 * Shows the account settings screen and acts as the SecuritySettingsView that SettingsPresenter
 * drives. The presenter is built in onActivityCreated and asked to load settings once
 * authorization succeeds. It returns grouped settings through showSettingsGroups, which stores the
 * map and asks the RecyclerView to rebuild its models. The model builder set up in onViewCreated
 * turns that map into header, item and footer rows. Most other callbacks open another activity, a
 * dialog or a browser link, and the presenter is detached in onPause.
 */
package app.accountsettings

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import app.analytics.OutboundLinkClickEvent
import app.base.AppEnvironment
import app.common.LoadingDialogs
import app.common.StringProvider
import app.customerinfo.ProductGroup
import app.databinding.CustomRecyclerFlatBinding
import app.extensions2.appendUtm
import app.flow.ErrorReporter
import app.flow.NotificationSettingsRepository
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.prefs.AmountDisplayPreferences
import app.prefs.AppSettings as SettingsProvider
import app.schedulers.SchedulerProvider
import app.service.AccessPolicyCache
import app.ui.models.DividerFooterFlatViewModel
import app.ui.models.GroupHeaderModel
import app.ui.models.SettingsSectionsFlatViewModel

import org.koin.android.ext.android.inject

import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.ui.account.selectaccounts.SelectAccountsActivity
import se.velvivio.ui.customerinfo.CustomerInfoActivity
import se.velvivio.ui.customerinfo.ProductKdkActivity
import se.velvivio.ui.settings.AccountNameChangeActivity
import se.velvivio.ui.settings.MarketingChoicesActivity
import se.velvivio.ui.settings.MicroSavingsSettingsActivity
import se.velvivio.ui.settings.QuickBalanceActivity
import se.velvivio.ui.setBackArrowEnabled
import se.velvivio.ui.startActivityWithSlide
import se.velvivio.ui.startActivityFromFragment
import se.velvivio.ui.withModels

class AccountSettingsFragment: BaseFragment(), SecuritySettingsView {
    private val schedulers: SchedulerProvider by inject()
    private val stringProvider: StringProvider by inject()
    /**
     * Maps each group title to its settings and stays empty until the presenter sends data; the
     * model builder reads it on every rebuild.
     */
    private var appSettings: Map<String, List<AppSettings>> = mapOf()
    /**
     * Lazy, so it is created on first use rather than during construction, when the fragment may
     * not yet have a context.
     */
    private val accountSettings: AmountDisplayPreferences by lazy {
        AmountDisplayPreferences(context)
    }
    /**
     * Built lazily from the app and serviceFacade that BaseFragment provides.
     */
    private val settingsRepository: NotificationSettingsRepository by lazy {
        NotificationSettingsRepository(app, serviceFacade)
    }
    private val settingsProvider: SettingsProvider by inject()
    private val accessPolicies: AccessPolicyCache by inject()
    /**
     * Assigned in onActivityCreated, so any presenter call made before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: SettingsPresenter
    private lateinit var binding: CustomRecyclerFlatBinding
    private val errorReporter: ErrorReporter by inject()
    private val analyticsTracker: AnalyticsTracker by inject()


    /**
     * In production the link comes from url_pul with UTM tags, where the campaign is the settings
     * route path and the content is the headline string. Other environments open the test URL
     * without tags. The click is tracked before the browser intent is sent.
     */
    override fun showLoading() {
        val url = if (AppEnvironment.isProduction()) {
            Uri.parse(getString(R.string.url_pul))
                .appendUtm(
                    campaign = ScreenRoute.SETTINGS.path,
                    content = getString(R.string.pul_headline)
                )
        } else {
            Uri.parse(getString(R.string.url_pul_test))
        }
        analyticsTracker.track(OutboundLinkClickEvent(ScreenRoute.SETTINGS, url.toString()))

        startActivity(Intent(Intent.ACTION_VIEW, url))
    }

    override fun onAuthorize() {
        checkSession()
    }

    override fun hideLoading() {
        // Item 0 is current amount and item 1 is available amount, so picking the second item sets
        // displayCurrentAmount to false. The resulting displayMode is then passed to the
        // presenter.
        AlertDialog.Builder(context).
            setTitle(R.string.show).setItems(arrayOf(
            getString(R.string.current_amount),
            getString(R.string.available_amount))) { _, which ->
            accountSettings.displayCurrentAmount = which == 0
            presenter.setAccountDisplayOption(accountSettings.displayMode)
        }.create().show()
    }

    /**
     * Records the screen view before loading, so each authorization logs the screen once.
     */
    override fun onAuthorized() {
        analyticsTracker.track(ScreenRoute.SETTINGS)
        presenter.loadSettings()
    }

    override fun showTitle(id: String) {
        val intent = Intent(activity, AccountNameChangeActivity::class.java)
        // The account id travels as a string extra under the key "id".
        intent.putExtra("id", id)
        activity?.startActivity(intent)
    }

    override fun showEmptyState() {
        startActivityFromFragment(QuickBalanceActivity::class.java)
    }

    override fun showMessageResource(resId: Int) {
        showMessage(resId)
    }

    override fun showScreenTitle(title: String) {
        setToolbarTitle(title)
    }

    override fun showRetry() {
        startActivityFromFragment(SelectAccountsActivity::class.java)
    }

    override fun showDialog(productGroup: ProductGroup?) {
        val bundle = Bundle()
        // productGroup may be null and is stored as-is under "kdkData".
        bundle.putSerializable("kdkData", productGroup)
        startActivityWithSlide(ProductKdkActivity::class.java, bundle)
    }

    override fun navigateBack() {
        startActivityFromFragment(MicroSavingsSettingsActivity::class.java)
    }

    override fun showSettingsGroups(groups: Map<String, List<AppSettings>>, loading: Boolean) {
        // The loading flag decides whether a loading dialog is shown or all loading dialogs are
        // dismissed.
        if (loading) {
            LoadingDialogs.showFragmentLoadingRes(this, R.string.loading)
        } else {
            LoadingDialogs.dismissAll()
        }
        // Stored before requestModelBuild so that the rebuild reads the new groups.
        appSettings = groups
        binding.recyclerView.requestModelBuild()
    }

    override fun <T : Any> navigateTo(kClass: Class<T>, params: List<Pair<String, String?>>?) {
        val intent = Intent(activity, kClass)
        // A null list adds no extras. Each pair becomes a string extra, and a repeated key keeps
        // the last value.
        params?.forEach { item ->
            intent.putExtra(item.first, item.second)
        }
        startActivity(intent)
    }

    override fun showContent() {
        startActivityFromFragment(MarketingChoicesActivity::class.java)
    }

    override fun hideContent() {
        startActivityFromFragment(CustomerInfoActivity::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter starts with the display mode saved in preferences.
        presenter = SettingsPresenter(this, serviceFacade, schedulers, accountSettings.displayMode, settingsRepository, settingsProvider, accessPolicies, stringProvider, errorReporter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // Requires the host activity to be an AppCompatActivity; any other host throws
        // ClassCastException.
        val supportActionBar = (activity as AppCompatActivity).supportActionBar
        supportActionBar?.setBackArrowEnabled()
        binding = CustomRecyclerFlatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Detaches the presenter on every pause, so it stops driving this view while the fragment
        // is in the background.
        presenter.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Errors raised while building the models are passed to the fragment's error handling
        binding.recyclerView.withModels({ showError(it) }) {
            // Each group adds a header with id "title<key>", one row per setting, and a footer
            // with text "footer<key>". For example, a "Security" group with two settings produces
            // four models.
            appSettings.forEach { row ->
                add(GroupHeaderModel().apply {
                    id("title${row.key}")
                    title(row.key)
                })
                row.value.forEach { item ->
                    add(SettingsSectionsFlatViewModel().apply {
                        text(item.title)
                        setIcon(item)
                    })
                }
                add(DividerFooterFlatViewModel().apply {
                    text("footer${row.key}")
                })
            }
        }
    }

    override fun showOptions(items: Array<CharSequence>) {
        AlertDialog.Builder(activity).setTitle(R.string.choose_account).
            setItems(items) { dialog, which ->
                presenter.selectAccount(which)
                dialog.dismiss()
            }.create().show()
    }

}
