/*
 * Shows the terms-and-marketing step of account opening. Three checkboxes pass their state to
 * MarketingChoicesViewModel, and the accept button asks it to save the choices. The answers come
 * back through BaseStateFragment: Toggles enable the button and show or hide the marketing
 * checkbox, and ConditionsEffect shows or dismisses loading or hands the accepted flag to the host
 * activity. Three links open external pages, each logged as an outbound-link event first, and two
 * of them switch to a test address outside production.
 */
package openaccount

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import app.analytics.OutboundLinkClickEvent
import app.base.AppEnvironment
import app.base.BaseStateFragment
import app.common.dismissLoading
import app.common.showFragmentLoadingRes
import app.databinding.OpenAccountConditionsBinding
import app.extensions2.appendUtm
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import se.velvivio.R
import se.velvivio.ui.account.openaccount.OpenAccountActivity
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class OpenAccountStep3Fragment : BaseStateFragment<MarketingChoicesViewModel, ConditionsState, Toggles, ConditionsEffect>() {

    /**
     * Resolved through Koin on first access, with no qualifier or parameters, so nothing is
     * created until viewModel is read.
     */
    override val viewModel: MarketingChoicesViewModel by lazy {
        getViewModel(MarketingChoicesViewModel::class, null, null)
    }
    /**
     * Taken from Koin's root scope on first use, not supplied at construction.
     */
    private val tracker: AnalyticsTracker by lazy {
        getKoin().rootScope.get(AnalyticsTracker::class, null, null)
    }
    private lateinit var binding: OpenAccountConditionsBinding
    /**
     * Non-null only from onAuthorized until the next onPause; a GoToNext effect that arrives
     * outside that window is dropped by the safe call.
     */
    private var listener: OpenAccountStepListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OpenAccountConditionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAuthorized() {
        showTitleInActivity(getString(R.string.accept))
        // as? leaves listener null when the host is any other activity, and completion is then
        // never reported; the assignment compiles only because OpenAccountActivity is an
        // OpenAccountStepListener.
        listener = activity as? OpenAccountActivity
        tracker.trackScreen(ScreenRoute.SAVINGS_OPEN_ACCOUNT_STEP_3)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // setupUi needs binding, which onCreateView has assigned by now, and the listeners are
        // attached before the choices load.
        setupUi()
        viewModel.loadMarketingChoices()
    }

    override fun onPause() {
        super.onPause()
        listener = null
    }

    override fun renderViewState(viewState: Toggles) {
        // Example: enabled false with selected true keeps the accept button disabled and shows the
        // marketing checkbox; selected false removes the checkbox from layout with setGone.
        binding.openAccountButton.isEnabled = viewState.enabled
        if (viewState.selected) {
            binding.marketingChoices.setVisible()
        } else {
            binding.marketingChoices.setGone()
        }
    }

    override fun handleViewEffect(viewEffects: ConditionsEffect) {
        when (viewEffects) {
            is ConditionsEffect.GoToNext -> listener?.onStepFinished(viewEffects.conditionsAccepted)
            is ConditionsEffect.ShowLoading -> showFragmentLoadingRes(this, viewEffects.message)
            is ConditionsEffect.Dismiss -> dismissLoading()
        }
    }

    /**
     * Checkbox mapping: acceptConditionCheckBox drives setPostOptIn, acceptInformationCheckBox
     * drives setEmailOptIn, and marketingChoices drives setPhoneOptIn.
     */
    private fun onFirstCheckboxChanged(checkbox: CompoundButton, isChecked: Boolean) {
        viewModel.setPostOptIn(isChecked)
    }

    private fun onSecondCheckboxChanged(checkbox: CompoundButton, isChecked: Boolean) {
        viewModel.setEmailOptIn(isChecked)
    }

    private fun onMarketingChoiceChanged(checkbox: CompoundButton, isChecked: Boolean) {
        viewModel.setPhoneOptIn(isChecked)
    }

    /**
     * Does not navigate by itself; the screen moves on only when handleViewEffect later receives
     * GoToNext.
     */
    private fun onAcceptClicked(view: View) {
        viewModel.saveMarketingChoices()
    }

    private fun onSavingsTermsClicked(binding: OpenAccountConditionsBinding, view: View) {
        // The UTM parameters carry this screen's route path and the link's visible text, and
        // unlike the other two links this URL gets them in every environment.
        val urlAddress = Uri.parse(getString(R.string.url_terms_open_account))
            .appendUtm(ScreenRoute.SAVINGS_OPEN_ACCOUNT_STEP_3.path, binding.conditionsLink.text?.toString())
        // The event is sent before the viewer starts and records the final URL, including any UTM
        // parameters.
        tracker.track(OutboundLinkClickEvent(ScreenRoute.SAVINGS_OPEN_ACCOUNT_STEP_3, urlAddress.toString()))
        startActivity(Intent(Intent.ACTION_VIEW, urlAddress))
    }

    private fun onPriceListClicked(binding: OpenAccountConditionsBinding, view: View) {
        // Outside production the test address is used as is, with no UTM parameters.
        val pricesUrl = if (AppEnvironment.isProduction()) {
            Uri.parse(getString(R.string.url_pricelist_open_account))
                .appendUtm(ScreenRoute.SAVINGS_OPEN_ACCOUNT_STEP_3.path, binding.pricesLink.text?.toString())
        } else {
            Uri.parse(getString(R.string.url_pricelist_open_account_test))
        }
        tracker.track(OutboundLinkClickEvent(ScreenRoute.SAVINGS_OPEN_ACCOUNT_STEP_3, pricesUrl.toString()))
        startActivity(Intent(Intent.ACTION_VIEW, pricesUrl))
    }

    private fun onGovernmentWarrantClicked(binding: OpenAccountConditionsBinding, view: View) {
        val warrantUrl = if (AppEnvironment.isProduction()) {
            Uri.parse(getString(R.string.url_terms_government_warrant))
                .appendUtm(ScreenRoute.SAVINGS_OPEN_ACCOUNT_STEP_3.path, binding.informationLink.text?.toString())
        } else {
            Uri.parse(getString(R.string.url_terms_government_warrant_test))
        }
        tracker.track(OutboundLinkClickEvent(ScreenRoute.SAVINGS_OPEN_ACCOUNT_STEP_3, warrantUrl.toString()))
        startActivity(Intent(Intent.ACTION_VIEW, warrantUrl))
    }

    private fun setupUi() {
        // Inside apply, this is the binding, which the link handlers receive as their first
        // argument.
        binding.apply {
            acceptConditionCheckBox.setOnCheckedChangeListener { checkbox, isChecked -> onFirstCheckboxChanged(checkbox, isChecked) }
            acceptInformationCheckBox.setOnCheckedChangeListener { checkbox, isChecked -> onSecondCheckboxChanged(checkbox, isChecked) }
            marketingChoices.setOnCheckedChangeListener { checkbox, isChecked -> onMarketingChoiceChanged(checkbox, isChecked) }
            openAccountButton.setOnClickListener { view -> onAcceptClicked(view) }
            conditionsLink.setOnClickListener { view -> onSavingsTermsClicked(this, view) }
            pricesLink.setOnClickListener { view -> onPriceListClicked(this, view) }
            informationLink.setOnClickListener { view -> onGovernmentWarrantClicked(this, view) }
        }
    }

    /**
     * Implemented by the host activity; accepted receives the conditionsAccepted value of the
     * GoToNext effect.
     */
    interface OpenAccountStepListener {
        fun onStepFinished(accepted: Boolean)
    }
}
