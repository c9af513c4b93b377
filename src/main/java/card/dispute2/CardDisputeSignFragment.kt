/*
 * Shows the card dispute sign screen as an Epoxy list and forwards user actions to
 * CardDisputeSignViewModel. The view model's state LiveData drives rendering: each change calls
 * requestModelBuild, and the model-building block reads the current state and turns each
 * DisputeListItem into one or more list models. Two Rx streams carry one-off events back: view
 * effects show an error or the sign dialog, and routes end the flow through the hosting
 * CardDisputeCallback. A CARD_DISPUTE signature from the dialog tells the view model that signing
 * is complete.
 */
package card.dispute2

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.flow.Logger
import app.invoice.action.MelmeVikAction
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.signing.SignDialogFragment
import app.ui.models.CardItemViewModel_
import app.ui.models.GroupHeaderModel
import app.ui.models.LoaderViewModel
import app.ui.models.SectionButtonFlatViewModel_
import app.ui.models.SectionInputFlatViewModel_
import app.ui.models.SectionItemIconFlatModel_
import app.ui.models.SectionTermsViewModel_
import app.ui.models.SpaceModel
import card.dispute2.DisputeListItem.ButtonItem
import card.dispute2.DisputeListItem.CardItem
import card.dispute2.DisputeListItem.CheckItem
import card.dispute2.DisputeListItem.FormItem
import card.dispute2.DisputeListItem.HeaderItem
import card.dispute2.DisputeListItem.SpaceItem
import card.dispute2.DisputeListItem.TransactionItem
import card.dispute2.DisputeViewState.Loaded
import card.dispute2.DisputeViewState.Loading
import card.dispute2.ViewEffect.ShowError
import card.dispute2.ViewEffect.ShowSignDialog
import com.airbnb.epoxy.EpoxyRecyclerView
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.ui.withModels
import subscriptions.addSubscription

class CardDisputeSignFragment : BaseFragment(), SignDialogFragment.SignListener {

    companion object

    /**
     * Set only if the hosting context implements CardDisputeCallback; otherwise it stays null and
     * the Idle route has no effect.
     */
    private var callback: CardDisputeCallback? = null
    private val disposables = CompositeDisposable()

    /**
     * The view model is created on first use with the parcelable stored under intent_card_dispute;
     * a fragment started without that argument throws IllegalStateException at that point.
     */
    private val viewModel: CardDisputeSignViewModel by viewModel {
        parametersOf(
            arguments?.getParcelable<Parcelable>("intent_card_dispute")
                ?: throw IllegalStateException("CardDisputeSignFragment - CardDispute must not be null")
        )
    }

    /**
     * Created on first access and then kept; it is null if there is no context at that moment, in
     * which case onCreateView returns no view and all list setup below is skipped.
     */
    private val recyclerView: EpoxyRecyclerView? by lazy {
        context?.let { EpoxyRecyclerView(it) }
    }

    private val analyticsHandler: AnalyticsTracker by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = context as? CardDisputeCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return recyclerView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        recyclerView?.layoutManager = LinearLayoutManager(activity)

        // This block runs on every model build and reads the state's current value rather than an
        // argument, so it always shows the latest state; a null state builds an empty list.
        recyclerView?.withModels(null) {
            when (val s = viewModel.state.value) {
                null -> {}
                Loading -> LoaderViewModel()
                    .id("loader")
                    .addTo(this)
                is Loaded ->
                    s.items
                        .forEachIndexed { index, item ->
                            when (item) {
                                is CardItem -> {
                                    // Card rows are keyed by card number and followed by a fixed
                                    // 16dp space.
                                    CardItemViewModel_()
                                        .id(item.cardNumber)
                                        .title(item.title)
                                        .accessory(item.cardType)
                                        .status(item.cardStatus)
                                        .subtitle(item.cardNumber)
                                        .enabled(true)
                                        .addTo(this)
                                    SpaceModel()
                                        .id("space")
                                        .heightDp(16)
                                        .addTo(this)
                                }
                                is HeaderItem -> {
                                    // The item index is part of the id, so headers with the same
                                    // title still get distinct ids.
                                    GroupHeaderModel()
                                        .id("id-$index-${item.title}")
                                        .title(item.title)
                                        .addTo(this)
                                }
                                is FormItem -> {
                                    SectionInputFlatViewModel_()
                                        .id("FormItem-id-$index-${item.title}")
                                        .accountBalance(item.title)
                                        .date(item.description)
                                        .enabled(false)
                                        .visible(false)
                                        .inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                                        .let {
                                            // A missing subtitle hides the subtitle view instead
                                            // of showing an empty one.
                                            if (item.subTitle != null) {
                                                it.subtitle(item.subTitle)
                                            } else {
                                                it.subtitleVisibility(View.GONE)
                                            }
                                        }
                                        .addTo(this)
                                }
                                is TransactionItem -> {
                                    SectionItemIconFlatModel_()
                                        .id(item.id)
                                        .description(item.header)
                                        .value(item.title)
                                        .enabled(true)

                                        .title(item.amount)
                                        .count(R.color.textRegular)
                                        .addTo(this)
                                }
                                is CheckItem -> {
                                    // The terms row reports its new boolean through
                                    // onFocusChanged; setAcceptance stores it only for the
                                    // AcceptTerms and AcceptAwareOf tags, and the changed state
                                    // triggers another model build.
                                    SectionTermsViewModel_()
                                        .id("id-$index-${item.title}")
                                        .hint(item.title)
                                        .text(item.description)
                                        .showClearButton(item.checked)
                                        .onFocusChanged { newValue ->
                                            viewModel.setAcceptance(item.tag, newValue)
                                        }
                                        .addTo(this)
                                }
                                is ButtonItem -> {
                                    // The button is framed by 32dp spaces whose ids include the
                                    // title, so they do not clash with other space models.
                                    SpaceModel()
                                        .id("space top " + item.title)
                                        .heightDp(32)
                                        .addTo(this)

                                    // Clicking asks the view model to emit ShowSignDialog; whether
                                    // the button can be clicked comes from item.isEnabled.
                                    SectionButtonFlatViewModel_()
                                        .id("id-$index-${item.title}")
                                        .contentDescription(item.title)
                                        .enabled(item.isEnabled)
                                        .iconRes(item.icon)
                                        .onClick { viewModel.showSignDialog() }
                                        .addTo(this)

                                    SpaceModel()
                                        .id("space bottom " + item.title)
                                        .heightDp(32)
                                        .addTo(this)
                                }
                                is SpaceItem -> {
                                    SpaceModel()
                                        .id(item.tag)
                                        .heightDp(item.px)
                                        .addTo(this)
                                }
                            }
                        }
            }
        }

        // Observing with the fragment as lifecycle owner stops updates once it is destroyed.
        viewModel.state.observe(this, Observer { renderState(it) })

        // clear drops subscriptions from an earlier call but keeps the composite usable, so a
        // repeated onActivityCreated does not leave duplicate subscribers.
        disposables.clear()
        // The view model's subjects are PublishSubjects, so effects emitted before this
        // subscription are not replayed.
        disposables.addSubscription(
            viewModel.viewEffects
                .subscribe(::handleViewEffect, ::logViewEffectError)
        )

        disposables.addSubscription(
            viewModel.routes
                .subscribe(::handleRoute, ::logRouteError)
        )

        // Loading starts only after the observers and subscriptions are in place, so the loading
        // state and any load error reach this screen.
        viewModel.loadCustomerCard()
    }

    private fun renderState(viewState: DisputeViewState) {
        // The passed state is not used; requestModelBuild reruns the withModels block, which reads
        // viewModel.state.value itself.
        recyclerView?.requestModelBuild()
    }

    private fun handleViewEffect(viewEffect: ViewEffect) {
        when (viewEffect) {
            is ShowError -> showError(viewEffect.error)
            is ShowSignDialog ->
                fragmentManager?.let {
                    SignDialogFragment.createCardDispute(viewEffect.request).apply {
                        // This fragment implements SignDialogFragment.SignListener and is set as
                        // the dialog's target with request code 0.
                        setTargetFragment(this@CardDisputeSignFragment, 0)
                    }.show(it, "signDialog")
                }
        }
    }

    /**
     * Errors in the effect stream are only logged; after an error that subscription has ended, so
     * no further effects reach this screen.
     */
    private fun logViewEffectError(e: Throwable) {
        Logger.d(
            CardDisputeSignFragment::class.java.simpleName,
            "Unexpected error, viewEffects", e
        )
    }

    private fun handleRoute(route: SideEffect) {
        when (route) {
            is SideEffect.Idle -> callback?.onDone()
        }
    }

    private fun logRouteError(e: Throwable) {
        Logger.d(
            CardDisputeSignFragment::class.java.simpleName,
            "Unexpected error, routes", e
        )
    }

    override fun onSigned(signType: MelmeVikAction) {
        // Other sign actions reaching this listener are ignored.
        if (signType == MelmeVikAction.CARD_DISPUTE) {
            viewModel.onSignComplete()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the effect and route subscriptions; after this the composite disposes anything
        // added to it at once.
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        checkSession()
        // The screen is tracked on every resume, not only on first display.
        analyticsHandler.trackScreen(ScreenRoute.CARD_DISPUTE_SIGN)
    }
}
