/*
 * Shows a card dispute screen where the user ticks transactions in a paged list and then
 * continues. The view model is built from the card id and transaction list in the fragment
 * arguments and pushes ViewState through LiveData. render stores each state and asks the
 * RecyclerView to rebuild its rows from it. Checkbox changes, scroll-to-end and retry clicks call
 * back into the view model, while Rx streams deliver error effects and a Next route that is handed
 * to the hosting listener.
 */
package dispute2

import components.CardModel_
import components.ErrorModel_
import components.HeaderModel_
import components.LoaderModel_
import app.ui.models.SpaceModel

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.databinding.CardDisputeBinding
import app.analytics.RefundStartEvent
import app.extensions.setOnScrollToEndListener
import app.flow.ErrorReporter
import app.flow.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import se.velvivio.BaseFragment
import se.velvivio.ui.onDebouncedClick
import subscriptions.addSubscription
import io.reactivex.disposables.CompositeDisposable

class DisputeTransactionsFragment : BaseFragment() {

    private val disposables = CompositeDisposable()

    /**
     * Arguments are read only when the view model is first created; a missing list becomes empty
     * and a missing card id becomes 0, passed as card id first, then transactions.
     */
    private val viewModel by viewModel<CardDisputeViewModel>{
        val transactions = arguments?.getParcelableArrayList<Parcelable>("intent_transactions") ?: emptyList()
        val cardId = arguments?.getInt("intent_transaction_card_id") ?: 0

        parametersOf(cardId, transactions)
    }

    /**
     * Last rendered state, read by the row builder; it starts empty with Continue disabled, so no
     * rows show until the view model emits.
     */
    private var viewState = ViewState(
        emptyList(), false
    )

    private val errorReporter: ErrorReporter by inject()
    private val analytics: AnalyticsTracker by inject()

    private lateinit var binding: CardDisputeBinding
    private var host: CardDisputeListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Stays null when the context does not implement CardDisputeListener, and a Next route is
        // then ignored.
        host = context as? CardDisputeListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CardDisputeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        analytics.trackStart(RefundStartEvent)

        binding.cardDisputeRecyclerView.layoutManager = LinearLayoutManager(activity)
        // Reaching the list end asks for more transactions with false, while the error card's
        // retry passes true.
        binding.cardDisputeRecyclerView.setOnScrollToEndListener {
            viewModel.loadTransactions(false)
        }
        // Runs again on every requestModelBuild, mapping each item of the stored
        // viewState.viewData to rows in list order.
        binding.cardDisputeRecyclerView.withModels {
            viewState.viewData.forEach {
                when (it) {
                    is DisputeViewData.Card -> {
                        add(CardModel_().apply {
                            id(it.cardNumber)
                            title(it.cardTypeText)
                            accessory1(it.cardType)
                            status(it.status)
                            subtitle(it.cardNumber)
                            enabled(true)
                        })

                        SpaceModel().id("card_item_space").height(24).addTo(this)
                    }
                    is DisputeViewData.TransactionGroup -> {
                        // The id includes the header text, so header "May" gives
                        // transaction_header_May and each group gets its own id.
                        HeaderModel_().id("transaction_header_" + it.header).text(it.header).addTo(this)

                        // Each row uses the transaction id as its id; ticking a box only reports
                        // to the view model, and the checked state shown comes back in the next
                        // ViewState.
                        it.transactions.forEach { transaction ->
                            DisputeTransactionViewModel()
                                .id(transaction.id)
                                .header(transaction.header)
                                .title(transaction.title)
                                .isCheckboxEnabled(transaction.isSelectable)
                                .subTitle(transaction.subTitle)
                                .transactionAmount(transaction.amount)
                                .isChecked(transaction.isSelected)
                                .onCheckedChanged { viewModel.setTransactionSelected(transaction.id, it) }
                                .addTo(this)
                        }
                    }
                    is DisputeViewData.TransactionError -> {
                        ErrorModel_().id("transactions_error_view")
                            .title(it.message)
                            .cardImage(it.icon)
                            .congratulatoryText(it.retryButtonText)
                            .onCardSelected { viewModel.loadTransactions(true) }
                            .addTo(this)

                        SpaceModel().id("error_space_bottom").height(24).addTo(this)
                    }
                    is DisputeViewData.Loader -> {
                        SpaceModel().id("loader_space_top").height(8).addTo(this)

                        LoaderModel_().id("loaderView").addTo(this)

                        SpaceModel().id("loader_space_bottom").height(8).addTo(this)
                    }
                }
            }
        }

        binding.buttonContinue.onDebouncedClick { viewModel.navigateNext() }

        // Observers and subscriptions are attached before loadData so the handlers are in place
        // when loading starts; the Rx ones stay in disposables until onDestroyView.
        viewModel.viewState.observe(viewLifecycleOwner, ::handleViewState)
        disposables.addSubscription(viewModel.viewEffects.subscribe(::handleViewEffect, ::handleViewEffectError))
        disposables.addSubscription(viewModel.routes.subscribe(::handleRoute, ::handleRouteError))

        viewModel.loadData()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(ScreenRoute.CARD_DISPUTE)
        checkSession()
    }

    override fun onDestroyView() {
        // Clearing disposes the effect and route subscriptions from onActivityCreated while
        // keeping the container usable, so a recreated view subscribes again without stacking
        // handlers.
        disposables.clear()
        super.onDestroyView()
    }

    private fun handleViewState(state: ViewState) {
        render(state)
    }

    private fun handleViewEffect(effect: ViewEffect) {
        when (effect) {
            is ViewEffect.HandleError -> handleError(effect.error)
        }
    }

    /**
     * Only failures of the stream itself land here; HandleError effects go through
     * handleViewEffect instead.
     */
    private fun handleViewEffectError(throwable: Throwable) {
        Logger.d("DisputeTransactionsActivity", "viewModel.viewEffects.subscribe", throwable)
        errorReporter.report(throwable)
    }

    private fun handleRoute(route: Routes) {
        when (route) {
            is Routes.Next -> {
                // The route's transactions are copied into a List before they reach the host.
                host?.showTransactions(route.transactions.toList())
            }
        }
    }

    private fun handleRouteError(throwable: Throwable) {
        Logger.d("DisputeTransactionsActivity", "viewModel.routes.subscribe", throwable)
        errorReporter.report(throwable)
    }

    private fun render(state: ViewState) {
        // The field is set before requestModelBuild because the row builder reads viewState, not
        // this argument.
        viewState = state
        binding.buttonContinue.isEnabled = state.isContinueButtonEnabled
        binding.cardDisputeRecyclerView.requestModelBuild()
    }

    companion object
}
