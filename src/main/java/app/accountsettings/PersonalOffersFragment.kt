/*
 * Shows marketing-choice groups as a list, each a header followed by one row per channel, built
 * from the latest MarketingViewState. After the session check passes, the fragment tracks the
 * screen and observes the view model's state. Each new state is cached in a field and triggers a
 * recycler rebuild; the model builder set up in onViewCreated reads that field. Header and row
 * clicks go to the view model, and its one-off effects drive loading, error and saved messages.
 */
package app.accountsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.dismiss
import app.common.setMessage
import app.common.showFragmentLoadingRes
import app.databinding.CustomRecyclerFlatBinding
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.ui.models.marketingChoice
import app.ui.models.sectionHeader
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.ui.withModels
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.android.ext.android.getKoin

class PersonalOffersFragment : BaseFragment() {
    /**
     * Stays null until the first state arrives; until then the builder adds no models.
     */
    private var state: MarketingViewState? = null
    private lateinit var binding: CustomRecyclerFlatBinding
    private val stateModel: MarketingChoicesViewModel by lazy { getViewModel(MarketingChoicesViewModel::class, null, null) }
    /**
     * Holds the effects subscription, so clearing it in onPause stops effects from reaching
     * handleEvent.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val tracker: AnalyticsTracker by lazy { getKoin().rootScope.get(AnalyticsTracker::class, null, null) }

    override fun onAuthorize() = checkSession()

    override fun onAuthorized() {
        tracker.track(ScreenRoute.PERSONAL_OFFERS_SETTINGS)
        stateModel.viewState.observe(this) {
            state = it
            // The builder reads the field rather than the observed value, so the field has to be
            // set before this rebuild request.
            binding.recyclerView.requestModelBuild()
        }
        // Subscribing before loadChoices lets loading and error effects from that load reach
        // handleEvent.
        disposables.add(stateModel.viewEffects.subscribe(this::handleEvent, ::ignoreError))
        stateModel.loadChoices()
    }

    private fun handleEvent(event: MarketingEffect) {
        when (event) {
            is MarketingEffect.ShowError -> handleError(event.error)
            is MarketingEffect.ShowLoading -> showFragmentLoadingRes(event.resId)
            is MarketingEffect.HideLoading -> dismiss()
            MarketingEffect.SaveSucceeded -> {
                val message = getString(R.string.changes_saved)
                setMessage(null, message)
            }
        }
    }

    // Errors from the effects stream are ignored.
    private fun ignoreError(t: Throwable) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The state observer and onViewCreated both read this lateinit binding, so it must already
        // be inflated when they run.
        binding = CustomRecyclerFlatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.recyclerView) {
            withModels(this@PersonalOffersFragment::handleError) {
                // Each group adds its header first and then its items in order, each keyed by its
                // own id.
                state?.groups?.forEach { group ->
                    sectionHeader {
                        id(group.id)
                        spans(group.groupText)
                        isVisible(group.checked)
                        addClickListener { onOfferClick(group, it) }
                    }
                    group.items.forEach { singleChoiceModel ->
                        marketingChoice {
                            id(singleChoiceModel.id)
                            iconRes(singleChoiceModel.channelText)
                            enabled(singleChoiceModel.checked)
                            clickListener { onChoiceClick(group, singleChoiceModel, it) }
                        }
                    }
                }
            }
        }
    }

    private fun onChoiceClick(group: MarketingChoicesGroup, singleChoiceModel: SingleMarketingChoiceGroup, view: View) {
        // Nothing changes locally; the updated choices come back through the viewState observer,
        // which rebuilds the list.
        stateModel.toggleChannel(group.group, singleChoiceModel.channel)
    }

    private fun onOfferClick(group: MarketingChoicesGroup, view: View) {
        stateModel.toggleSection(group.group)
    }
}
