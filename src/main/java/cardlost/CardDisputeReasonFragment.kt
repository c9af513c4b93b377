/*
 * Shows the reason step of a card dispute, with its card header, selectable reason rows, info
 * notes and a next button, all driven by CardDisputeReasonViewModel. The view model's LiveData
 * state renders the button and triggers list rebuilds. Its viewEffects stream opens the reason
 * dialog or reports errors, and its routes stream either starts card blocking or hands the chosen
 * reason to the host activity. Reasons picked in the dialog come back through onReasonSelected. A
 * successful block result resubmits the step.
 */
package cardlost

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialoglist.DialogListFragment
import app.dialoglist.DisputeKind
import app.databinding.CardDisputeReasonBinding
import app.flow.Logger
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.ui.models.CardItemViewModel
import app.ui.models.InformationFlatModel
import app.ui.models.LoaderViewModel
import app.ui.models.SectionItemTwoRowsFlatModel
import app.ui.models.SpaceModel
import se.velvivio.BaseFragment
import se.velvivio.ui.setOnDebouncedClick
import se.velvivio.ui.setVisible
import se.velvivio.ui.withModels
import se.velvivio.ui.card.block.BlockCardActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import subscriptions.addSubscription
import se.velvivio.R

class CardDisputeReasonFragment : BaseFragment(), DialogListFragment.Listener {

    /**
     * Called by the DialogListFragment shown in showReasonDialog, which targets this fragment, and
     * forwards the picked reason id to the view model.
     */
    override fun onReasonSelected(id: String) {
        viewModel.selectReason(id)
    }

    companion object {
        /**
         * Ties the BlockCardActivity launch in handleRoute to its result check in
         * onActivityResult.
         */
        private const val REQUEST_CODE_BLOCK_CARD = 1004
    }

    private lateinit var binding: CardDisputeReasonBinding

    /**
     * Set in onAttach only when the host implements ActionHandler. When it is null, NextAction
     * routes have no effect.
     */
    private var listener: ActionHandler? = null

    private val disposables = CompositeDisposable()

    /**
     * When arguments is null, both parameters are null. When it lacks the card id, getInt falls
     * back to 0.
     */
    private val viewModel: CardDisputeReasonViewModel by viewModel {
        parametersOf(arguments?.getInt("intent_reason_card_id", 0), arguments?.getSerializable("intent_reason"))
    }

    private val tracker: AnalyticsTracker by inject()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.withModels(null) {
            // The list is built from the state at build time, so renderButton's requestModelBuild
            // is what refreshes it on each state change.
            val state = viewModel.state.value
            if (state == ContentState.EmptyContentState) {
                add(LoaderViewModel().apply { id("loader") })
            }
            else if (state is ContentState.LoadedContent) {
                state.items.forEach {
                    when (it) {
                        is DisputeItem.Card -> {
                            add(CardItemViewModel().apply {
                                key(it.cardNumber)
                                title(getString(R.string.card_dispute_pick_reason))
                                accessory(it.cardType)
                                status(it.cardStatus)
                                subtitle(it.cardNumber)
                                enabled(true)
                            })
                            // Adds a fixed 16 spacing row below the card header.
                            add(SpaceModel().apply { id("space"); height(16) })
                        }
                        is DisputeItem.SelectableItem -> {
                            add(SectionItemTwoRowsFlatModel().apply {
                                key(it.title)
                                header(it.title)
                                // Without a title the header text moves into the title row
                                if (it.description?.let { title(it) } == null) {
                                    header("")
                                    title(it.title)
                                }
                                icon(0)
                                // Every selectable row calls emitInfo without passing which row
                                // was tapped.
                                onClick {
                                    viewModel.emitInfo()
                                }
                            })
                        }
                        is DisputeItem.Info -> {
                            // The description text doubles as the row's id.
                            add(InformationFlatModel().apply { id(it.description); subtitle(it.description); iconRes(
                                R.drawable.ic_information
                            ) })
                        }
                    }
                }
            }
        }

        binding.next.let { button ->

            viewModel.state.observe(viewLifecycleOwner, Observer { renderButton(binding, it) })
            button.setOnDebouncedClick { viewModel.submit() }

        }

        // Errors on these streams are only logged. The subscriptions live until onDestroyView.
        disposables.addSubscription(
            viewModel.viewEffects.subscribe({ handleViewEffect(it) }, { logViewEffectError(it) })
        )

        disposables.addSubscription(
            viewModel.routes.subscribe({ handleRoute(it) }, { logRouteError(it) })
        )

        // Loading starts only after the state observer and both subscriptions above are set up.
        viewModel.loadOptions()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_BLOCK_CARD -> {
                // After blocking succeeds, the step is submitted again. Any other result leaves
                // the screen unchanged.
                if (resultCode == Activity.RESULT_OK) {
                  viewModel.submit()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? ActionHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CardDisputeReasonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear keeps the container usable for a later view, while dispose in onDestroy ends it
        // for good.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        checkSession()
        // Runs on every resume, so returning from BlockCardActivity also rechecks the session and
        // tracks the screen again.
        tracker.track(ScreenRoute.CARD_DISPUTE_REASON)
    }

    private fun renderButton(binding: CardDisputeReasonBinding, it: ContentState) {
        // Only LoadedContent with a non-null nextButtonEnabled updates the button. Every other
        // state leaves it as it was.
        when (it) {
            is ContentState.LoadedContent -> it.nextButtonEnabled?.let { enabled ->
                binding.next.setVisible()
                binding.next.isEnabled = enabled
                binding.next.text = it.nextButtonText
            }
            else -> {}
        }

        // This runs for every state, including ones that skip the button update.
        binding.recyclerView.requestModelBuild()
    }

    private fun handleViewEffect(effect: DialogEvent) {
        when (effect) {
            is DialogEvent.ShowReasonDialog -> showReasonDialog(effect.cardId)
            is DialogEvent.HandleErrorEvent -> handleError(effect.throwable)
        }
    }

    private fun logViewEffectError(e: Throwable) {
        Logger.d(CardDisputeReasonFragment::class.java.simpleName, "Unexpected error, viewEffects", e)
    }

    private fun handleRoute(route: CardAction) {
        when (route) {

            is CardAction.BlockCardAction -> {
                // The card id travels as the "card_id" extra, and the result returns through
                // REQUEST_CODE_BLOCK_CARD.
                startActivityForResult(Intent(activity, BlockCardActivity::class.java).apply { putExtra("card_id", route.cardId) }, REQUEST_CODE_BLOCK_CARD)
            }

            is CardAction.NextAction -> {
                listener?.onAction(route.reason)
            }
        }
    }

    private fun logRouteError(e: Throwable) {
        Logger.d(CardDisputeReasonFragment::class.java.simpleName, "Unexpected error, routes", e)
    }

    private fun showReasonDialog(cardId: Int) {
        // When the fragment is not attached, fragmentManager is null and no dialog appears.
        fragmentManager?.let {
            val title = getString(R.string.options_dialog_reason)
            val dialog = DialogListFragment.newInstance(title, cardId, DisputeKind.CardDisputeReason)
            // Targeting this fragment lets the dialog deliver the picked reason through
            // onReasonSelected.
            dialog.setTargetFragment(this, 0)
            dialog.show(it, "dialog")
        }
    }
}
