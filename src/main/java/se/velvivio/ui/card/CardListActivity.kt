/*
 * Shows cards as a horizontally paged, snapping carousel above a list of actions for the card in
 * view. Both lists are built from CardListViewModel's current view state whenever a model build is
 * requested, and renderState requests those builds on every state change. The snap listener
 * reports the settled page back to the view model, which answers with a new selected position.
 * One-off loading and error events arrive on a separate Rx stream. Tapping a row routes a
 * CardListAction to another screen or back to the caller, and loadCards is called last in
 * onCreate, after the lists and observers are in place.
 */
package se.velvivio.ui.card

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.card.CardItem
import app.card.CardListAction
import app.card.CardListEvent
import app.card.CardListViewModel
import app.card.CardListViewState
import app.common.PageIndicatorDecoration
import app.common.dismiss
import app.common.setMessage
import app.common.showLoadingRes
import app.databinding.CardListBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.ui.models.CardItemViewModel
import app.ui.models.CardRestrictionsSwitchViewModel
import app.ui.models.GroupHeaderModel
import app.ui.models.LoaderViewModel
import app.ui.models.SectionButtonFlatViewModel
import app.ui.models.SectionSingleRowFlatViewModel
import app.ui.models.SpaceModel
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.card.activate.ActivateCardActivity
import se.velvivio.ui.card.block.BlockCardActivity
import se.velvivio.ui.card.dispute.CardDisputeActivity
import se.velvivio.ui.card.unlockpin.UnlockPinActivity
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible
import se.velvivio.ui.setHomeAsUp
import se.velvivio.ui.startActivityForResultWithSlide
import se.velvivio.ui.startActivityWithSlide
import se.velvivio.ui.tab.SavingsAction
import se.velvivio.ui.util.SnapPositionScrollListener
import se.velvivio.ui.withModels
import subscriptions.addSubscription

class CardListActivity : BaseActivity() {

    /**
     * Resolved lazily through Koin and scoped to this activity, so the same instance and its state
     * survive configuration changes.
     */
    private val cardViewModel: CardListViewModel by viewModel()
    private val cardActionsTracker: AnalyticsTracker by inject()
    /**
     * Holds the effect-stream subscription; it is cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Index into the view state's items that the actions list shows; it is set by the snap
     * listener and by applySelectedPosition, and can briefly differ from state.selectedPosition.
     */
    private var selectedPosition = 0
    private lateinit var binding: CardListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CardListBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeAsUp()

        setTitle(R.string.handle_cards)

        binding.actionsRecyclerView.layoutManager = LinearLayoutManager(this)
        // A smooth scroll while the cards arrive lays them out at the list's old height (0 px); without the measurement
        // cache the next layout measures them again instead of keeping 0 px.
        binding.cardsRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            .apply { isMeasurementCacheEnabled = false }
        // Draws the page dots under the carousel, using the active colour for the current page and
        // the inactive colour for the others.
        binding.cardsRecyclerView.addItemDecoration(
            PageIndicatorDecoration().apply {
                activeColor = ContextCompat.getColor(this@CardListActivity, R.color.card_list_dot_active_color)
                inactiveColor = ContextCompat.getColor(this@CardListActivity, R.color.card_list_dot_inactive_color)
            }
        )
        // Makes each fling settle on exactly one card, which lets the snap listener below report a
        // single position.
        val snapHelper = PagerSnapHelper().apply {
            attachToRecyclerView(binding.cardsRecyclerView)
        }

        // Add a model for each card
        binding.cardsRecyclerView.withModels(null) {
            // Reads viewState.value at build time rather than a passed-in state; a null state or
            // empty items builds no cards.
            cardViewModel.viewState.value?.items?.forEach { card ->
                CardItemViewModel().apply {
                    values(card.cardId)
                    subtitle(card.cardNumber)
                    // Removes every occurrence of MASK_CARD_NUMBER from the number shown in the
                    // title, while the subtitle keeps the full cardNumber.
                    title(getString(card.cardType.labelRes) + " " + card.cardNumber.replace(MASK_CARD_NUMBER, ""))
                    accessory(card.cardType)
                    status(card.status)
                    // Tapping any card opens the PIN unlock information for that card, whatever
                    // its type or status.
                    onClick { handleCardAction(CardListAction.PinUnlockInfo(card.cardId)) }
                }.also { add(it) }
            }
        }

        // Add the actions of the selected card
        binding.actionsRecyclerView.withModels(null) {
            // getOrNull returns null when selectedPosition is past the end, for example before
            // cards have loaded, and then no action rows are built.
            val selectedItem =
                cardViewModel.viewState.value?.items?.getOrNull(selectedPosition)
            selectedItem?.cardInformationItems?.forEach { action ->
                when (action) {
                    is CardItem.ClickableItem -> {
                        add(
                            SectionSingleRowFlatViewModel().apply {
                                // The id combines card id and text, so the same row keeps its
                                // identity between rebuilds and when switching cards.
                                id("section ${action.cardId} ${action.text}")
                                // With an account name, the title is the string resource formatted
                                // with that name; without one, the text is passed to color
                                // instead.
                                action.accountName?.let { title(getString(action.text, it)) } ?: color(action.text)
                                icon(action.icon)
                                onClick { handleCardAction(action.nextPage) }
                            }
                        )
                    }
                    is CardItem.InternetRestrictionCardItem -> {
                        add(
                            CardRestrictionsSwitchViewModel().apply {
                                // isEnabled is part of the id, so after a toggle the row is
                                // treated as a new item rather than an update of the old one.
                                id("${action.cardId} ${action.text} ${action.isEnabled}")
                                setIcon(action.text)
                                setVisible(action.isEnabled)
                                // Only asks the view model to toggle; the switch's new state comes
                                // back through a later view state.
                                setOnClickListener { cardViewModel.toggleInternetUsage(action.cardId) }
                            }
                        )
                    }
                    is CardItem.Button -> {
                        add(
                            SectionButtonFlatViewModel().apply {
                                id("button ${action.cardId}")
                                style(action.text)
                                iconRes(action.icon)
                                onClick { handleCardAction(action.nextPage) }
                            }
                        )
                    }
                    is CardItem.Header -> {
                        add(
                            GroupHeaderModel()
                                .apply {
                                    id("title ${action.text}")
                                    title(action.text)
                                }
                        )
                    }
                    CardItem.Placeholder -> {
                        add(
                            LoaderViewModel().apply {
                                // Uses a constant id, so the placeholder always has the same
                                // identity.
                                id("Loader")
                            }
                        )
                    }
                    is CardItem.Space -> {
                        add(
                            SpaceModel()
                                .apply {
                                    id(action.id)
                                    height(action.height)
                                    background(R.attr.secondarySurfaceColor)
                                }
                        )
                    }
                }
            }
        }
        snapHelper.attachToRecyclerView(binding.cardsRecyclerView)
        // Fires once scrolling comes to rest, with the snapped page index; storing it first means
        // the next actions build uses that card.
        val snapListener = SnapPositionScrollListener(
            snapHelper,
            SnapPositionScrollListener.SnapNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE
        ) { position ->
            selectedPosition = position
            cardViewModel.selectCard(selectedPosition)
        }
        binding.cardsRecyclerView.addOnScrollListener(snapListener)

        // Effects are handled on the main thread because the handlers touch views and dialogs;
        // stream errors go to onEffectError.
        addSubscription(
            disposables,
            cardViewModel.viewEffects
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handleViewEffect, ::onEffectError)
        )

        // Bound to this activity's lifecycle, so renderState runs only while it is started and
        // receives the latest state on restart.
        cardViewModel.viewState.observe(this, Observer(::renderState))

        // Bundle.getInt returns 0 for a missing key, so this is null only when the intent has no
        // extras at all.
        val scrollToCardId = intent.extras?.getInt(PARAM_CARD_ID)
        cardViewModel.loadCards(scrollToCardId)
    }

    /**
     * Only a successful reissue, started from the NewCard action, shows a confirmation message;
     * other request codes and cancelled results do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_REISSUE_CARD -> {
                    showMessage(getString(R.string.reissue_card_done_message), null)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning from a child screen records the card list again.
        cardActionsTracker.trackScreen(ScreenRoute.CARDS_LIST)
    }

    /**
     * Maps each action to a screen. Activate and PinUnlockInfo also mark that they came from the
     * card list. ReclaimTransaction passes the card id under INTENT_CARD_ID instead of
     * PARAM_CARD_ID, and NewCard is started for a result.
     */
    private fun handleCardAction(action: CardListAction) {
        when (action) {
            is CardListAction.Activate -> {
                startActivityWithSlide(ActivateCardActivity::class.java, Bundle().apply {
                    putInt(PARAM_CARD_ID, action.cardId)
                    putBoolean(INTENT_FROM_CARD_LIST, true)
                })
            }
            is CardListAction.BlockCard -> {
                startActivityWithSlide(BlockCardActivity::class.java, Bundle().apply {
                    putInt(PARAM_CARD_ID, action.cardId)
                })
            }
            is CardListAction.Info -> {
                startActivityWithSlide(CardInfoActivity::class.java, Bundle().apply {
                    putBoolean(
                        CardInfoActivity.PARAM_HAS_BANK_CARD_PLUS,
                        action.hasBankCardPlus
                    )
                })
            }
            is CardListAction.NewCard -> {
                startActivityForResultWithSlide(ReissueCardActivity::class.java, REQUEST_CODE_REISSUE_CARD, Bundle().apply {
                    putInt(PARAM_CARD_ID, action.cardId)
                })
            }
            is CardListAction.PinUnlockInfo -> {
                startActivityWithSlide(UnlockPinActivity::class.java, Bundle().apply {
                    putInt(PARAM_CARD_ID, action.cardId)
                    putBoolean(INTENT_FROM_CARD_LIST, true)
                })
            }
            is CardListAction.ReclaimTransaction -> {
                startActivityWithSlide(CardDisputeActivity::class.java, Bundle().apply {
                    putInt(INTENT_CARD_ID, action.cardId)
                })
            }
            is CardListAction.ShowPin -> {
                startActivityWithSlide(DigitalPinActivity::class.java, Bundle().apply {
                    putInt(PARAM_CARD_ID, action.cardId)
                })
            }
            is CardListAction.Transactions -> {
                // Instead of opening a screen, this hands a navigation target back to the calling
                // activity and closes the card list.
                val intent = Intent().apply {
                    putExtra(INTENT_NAVIGATE_TO, SavingsAction.TransactionsAction(action.accountNumber))
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * HideLoading with a saved message replaces the text of the dialog with that tag instead of
     * dismissing it.
     */
    private fun handleViewEffect(effect: CardListEvent) {
        when (effect) {
            is CardListEvent.ShowLoading -> showLoadingRes(effect.message, effect.tag)
            is CardListEvent.ShowError -> showError(effect.message)
            is CardListEvent.HideLoading ->
                effect.savedMessage?.let { setMessage(effect.tag, getString(effect.savedMessage)) } ?: dismiss(effect.tag)
        }
    }

    /**
     * Rebuilds both lists on every state. With cards present, it scrolls to the state's selection
     * and shows the card container. With no cards, it shows the empty view only once loading has
     * finished, so an in-progress empty load leaves visibility unchanged.
     */
    private fun renderState(state: CardListViewState) {
        binding.cardsRecyclerView.requestModelBuild()
        binding.actionsRecyclerView.requestModelBuild()

        if (state.items.isNotEmpty()) {
            binding.cardsRecyclerView.smoothScrollToPosition(state.selectedPosition)
            binding.cardsRecyclerView.requestModelBuild()

            binding.emptyView.setGone()
            binding.cardContainer.setVisible()

            // Example: the local position is 0 and the state says 2. The carousel starts a smooth
            // scroll to 2 now, and 100 ms later applySelectedPosition sets 2, jumps there and
            // rebuilds the actions.
            if (selectedPosition != state.selectedPosition) {
                Handler(Looper.getMainLooper()).postDelayed({
                    applySelectedPosition(state)
                }, 100L)
            }
        } else if (!state.loading) {
            binding.cardContainer.setGone()
            binding.emptyView.setVisible()
        }
    }

    /**
     * Jumps without animation to the state's position and rebuilds only the actions list, which
     * depends on selectedPosition.
     */
    private fun applySelectedPosition(state: CardListViewState) {
        selectedPosition = state.selectedPosition
        binding.cardsRecyclerView.scrollToPosition(selectedPosition)
        binding.actionsRecyclerView.requestModelBuild()
    }

    private fun onEffectError(throwable: Throwable) {
        // Errors from the effect stream are ignored.
    }

    companion object {
        /**
         * Extra key under which the card id is read in onCreate and passed to most child screens.
         */
        private const val PARAM_CARD_ID = "card_id"
        private const val INTENT_CARD_ID = "intent_card_id"
        private const val INTENT_FROM_CARD_LIST = "from_card_list"
        private const val INTENT_NAVIGATE_TO = "NAVIGATE_TO"
        /**
         * Request code matched in onActivityResult to recognise a finished reissue.
         */
        private const val REQUEST_CODE_REISSUE_CARD = 1003
        /**
         * Text removed from card numbers before they appear in carousel titles.
         */
        private const val MASK_CARD_NUMBER = "#### ####"
    }
}
