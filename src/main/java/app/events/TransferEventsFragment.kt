/*
 * Shows a list of transfer events from EventsViewModel as an Epoxy list, or an empty screen with
 * transfer and deposit buttons when there are none. The fragment observes two things once
 * authorized: a viewState LiveData and a viewEffects Rx stream of one-off ViewEvents. Each new
 * state is cached in viewState and triggers a model rebuild. The model builder set up in
 * onViewCreated reads that cached state, so the list only changes through bindViewState. binding
 * is created in onCreateView, and onViewCreated and onAuthorized both read it afterwards.
 */
package app.events

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.common.PrintHelper.printDocument
import app.databinding.FragmentEventsBinding
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.ui.models.EventsHeaderCardViewModel
import app.ui.models.EventsItemCardViewModel
import app.ui.models.LoaderViewModel
import app.ui.models.SectionFooterCardModel
import app.ui.models.SpaceModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.IncomingEvent
import se.velvivio.ui.assignment.AssignmentDetailsActivity
import se.velvivio.ui.assignment.TransferAssignmentActivity
import se.velvivio.ui.event.TransferInfoActivity
import se.velvivio.ui.onDebouncedClick
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible
import se.velvivio.ui.startActivityWithSlide
import se.velvivio.ui.withModels

class TransferEventsFragment : BaseFragment() {

    /**
     * Latest state, read later by the model builder and by onItemClicked; it is null until the
     * first emission, which makes the builder add only the leading space.
     */
    private var viewState: ViewState? = null

    private lateinit var binding: FragmentEventsBinding

    private val viewModel: EventsViewModel by inject()

    /**
     * Holds the viewEffects subscription made in onAuthorized; it is cleared in onPause.
     */
    private val disposables = CompositeDisposable()

    private val tracker: AnalyticsTracker by inject()

    private fun bindViewState(binding: FragmentEventsBinding, state: ViewState) {
        // The state is cached before requestModelBuild because the builder reads this field rather
        // than taking the state as an argument.
        viewState = state
        if (state.groups.isEmpty()) {
            binding.emptyContainer.setVisible()
            binding.epoxyRecyclerView.setGone()

            // Click handlers are only attached while the list is empty, since the empty container
            // holding these buttons is only visible then.
            binding.transfer.onDebouncedClick { startActivityWithSlide(TransferAssignmentActivity::class.java) }

            binding.deposit.onDebouncedClick { startActivityWithSlide(TransferInfoActivity::class.java) }
        } else {
            binding.epoxyRecyclerView.setVisible()
            binding.emptyContainer.setGone()
        }
        binding.epoxyRecyclerView.requestModelBuild()
    }

    private fun handleEvent(binding: FragmentEventsBinding, event: ViewEvent) {
        when (event) {
            is ViewEvent.ShowPrintDialog -> showPrintDialog(event.incomingEvents, event.futureEvents)
            is ViewEvent.HandleError -> {
                handleError(event.throwable)
                // The list is hidden after the error is handled, so earlier rows stay off screen
                // until a later state shows it again.
                binding.epoxyRecyclerView.setGone()
            }
            is ViewEvent.ShowMessage -> showMessageResource(event.message)
        }
    }

    private fun openEventDetails(eventId: String?) {
        // A null id starts nothing, and the id is passed to the details screen under the "eventId"
        // extra.
        eventId?.let {
            Intent(
                    context,
                    AssignmentDetailsActivity::class.java
            ).also { intent ->
                intent.putExtra("eventId", it)
                startActivity(intent)
            }
        }
    }

    private fun showPrintDialog(incomingEvents: List<IncomingEvent>, futureEvents: List<Assignment>) {
        // No values are passed for the fourth printer argument.
        printDocument(
                EventPrinter(
                        context,
                        incomingEvents,
                        futureEvents,
                        emptyList()
                ),
                context
        )
    }

    private fun onItemClicked(position: Int, view: View) {
        (viewState?.groups?.get(position) as? TransferListItem.Item)
                ?.id
                ?.let(::openEventDetails)
    }

    override fun onAuthorize() {
        // The session check runs before the screen view is tracked.
        checkSession()
        tracker.track(ScreenRoute.PAY_EVENTS_LIST)
    }

    override fun onAuthorized() {
        // A local copy is captured so both observers use the binding that exists at subscription
        // time.
        val binding = this.binding
        viewModel.viewState.observe(this) { state: ViewState ->
            bindViewState(binding, state)
        }
        disposables.add(viewModel.viewEffects
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    handleEvent(binding, event)
                }, this::ignoreError)
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.print_menu, menu)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentEventsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.print -> {
                // The print menu item only calls retry() on the view model here; it does not open
                // a print dialog directly.
                viewModel.retry()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing removes the effect subscription, and only onAuthorized adds a new one.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.epoxyRecyclerView.withModels(null) {
            val startSpace = SpaceModel()
            startSpace.setId("emptySpaceView start")
            // Every list starts with an 8-high space, so an empty or null state still builds one
            // model.
            startSpace.setHeight(8)
            add(startSpace)

            viewState?.groups?.forEachIndexed { index, item ->
                when (item) {
                    is TransferListItem.Header -> {
                        val header = EventsHeaderCardViewModel()
                        // The index is passed with the id, so two headers with the same text at
                        // different positions get different ids.
                        header.setTextWithId("header-${item.header}", index.toLong())
                        header.setText(item.header)
                        header.setSubtitleText(item.availableAmount)
                        add(header)
                    }
                    is TransferListItem.Item -> {
                        val eventModel = EventsItemCardViewModel()
                        // The id string includes the index to keep rows with equal title, amount
                        // and date apart, and hashCode serves as the key.
                        eventModel.setIdAndKey("event-${item.title} ${item.amount} ${item.date} $index", item.hashCode().toLong())
                        eventModel.setTitle(item.title)
                        eventModel.setSubtitle(item.date)
                        eventModel.setMessage(item.amount)
                        // A row shows as checked exactly when its id is non-empty.
                        eventModel.setChecked(item.id.isNotEmpty())
                        eventModel.setIconResId(item.icon)
                        eventModel.setClickListener { view -> onItemClicked(index, view) }
                        add(eventModel)
                    }
                    is TransferListItem.Total -> {
                        val cardViewModel = SectionFooterCardModel()
                        cardViewModel.setIdWithPosition("footer-" + item.total + item.totalAmount, index.toLong())
                        // A null total shows as an empty subtitle.
                        cardViewModel.setSubtitle(item.total ?: "")
                        cardViewModel.setLabel(item.totalAmount)
                        cardViewModel.setTooltip(item.totalCurrentMonth)
                        cardViewModel.setContentDescription(item.totalAmountCurrentMonth)
                        add(cardViewModel)

                        val space = SpaceModel()
                        // Each footer is followed by an 8-high gap keyed by its index, so several
                        // sections do not clash.
                        space.setIdAndKey("emptySpaceView", index.toLong())
                        space.setHeight(8)
                        add(space)
                    }
                    TransferListItem.Empty -> {
                        val loading = LoaderViewModel()
                        // The fixed id allows only one loader model in a build.
                        loading.setId("loader")
                        add(loading)
                    }
                }
            }
        }
    }

    private fun ignoreError(e: Throwable) {

    }
}
