/*
 * Lets the user request a replacement card from a list of card, selection, description and button
 * rows. The rows are built from the view model's state. Every state update is cached in a field
 * and triggers a list rebuild. One-off events from an Rx stream, observed on the main thread, show
 * a loading dialog, dismiss it, show an error, or show a final message. That message's callback
 * returns RESULT_OK and finishes. Loading of the card from the card_id extra starts last, after
 * the observers and the list builder are in place.
 */
package se.velvivio.ui.card

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.card.CardListRow
import app.card.CardReissueViewModel
import app.card.CardReissueViewState
import app.card.ReissueCardEvent
import app.common.dismiss
import app.common.setMessage
import app.common.showLoadingRes
import app.databinding.ActivityReissueCardBinding
import app.flow.DialogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.ui.models.CardItemViewModel
import app.ui.models.InformationFlatModel
import app.ui.models.SectionButtonFlatViewModel
import app.ui.models.SectionItemTwoRowsFlatModel
import app.ui.models.SpaceModel
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setBackArrow
import se.velvivio.ui.withModels
import subscriptions.addSubscription

class ReissueCardActivity : BaseActivity() {

    private val viewModel: CardReissueViewModel by viewModel()
    private val tracker: AnalyticsTracker by inject()
    private val disposables = CompositeDisposable()

    /**
     * Latest view state, read by the list builder on each rebuild; while it is null the list
     * builds with no rows.
     */
    private var state: CardReissueViewState? = null
    private lateinit var binding: ActivityReissueCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityReissueCardBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setBackArrow()

        setTitle(R.string.card_reissue_new_card)

        // The state is stored before the rebuild is requested because the builder reads this field
        // rather than receiving the state.
        viewModel.viewState.observe(this) { viewState ->
            state = viewState
            binding.recyclerView.requestModelBuild()
        }

        // The subscription is held in disposables until onDestroy; the empty error handler means a
        // stream error ends event handling without any visible effect.
        disposables.addSubscription(
            viewModel.viewEffects
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ sideEffect ->
                    if (sideEffect is ReissueCardEvent.ShowReissueLoading) {
                        showLoadingRes(sideEffect.message)
                    } else if (sideEffect is ReissueCardEvent.ReissueIdle) {
                        dismiss()
                    } else if (sideEffect is ReissueCardEvent.ShowReissueError) {
                        showError(sideEffect.message, null)
                    } else if (sideEffect is ReissueCardEvent.ReissueCardDone) {
                        // Setting the result and finishing happen inside the message callback, not
                        // at the moment the done event arrives.
                        setMessage(null, getString(R.string.card_reissue_new_card)) {
                            setResult(Activity.RESULT_OK, Intent())
                            finish()
                        }
                    }
                }, {})
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.withModels(null) {
            // The index is captured so that click handlers re-read the row from the state current
            // at tap time, not the row seen during this build.
            state?.items?.forEachIndexed { index, item ->
                when (item) {
                    is CardListRow.CardRow -> {
                        // Rows are keyed by card number; the title joins the localized type label
                        // with the card number after any "#### ####" substring is removed.
                        add(
                            CardItemViewModel()
                                .key(item.cardNumber)
                                .title("${getString(item.cardType.labelRes)} ${item.cardNumber.replace("#### ####", "")}")
                                .accessory(item.cardType)
                                .status(item.status)
                                .subtitle(item.cardNumber)
                                .enabled(true)
                        )
                    }

                    is CardListRow.SelectionRow -> {
                        add(
                            SectionItemTwoRowsFlatModel()
                                .setKey("input${item.title}")
                                .setIcon(0)
                                .setHeaderRes(item.title)
                                .apply {
                                    // A String value is shown as the title and an Int is resolved
                                    // as a string resource; other types give an empty title, and
                                    // only null skips to the run block.
                                    when (val value = item.value) {
                                        is String -> setTitle(value)
                                        is Int -> setTitle(getString(value))
                                        null -> null
                                        else -> setTitle("")
                                    } ?: run {
                                        // When there is no value, the header is cleared and the
                                        // title resource takes its place as the main text.
                                        setHeader("")
                                        setTitleRes(item.title)
                                    }
                                }
                                .setOnClickThrottled {
                                    (state?.items?.get(index) as? CardListRow.SelectionRow)?.options?.let {
                                        // Options map string resource ids to values; the picked
                                        // value goes to onResult together with the row's type,
                                        // both looked up again at tap time.
                                        showReasons(it) {
                                            viewModel.onResult((state?.items?.get(index) as? CardListRow.SelectionRow)?.type, it)
                                        }
                                    }
                                }
                        )
                        add(
                            SpaceModel()
                                .setIdString("space${item.title}")
                                .setHeight(16)
                        )
                    }

                    is CardListRow.DescriptionRow -> {
                        add(
                            InformationFlatModel()
                                .setIdString("description${item.description}")
                                .setTitleRes(item.description)
                                .setIconRes(item.icon)
                        )
                    }

                    is CardListRow.ButtonRow -> {
                        add(
                            SpaceModel()
                                .setIdString("top")
                                .setHeight(16)
                        )
                        // Tapping asks the view model to reissue the card; the row's isEnabled
                        // flag decides whether the button can be used.
                        add(
                            SectionButtonFlatViewModel()
                                .setIdString("button")
                                .style(item.title)
                                .enabled(item.isEnabled)
                                .onClick { viewModel.reissueCard() }
                        )
                        add(
                            SpaceModel()
                                .setIdString("bottom")
                                .setHeight(16)
                        )
                    }
                }
            }
        }

        // Loading starts only after both observers and the list builder exist; getInt gives 0 for
        // a missing key, so this returns only when there are no extras.
        val cardId = intent.extras?.getInt("card_id") ?: return
        viewModel.loadCard(cardId)
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked on every resume, so returning from a dialog or another screen
        // counts again.
        tracker.track(ScreenRoute.CARDS_REISSUE)
    }

    override fun onDestroy() {
        // Disposing ends the event subscription together with the activity.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Builds dialog items by resolving each key as a string resource, keeping its value; for
     * example {resA→1, resB→2} becomes {"textA"→1, "textB"→2}, in the order of the input map.
     */
    private fun showReasons(list: LinkedHashMap<Int, Int>, onReasonSelected: (Any) -> Unit) {
        val map = mutableMapOf<String, Int>()

        list.entries.forEach {
            // If two keys resolve to the same text, the later entry's value replaces the earlier
            // one.
            map[getString(it.key)] = it.value
        }

        DialogUtils.showItemsDialog(this, items = map) {
            // A null result from the dialog is ignored, so onReasonSelected runs only when an item
            // is chosen.
            it?.let {
                onReasonSelected(it)
            }
        }
    }
}
