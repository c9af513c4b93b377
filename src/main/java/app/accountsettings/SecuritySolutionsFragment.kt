/*
 * Once the session is authorized, this builds the security-solutions rows, groups them by header,
 * and hands the map to showAccounts, which stores it and asks the recycler to rebuild its models.
 * Each row's action either opens a CytaTor step activity directly or, for the BankID application
 * row, first fetches the application on the io scheduler with loading shown and then routes by its
 * state in openStep. navigateTo is the single place that starts the next screen, with at most one
 * extra. Pending fetches are held in a CompositeDisposable that is cleared in onDestroy.
 */
package app.accountsettings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.StringProvider
import app.common.dismissAll
import app.common.showFragmentLoadingRes
import app.databinding.CustomRecyclerFlatBinding
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.service.AccessPolicyCache
import app.ui.models.SecuritySettingsSectionModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.api.domain.CytaTorApplicationBase
import se.velvivio.api.domain.CytaTorApplicationState
import se.velvivio.api.domain.Policy
import se.velvivio.ui.settings.CytaTorStep
import se.velvivio.ui.withModels
import java.io.Serializable

/**
 * Security solutions: Mobile BankID (application, deactivation, about), the personal security
 * devices and the four-digit code, each row shown as the customer's policies allow.
 */
class SecuritySolutionsFragment : BaseFragment(), SettingsView {
    private val accessPolicies: AccessPolicyCache by inject()
    private val stringProvider: StringProvider by inject()
    private val tracker: AnalyticsTracker by inject()
    private val disposables = CompositeDisposable()
    private lateinit var binding: CustomRecyclerFlatBinding
    /**
     * Starts empty, so a model build before onAuthorized draws no rows; showAccounts replaces it
     * wholesale.
     */
    private var accounts: Map<String, List<SecuritySettings>> = emptyMap()

    override fun onAuthorize() = checkSession()

    override fun onAuthorized() {
        tracker.trackScreen(ScreenRoute.SECURITY_SETTINGS)
        showTitle(getString(R.string.security_solutions))
        val rows = mutableListOf<SecuritySettings>()
        val bankId = getString(R.string.mobile_bank_id)
        // The application row is the only BankID row gated by a policy; the deactivate and about
        // rows are always added.
        if (accessPolicies.hasPolicy(Policy.APPLY_MOBILE_BANK_ID)) {
            rows += SecuritySettings(bankId, bankId, false, false) { openCytaTorApplication() }
        }
        rows += SecuritySettings(bankId, getString(R.string.mobile_bank_id_deactivate_title), false, false) { navigateTo(CytaTorStep.DEACTIVATE) }
        rows += SecuritySettings(bankId, getString(R.string.about), false, false) { navigateTo(CytaTorStep.ABOUT) }
        if (accessPolicies.hasPolicy(Policy.SECURE_ID_PERSONAL_DEVICE)) {
            val device = getString(R.string.personal_security_device)
            rows += SecuritySettings(device, device, false, false) { navigateTo(CytaTorStep.PERSONAL_SECURITY_DEVICE) }
        }
        if (accessPolicies.hasPolicy(Policy.SECURE_ID_MANAGE_PASSWORD)) {
            val password = getString(R.string.handle_password_your_password)
            rows += SecuritySettings(password, password, false, false) { navigateTo(CytaTorStep.FOUR_DIGIT_CODE) }
        }
        // groupBy keeps groups in order of first appearance, so the BankID group comes first, then
        // the device group, then the code group.
        showAccounts(rows.groupBy { it.header })
    }

    /**
     * The application's state picks the step: identification, verification code, signing, or
     * the state screen while the bank handles it.
     */
    private fun openCytaTorApplication() {
        // setLoading(true) runs on subscribe, and both outcomes dismiss the loading before routing
        // or showing the error.
        disposables.add(fetchOrCreateCytaTorApplication(serviceFacade, accessPolicies, stringProvider)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setLoading(true) }
            .subscribe({ application ->
                setLoading(false)
                openStep(application)
            }, { error ->
                setLoading(false)
                showError(error)
            }))
    }

    private fun openStep(application: CytaTorApplicationBase) {
        when (application.applicationState) {
            // The three in-progress states pass the whole application; every other state sends
            // only the state to the status step under EXTRA_STATE.
            CytaTorApplicationState.UpdateWithIdentification -> navigateTo(CytaTorStep.IDENTIFY, EXTRA_APPLICATION to application)
            CytaTorApplicationState.AwaitingVerificationCode,
            CytaTorApplicationState.InvalidVerificationCode -> navigateTo(CytaTorStep.VERIFY, EXTRA_APPLICATION to application)
            CytaTorApplicationState.ContinueApplication -> navigateTo(CytaTorStep.SIGN, EXTRA_APPLICATION to application)
            else -> navigateTo(CytaTorStep.STATUS, EXTRA_STATE to application.applicationState)
        }
    }

    override fun showMessage(message: String) = showMessageText(message)

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) showFragmentLoadingRes(R.string.loading) else dismissAll()
    }

    override fun showTitle(title: String) = showTitleInActivity(title)

    /**
     * A null extra starts the activity without extras; otherwise its value goes in as a
     * Serializable under its key.
     */
    override fun navigateTo(step: CytaTorStep, extra: Pair<String, Serializable?>?) {
        val intent = Intent(activity, step.activity)
        extra?.let { intent.putExtra(it.first, it.second) }
        startActivity(intent)
    }

    /**
     * binding is lateinit, so this needs onCreateView to have run first; called earlier, it throws
     * UninitializedPropertyAccessException.
     */
    override fun showAccounts(accounts: Map<String, List<SecuritySettings>>) {
        this.accounts = accounts
        binding.recyclerView.requestModelBuild()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CustomRecyclerFlatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.withModels({ showError(it) }) {
            // Model ids join the group key and the row title, so they stay stable across rebuilds
            // as long as titles within a group differ.
            accounts.forEach { group ->
                group.value.forEachIndexed { index, row ->
                    // The group's header shows above its first row only.
                    add(SecuritySettingsSectionModel().setModel(if (index == 0) row else row.copy(header = ""))
                        .setIdString("${group.key}-${row.title}"))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing cancels a pending application fetch so its callbacks no longer run; unlike
        // dispose, clear leaves the container reusable.
        disposables.clear()
    }

    companion object {
        /**
         * These are the intent keys: the full application goes to identify, verify and sign, and
         * the bare state goes to the status step.
         */
        private const val EXTRA_APPLICATION = "bankIdApplication"
        private const val EXTRA_STATE = "CytaTorApplicationState"
    }
}
