/*
 * Shows the card-dispute step where the user picks a purchase event for a card, rendering
 * PurchaseErrorViewModel's state as an Epoxy list. Each viewState emission updates the Next button
 * and requests a model rebuild, and the rebuild reads the latest state back from the view model.
 * Tapping a selectable row leads, through a view effect, to a list dialog whose choice returns
 * through onWrongPurchaseEventSelected. Next emits a route that is passed on to the host's
 * DisputeReasonListener. Subscriptions are made in onActivityCreated and cleared in onDestroyView.
 */
package dispute

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.CardNordeTiaBinding
import app.dialoglist.DisputeKind
import app.dialoglist.ListDialogFragment
import app.flow.ErrorReporter
import app.flow.Logger
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.schedulers.SchedulerProvider
import app.ui.models.CardItemViewModel
import app.ui.models.InformationFlatModel
import app.ui.models.LoaderViewModel
import app.ui.models.SectionItemTwoRowsFlatModel
import app.ui.models.SpaceModel
import com.airbnb.epoxy.EpoxyController
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.withModels
import subscriptions.addSubscription

class PurchaseErrorFragment:
        BaseFragment(),
        ListDialogFragment.Listener {

    /**
     * Set in onAttach only when the host context implements DisputeReasonListener; otherwise it
     * stays null and Next routes are dropped.
     */
    private var listener: DisputeReasonListener? = null


    private val schedulerProvider: SchedulerProvider by inject()

    /**
     * Cleared rather than disposed in onDestroyView, so it can take new subscriptions if the view
     * is created again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Assigned in onCreateView; onActivityCreated and renderState rely on it being set by then.
     */
    private lateinit var binding: CardNordeTiaBinding
    /**
     * The card id falls back to 0 when there are no arguments, and the initial event is null when
     * none was passed.
     */
    private val viewModel: PurchaseErrorViewModel by viewModel {
        parametersOf(
                arguments?.getInt("intent_wrong_purchase_card_id") ?: 0,
                arguments?.getSerializable("intent_wrong_purchase_event")
        )
    }

    private val errorHandler: ErrorReporter by inject()

    private val analytics: AnalyticsTracker by inject()

        companion object {
            private const val TAG = "PurchaseErrorActivity"

            // Next is enabled only in a Loaded state that allows it, so Idle always disables it.
            // The model rebuild reruns the withModels block.
            private fun renderState(binding: CardNordeTiaBinding, state: DisputeViewState) =
                binding.run {
                    nextButton.isEnabled = state is DisputeViewState.Loaded && state.nextButtonEnabled
                    nordeTiaRecyclerView.requestModelBuild()
                }
        }


    private fun showWrongPurchaseDialog(cardId: Int) {
        // Nothing is shown while the fragment has no fragment manager.
        fragmentManager?.let { fm ->
            val title = getString(R.string.options_dialog_wrong_purchase_events)
            ListDialogFragment.create(title, cardId, DisputeKind.PurchaseErrorEvents).run {
                // Makes this fragment the dialog's target so that the chosen event can come back
                // through ListDialogFragment.Listener.
                setTargetFragment(this@PurchaseErrorFragment, 0)
                show(fm, "dialog")
            }
        }
    }

    override fun onWrongPurchaseEventSelected(id: String) {
        // The view model ignores ids that match no DisputeReason code.
        viewModel.selectEvent(id)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.nordeTiaRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.nordeTiaRecyclerView.withModels(null) {

            // Reads the current value instead of receiving it, so a rebuild before the first
            // mapped state (null) renders nothing.
            when (val state = viewModel.viewState.value) {
                null -> {}
                DisputeViewState.Idle -> renderLoading(this)
                is DisputeViewState.Loaded -> renderCardItem(this, state.items)
            }

        }

        viewModel.viewState.observe(this, Observer { renderState(binding, it) })

        // Effects are moved to the main thread because their handlers show errors and dialogs.
        disposables.addSubscription(viewModel.viewEffects.observeOn(schedulerProvider.main()).subscribe(
                { handleViewEffect(it) },
                { onViewEffectError(it) }
        ))

        // Routes are not moved to the main thread; they come from openNextStep, which the Next
        // click calls on the main thread.
        disposables.addSubscription(viewModel.routes.subscribe(
                { handleRoute(it) },
                { onRouteError(it) }
        ))

        with(binding.nextButton) {
            setOnDebouncedClickListener {
                viewModel.openNextStep()
            }
        }

        // Called after the subscriptions above, because the subjects do not replay and an early
        // HandleError effect would otherwise be lost.
        viewModel.loadCard()
    }

    private fun renderLoading(controller: EpoxyController) = with (controller) {
        // An 8-height spacer goes above the loader.
        SpaceModel().id("loader_space_top").height(8).addTo(this@with)
        add(LoaderViewModel().apply { id("loader") })
    }

    private fun renderCardItem(controller: EpoxyController, items: List<DisputeItem>) = with(controller) {
        items.forEach { current ->
            when (current) {
                is DisputeItem.CardItem -> {
                    add(CardItemViewModel().apply {
                            // Model ids come from item content: the card number, the title or the
                            // description.
                            id(current.cardNumber)
                            title(current.cardTypeText)
                            accessory(current.cardType)
                            status(current.cardStatus)
                            subtitle(current.cardNumber)
                            enabled(true)
                        })
                    add(SpaceModel().apply { id("space").height(16) })
                }
                is DisputeItem.SelectableItem -> {
                    add(SectionItemTwoRowsFlatModel().apply {
                            id(current.title)
                            headerText(current.title)
                            // Without a description the title moves to the second row
                            current.description?.let { titleText(it) } ?: run {
                                headerText("")
                                titleText(current.title)
                            }
                            onClickThrottled {
                                // Every selectable row asks for the reasons dialog; the view model
                                // does nothing until a card has loaded.
                                viewModel.requestCardDetails()
                            }
                        })
                }
                is DisputeItem.InfoItem -> {
                    add(InformationFlatModel().apply {
                        id(current.description)
                        subtitle(current.description)
                        iconRes(R.drawable.ic_information)
                    })
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? DisputeReasonListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CardNordeTiaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Stops effect and route delivery before the view goes away, so the handlers no longer
        // touch the binding.
        disposables.clear()
        super.onDestroyView()
    }

    private fun handleViewEffect(viewEffect: DisputeSideEffect) {
        when (viewEffect) {
            is DisputeSideEffect.HandleError ->
                showError(viewEffect.throwable)
            is DisputeSideEffect.ShowReasonsDialog ->
                showWrongPurchaseDialog(viewEffect.cardId)
        }
    }

    private fun onViewEffectError(throwable: Throwable) {
        Logger.d(TAG, "viewModel.viewEffects.subscribe", throwable)
        errorHandler.report(throwable)
    }

    private fun handleRoute(event: NordeTia) {
        when (event) {
            is NordeTia.Next -> {
                // Passes the selected event to the host; it is dropped when the host is not a
                // DisputeReasonListener.
                listener?.onReasonSelected(event.event)
            }
        }
    }

    private fun onRouteError(throwable: Throwable) {
        Logger.d(TAG, "viewModel.routes.subscribe", throwable)
        errorHandler.report(throwable)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, followed by screen tracking for the dispute-reason screen.
        checkSession()
        analytics.track(ScreenRoute.CARD_DISPUTE_REASON_TRANSACTION)
    }
}
