/*
 * Shows the activation summary list, a conditions checkbox and link, and a next button, and
 * forwards user input to an ActivationViewModel. onCreateView inflates the binding, and
 * onActivityCreated then wires the list and listeners, so the binding exists before they use it.
 * State returns through renderViewState, which enables the button and rebuilds the list from
 * viewState. One-off events arrive in handleViewEffect. A SwishActivationViewModel from
 * getSharedViewModel supplies the application and receives the accepted agreement.
 */
package app.swish.activation

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.analytics.OutboundLinkClickEvent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.flow.BankIdIntents
import app.base.BaseStateFragment
import app.databinding.SwishActivationBinding2
import app.common.dismiss
import app.common.showFragmentLoadingRes
import app.ui.models.SectionItemIconFlatModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.withModels

class SwishActivationSignFragment : BaseStateFragment<ActivationViewModel, SwishActivationState, SwishActivationViewState, ActivationEvent>() {
    /**
     * Resolved on first access through the viewModel getter, not when the fragment is constructed.
     */
    private val viewModelLazy = lazy { getViewModel<ActivationViewModel>() }
    private val sharedViewModel: SwishActivationViewModel by lazy {
        getSharedViewModel<SwishActivationViewModel>()
    }
    private val analytics: AnalyticsTracker by lazy { get<AnalyticsTracker>() }

    private lateinit var binding: SwishActivationBinding2

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.withModels(null) {

            // Each item becomes one row, and the id joins index and title, so index 2 with title X
            // gives "id: 2 X" and equal titles stay distinct.
            viewState?.items?.forEachIndexed { index, it ->
                add(SectionItemIconFlatModel()
                    .id("id: $index ${it.title}")
                    .setPosition(it.title)
                    .apply {
                        // A String value is shown as is, and an Int is read as a string resource.
                        // A null or any other type leaves the value unset.
                        it.value?.let { v ->
                            when (v) {
                                is String -> setValue(v)
                                is Int -> setValue(getString(v))
                            }
                        }
                    }
                    .setLabel(it.subTitle)
                    .setIcon2(it.icon))

            }

        }
        // apply sets agreementText on the object read from sharedViewModel.application before
        // selectApplication receives it.
        viewModel.selectApplication(sharedViewModel.application.apply {
            agreementText = getString(R.string.swish_confirm_conditions)
        })

        binding.acceptCondition.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.setAgreementsAccepted(isChecked)
        }
        binding.conditionsLink.setOnDebouncedClickListener {
            openConditions()
        }

        binding.nextButton.setOnDebouncedClickListener {
            viewModel.signWithBankId()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        this.binding = SwishActivationBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override val viewModel: ActivationViewModel get() = viewModelLazy.value


    override fun handleViewEffect(viewEffects: ActivationEvent) {
        // Error events need the host activity to be a BaseActivity, since the cast throws
        // otherwise. Events not listed fall into the empty else branch and are ignored.
        when (viewEffects) {
            is ActivationEvent.HandleError -> {
                (activity as BaseActivity).showErrorMessage(viewEffects.throwable.message)
            }
            is ActivationEvent.StartCytaTor -> {
                // Launches the autostart intent built from the event's token with request code 0.
                this.startActivityForResult(BankIdIntents.createAutostartIntent(viewEffects.autoStartToken), 0)
            }
            is ActivationEvent.ShowError -> {
                (activity as BaseActivity).showErrorMessage(getString(viewEffects.resId))
            }
            is ActivationEvent.ShowLoading -> {
                showFragmentLoadingRes(viewEffects.resId, viewEffects.tag)
            }
            is ActivationEvent.HideLoading -> {
                // dismiss removes the loading view by the same tag that showFragmentLoadingRes was
                // given.
                dismiss(viewEffects.tag)
            }
            is ActivationEvent.GoToNext -> {
                // Sends the acceptance flag as the view model holds it now, together with the
                // agreement text from the event's application.
                sharedViewModel.acceptAgreement(viewModel.getAgreementsAccepted(), viewEffects.swishApplication.agreementText)
            }
            else -> {
            }
        }
    }

    override fun renderViewState(viewState: SwishActivationViewState) {
        binding.nextButton.isEnabled = viewState.enableNextButton

        // Rebuilding makes the withModels block read viewState again, so the list follows each new
        // state.
        binding.recyclerView.requestModelBuild()
    }

    private fun openConditions() {
        val url = getString(R.string.link_swish_conditions)
        // The tracked event records the plain conditions link before it is wrapped.
        analytics.track(OutboundLinkClickEvent(ScreenRoute.SWISH_ACTIVATE_STEP_3, url))
        val uri = Uri.parse(url)
        // The link is opened through the Google Docs viewer address and is appended as its url
        // parameter.
        startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://docs.google.com/gview?embedded=true&url=$uri")))
    }

}
