/*
 * Shows the loyalty bonus screen as an Epoxy list whose models are rebuilt from the view model's
 * current state whenever that state is emitted. onViewCreated first registers the model-building
 * callback, then observes viewState to request rebuilds and subscribes to viewEffects for
 * navigation. Only after that does it call loadCurrentBonus, so the first state and effect find
 * their listeners in place. In the loaded state the list stacks vouchers, a summary, levels and a
 * horizontal carousel of history pages, and bound history pages ask the view model to load their
 * position. One CompositeDisposable holds the effect subscription, and analytics records the
 * screen on authorization and each outbound link.
 */
package loyalty

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.OutboundLinkClickEvent
import app.mimerio.LoyaltySummaryCardModel
import app.databinding.LoyaltyBonusBinding
import app.extensions.inflaterForTheme as inflaterWithTheme
import app.extensions2.appendUtm
import app.flow.Logger
import app.loyalty.view.LoyaltyHistoryModel
import app.loyalty2.LoyaltyVouchersCardModel
import app.ui.models.LoaderCardModel
import app.ui.models.LoaderViewModel
import app.ui.models.SpaceModel
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.views.BecomeLoyaltyCustomerCardModel
import app.views.LoyaltyErrorCardModel
import app.views.LoyaltyLevelsCardModel
import bonus.LoadState
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyModel
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.ui.loyalty.redeemed.RedeemedVouchersActivity
import se.velvivio.ui.withModels
import subscriptions.addSubscription

class LoyaltyBonusFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and read from onViewCreated on, so touching it before the view is
     * inflated throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LoyaltyBonusBinding

    /**
     * Both dependencies are resolved lazily by Koin on first access, which here is onAuthorize or
     * onViewCreated.
     */
    private val viewModel: LoyaltyBonusViewModel by inject()
    private val analytics: AnalyticsTracker by inject()
    /**
     * Created once per fragment instance and reused across view recreations; clear disposes
     * current subscriptions but keeps the container usable, so a new view can add to it again.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Runs the base authorization step and checkSession before logging the screen, so each
     * authorization callback records one screen view.
     */
    override fun onAuthorize() {
        super.onAuthorize()
        checkSession()
        analytics.trackScreen(ScreenRoute.MY_ECONOMY_BONUS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Wraps the given inflater in the bonus theme before inflating, so the layout's views
        // resolve attributes from that style; attachToParent is false because the returned root is
        // attached by the fragment framework.
        binding = inflater
            .inflaterWithTheme(R.style.AppTheme_Bonus, requireActivity())
            .let { LoyaltyBonusBinding.inflate(it, container, false) }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the effect subscription with the view, so effects emitted while no view exists are
        // not handled against a stale binding.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears again at fragment destruction; clearing an already empty container does nothing.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Layout manager tuning for the list
        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.apply {
            setItemPrefetchEnabled(true)

            // The as? cast yields null for any other layout manager, in which case prefetching is
            // left at its defaults.
            setInitialPrefetchItemCount(5)
        }

        // The build callback reads viewState.value at build time instead of a captured state, so
        // each requestModelBuild renders the latest state; ignoreError receives errors from the
        // model build.
        binding.recyclerView.withModels(
            this::ignoreError,
            buildModelsCallback = {
                when (val viewState = viewModel.viewState.value) {
                    is LoyaltyViewState.Loading -> {
                        // Loading shows an 8-height top spacer above a single loader, replacing
                        // whatever cards the previous state built.
                        SpaceModel()
                            .apply {
                                id("top_loader_space")
                                height(8)
                            }
                            .addTo(this)

                        LoaderViewModel()
                            .apply {
                                id("loaderView")
                            }
                            .addTo(this)
                    }
                    is LoyaltyViewState.Empty -> {
                        SpaceModel()
                            .apply {
                                id("top_space")
                                height(8)
                            }
                            .addTo(this)

                        // The click hands the view model the text of the read_more string, the
                        // same kind of link label that OpenUrl later uses as UTM content.
                        BecomeLoyaltyCustomerCardModel().apply {
                            id("become_loyalty_customer")
                            setClickAction { viewModel.onBecomeCustomerLinkClicked(getString(R.string.read_more)) }
                        }.addTo(this)
                    }
                    is LoyaltyViewState.Loaded -> {
                        SpaceModel()
                            .apply {
                                id("top_space")
                                height(8)
                            }
                            .addTo(this)

                        // The vouchers card is built with all its lists mapped, then added only
                        // when isVisible is true; selecting its footer row asks the view model to
                        // start login.
                        viewState.myLoyaltyVouchersViewData.let {
                            LoyaltyVouchersCardModel()
                                .setStringId("my_loyalty_bonus")
                                .setTitle(it.title)
                                .setEmptyStateText(it.emptyStateText)
                                .setShowEmptyState(it.showEmptyState)
                                .setPendingLoyaltyVouchers(it.pendingVouchers.map(PendingVoucherViewData::toRewardItemModel))
                                .setSpecialLoyaltyVouchers(it.specialVouchers.map(SpecialVoucherViewData::toVoucherModel))
                                .setLoyaltyVouchers(it.loyaltyVouchers.map(LoyaltyVoucherViewData::toLevelModel))
                                .setFooterRowText(it.footerRowText)
                                .setShowFooterRow(it.showFooterRow)
                                .setOnFooterRowSelected { viewModel.onLoginClicked() }
                                .addIf(it.isVisible, this)
                        }

                        // This spacer is added even when the vouchers card was skipped, so the gap
                        // above the summary stays constant.
                        SpaceModel()
                            .apply {
                                id("loyalty_summary_space")
                                height(8)
                            }
                            .addTo(this)

                        // The promotion click reports the promotion's own title, and the whole
                        // summary card is skipped when data.isVisible is false.
                        viewState.loyaltySummaryViewData.let { data ->
                            val promotion = data.mimeRioPromotionViewData

                            LoyaltySummaryCardModel()
                                .setIdString("loyalty_summary_card")
                                .setShowMimeRio(data.mimeRioViewData.show)
                                .setMimeRioViewModel(data.mimeRioViewData.toMimeRioModel())
                                .setShowMimeRioPromotion(promotion.isVisible)
                                .setMimeRioPromotionViewModel(promotion.toMimeRioPromotionModel { viewModel.onMimeRioLinkClicked(promotion.title) })
                                .setBonusWheelViewModel(data.toBonusWheelModel())
                                .setBonusPointsViewModels(data.bonusPoints.map(BonusPointViewData::toSummaryItemModel))
                                .setBonusPointsTotalViewModel(data.toBonusPointsModel())
                                .setShowBonusBoostInfo(data.showBonusBoostInfo)
                                .setShowBonusLevel(data.showBonusLevel)
                                .setBonusLevelViewModel(data.bonusLevel.toSummaryDetailsModel())
                                .setAdditionalBonuses(data.additionalBonuses.map(BonusAmountViewData::toSummaryDetailsModel))
                                .setShowBonusSummaryTotalAmount(data.bonusSummaryTotalAmount.isVisible)
                                .setBonusSummaryTotalViewModel(data.bonusSummaryTotalAmount.toSummaryTotalModel())
                                .addIf(data.isVisible, this)
                        }

                        // add and addTo both append to this controller in order, so the spacer
                        // lands between the summary and the levels card.
                        add(
                            SpaceModel()
                                .apply {
                                    id("loyalty_levels_space")
                                    height(8)
                                }
                        )

                        // Unlike the vouchers and summary cards, the levels card has no visibility
                        // flag and is always shown in the loaded state.
                        add(
                            LoyaltyLevelsCardModel().apply {
                                id("loyalty_levels")
                                setLoyaltyLevels(viewState.loyaltyLevelsListViewData)
                                setClickAction { viewModel.onBonusInfoLinkClicked(getString(R.string.read_more_here)) }
                            }
                        )

                        add(
                            SpaceModel()
                                .apply {
                                    id("loyalty_history_space")
                                    height(8)
                                }
                        )

                        // Inside this apply, add resolves to the list rather than the controller,
                        // so each history entry becomes one page of the carousel, not a row of the
                        // outer list.
                        mutableListOf<EpoxyModel<*>>().apply {
                            // Every page id carries its index, so for three entries the ids end in
                            // _0, _1 and _2 and stay unique even when loader, error and content
                            // pages are mixed.
                            viewState.loyaltyHistoryViewData.forEachIndexed { index, item ->
                                val itemModel = when (item) {
                                    // Loading is matched by equality while Error and Content are
                                    // matched by type; all three register a bind listener that
                                    // calls loadBonusHistory with the bound page's carousel
                                    // position.
                                    LoadState.Loading -> {
                                        LoaderCardModel()
                                            .setIdString("loyalty_history_view_$index")
                                            .setOnBindListener { _, _, position -> viewModel.loadBonusHistory(position) }
                                    }
                                    is LoadState.Error -> {
                                        // An error page reuses the error card with fixed strings
                                        // and image; binding it again, for example by scrolling
                                        // back to it, requests that position once more.
                                        LoyaltyErrorCardModel()
                                            .setId("loyalty_history_error_card_$index")
                                            .setTitle(getString(R.string.loyalty_error_title))
                                            .setText(getString(R.string.loyalty_error_text))
                                            .setImage(R.drawable.dropped_ice_cream)
                                            .setOnBindListener { _, _, position -> viewModel.loadBonusHistory(position) }
                                    }
                                    is LoadState.Content<LoyaltyHistoryViewData> -> {
                                        // Content pages also request history on every bind, so
                                        // repeated binds of page 2 call loadBonusHistory(2) again,
                                        // and any deduplication is up to the view model.
                                        item.data.let { historyItem ->
                                            LoyaltyHistoryModel()
                                                .setId("loyalty_history_$index")
                                                .setHeader(historyItem.header)
                                                .setTitle(historyItem.title)
                                                .setPosition(index)
                                                .setHistoryItems(historyItem.historyGroups.map(LoyaltyHistoryGroupViewData::toHistoryItemModel))
                                                .setOnBindListener { _, _, position ->
                                                    viewModel.loadBonusHistory(position)
                                                }
                                        }
                                    }
                                }
                                // Each page is appended whatever its state, so the carousel has as
                                // many pages as loyaltyHistoryViewData has entries, possibly zero.
                                add(itemModel)
                            }
                        }.let {
                            // A single carousel with a fixed id holds all history pages.
                            CarouselModel_().apply {
                                id("carousel")
                                models(it)
                            }
                        }.addTo(this)

                        SpaceModel()
                            .apply {
                                id("bottom_space")
                                height(8)
                            }
                            .addTo(this)
                    }
                    is LoyaltyViewState.Error -> {
                        // The error state shows a spacer and one error card whose title, text and
                        // image come from the state itself, not from string resources.
                        SpaceModel()
                            .apply {
                                id("error_view_space")
                                height(8)
                            }
                            .addTo(this)

                        LoyaltyErrorCardModel().apply {
                            id("loyalty_error_card")
                            setTitle(viewState.title)
                            setText(viewState.text)
                            setImage(viewState.image)
                        }.addTo(this)
                    }
                    // Before the first state is emitted, value is null and the build adds no
                    // models, leaving the list empty.
                    null -> {}
                }
            }
        )

        // Observation is tied to the view's lifecycle, so it stops when the view is destroyed; the
        // emitted value is ignored because the build callback reads value itself.
        viewModel.viewState.observe(viewLifecycleOwner) {
            binding.recyclerView.requestModelBuild()
        }

        // The success callback handles navigation effects; the error callback only logs, and after
        // an error the Rx stream terminates, so no later effects reach this subscription.
        disposables.addSubscription(
            viewModel.viewEffects
                .subscribe(
                    {
                        when (it) {
                            is LoyaltyNavigation.OpenUrl -> {
                                // Tags the link with UTM parameters before use: campaign is this
                                // screen's route path and content is the link text carried by the
                                // effect.
                                val uri = Uri.parse(it.url).appendUtm(
                                    campaign = ScreenRoute.MY_ECONOMY_BONUS.path,
                                    content = it.linkText
                                )

                                // The tracked URL is the tagged one, so analytics and the opened
                                // page see the same query parameters.
                                analytics.track(OutboundLinkClickEvent(ScreenRoute.MY_ECONOMY_BONUS, uri.toString()))

                                // Opens the link with ACTION_VIEW, leaving the choice of handling
                                // app to the system.
                                startActivity(Intent(Intent.ACTION_VIEW, uri))
                            }
                            is LoyaltyNavigation.Dismiss -> {
                                // Dismiss opens the redeemed vouchers screen using the fragment's
                                // context.
                                startActivity(Intent(context, RedeemedVouchersActivity::class.java))
                            }
                        }
                    }, {
                        Logger.d(
                            LoyaltyBonusFragment::class.java.simpleName,
                            "Unexpected error, viewEffects",
                            it
                        )
                    }
                )
        )

        // Called on every view creation, after the observers above, so each recreated view
        // requests fresh bonus data.
        viewModel.loadCurrentBonus()
    }

    /**
     * Passed to withModels as its error handler; the empty body means model-build errors routed
     * here are dropped without logging.
     */
    private fun ignoreError(error: RuntimeException) {
        // errors are ignored
    }
}
