/*
 * Shows the block form for one card, whose id comes from the launching intent, as a list of rows,
 * and passes the user's choices and the block action to CardBlockViewModel. Each view state from
 * the view model is cached in a field, and every update asks the RecyclerView to rebuild its
 * models from that cached state. One-shot effects arrive on an Rx stream and drive the loading,
 * error and finish handling. Picker dialogs send their results back through applyEditResult, keyed
 * by the input kind of the row that was tapped.
 */
package se.velvivio.ui.card.block

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityBlockCardBinding
import app.flow.DialogUtils
import id.BlockCardEffect
import id.BlockCardItem.ButtonItem
import id.BlockCardItem.CardItem
import id.BlockCardItem.DescriptionItem
import id.BlockCardItem.SelectionItem
import id.CardBlockViewModel
import id.CardBlockViewState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import app.common.dismiss
import app.common.setMessage
import app.common.showLoadingRes
import app.ui.models.CardItemViewModel
import app.ui.models.InformationFlatModel
import app.ui.models.SectionButtonFlatViewModel
import app.ui.models.SectionItemTwoRowsFlatModel
import app.ui.models.SpaceModel
import org.joda.time.LocalDate
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setBackArrow
import se.velvivio.ui.util.UiHelper
import se.velvivio.ui.withModels
import app.select.DateDialogFragment
import subscriptions.addSubscription

class BlockCardActivity : BaseActivity() {

    /**
     * Resolved on first use, which is the state observation in onCreate, after super.onCreate has
     * run.
     */
    private val viewModel: CardBlockViewModel by lazy { getViewModel<CardBlockViewModel>() }
    private val tracker: AnalyticsTracker by inject()
    /**
     * Holds the effects subscription so that onDestroy can dispose it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Latest state from the view model; the list builder reads it, so no rows exist until the
     * first state arrives.
     */
    private var state: CardBlockViewState? = null
    private var dialog: DateDialogFragment? = null

    private lateinit var binding: ActivityBlockCardBinding

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        dialog?.dismiss()
        dialog = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlockCardBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setBackArrow()

        setTitle(R.string.card_block_card)

        // The builder below does the row work, so a state update only swaps the cached state and
        // schedules a rebuild.
        viewModel.viewState.observe(this) { state ->
            this.state = state
            binding.recyclerView.requestModelBuild()
        }

        // Effects are moved to the main thread because handleEffect touches the UI; the empty
        // error handler swallows stream errors, so no error effect reaches the screen that way.
        disposables addSubscription viewModel.viewEffects
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ effect -> handleEffect(effect) }, {})

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Rows follow item order: a card becomes one row, a selection becomes a field plus a
        // 16-high spacer, a description becomes an info row, and a button becomes the button plus
        // a bottom spacer.
        binding.recyclerView.withModels(null) {
            state?.let {
                it.items?.forEachIndexed { index, item ->
                    when (item) {
                        is CardItem -> {
                            // Keyed by card number; the title is the card type label followed by
                            // the number with any literal "#### ####" run removed, so a masked
                            // number keeps only its visible digits.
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
                        is SelectionItem -> {
                            // Ids are built from item.title, so two selection rows with the same
                            // title would share an id.
                            add(
                                SectionItemTwoRowsFlatModel()
                                    .id("input${item.title}")
                                    .setHeaderRes(item.title)
                                    .apply {
                                        // A String value is shown as is, an Int is read as a
                                        // string resource, and any other non-null type gives an
                                        // empty title; only a null value leaves dynamicTitle null.
                                        val dynamicTitle = when (val v = item.value) {
                                            null -> null
                                            is String -> setTitle(v)
                                            is Int -> setTitle(getString(v))
                                            else -> setTitle("")
                                        }

                                        // Without a value, the field title is shown with an empty header
                                        if (dynamicTitle == null) {
                                            setHeader("")
                                            setTitleRes(item.title)
                                        }
                                    }
                                    .setIcon(0)
                                    .setOnClickThrottled {

                                        // The picker depends on the row's input kind: Date and
                                        // Time open pickers, and every other kind opens a list
                                        // dialog, but only when options exist, so without options
                                        // a tap does nothing.
                                        when (item.type) {
                                            InputKind.Date -> {
                                                // The callback looks up the item at this index in
                                                // the current state instead of the captured item, so
                                                // the type sent matches the state at the time of
                                                // picking; a non-selection item there sends a null
                                                // type.
                                                showDatePicker { result ->
                                                    val selectionItem =
                                                        state?.items?.get(index) as? SelectionItem
                                                    viewModel.applyEditResult(
                                                        selectionItem?.type,
                                                        result
                                                    )
                                                }
                                            }
                                            InputKind.Time -> {
                                                showTimePicker { result ->
                                                    val selectionItem =
                                                        state?.items?.get(index) as? SelectionItem
                                                    viewModel.applyEditResult(
                                                        selectionItem?.type,
                                                        result
                                                    )
                                                }
                                            }
                                            else -> {
                                                    item.options?.let {
                                                        showSelectionDialog(options = it) { selected ->
                                                            val selectionItem =
                                                                state?.items?.get(index) as? SelectionItem
                                                            viewModel.applyEditResult(selectionItem?.type, selected
                                                            )
                                                        }
                                                    }
                                                }
                                        }
                                    }
                            )

                            // Spacer ids also come from the title, so they stay unique only as
                            // long as the titles are unique.
                            add(
                                SpaceModel()
                                    .idString("space${item.title}")
                                    .height(16)
                            )

                        }
                        is DescriptionItem -> {
                            add(
                                InformationFlatModel()
                                    .idString("description${item.description}")
                                    .titleRes(item.description)
                                    .iconRes(item.icon)
                            )
                        }
                        is ButtonItem -> {
                            // The fixed id assumes one button per list; the click always calls
                            // blockCard, while enabled decides whether it can be tapped.
                            add(
                                SectionButtonFlatViewModel()
                                    .idString("button")
                                    .style(item.title)
                                    .enabled(item.isEnabled)
                                    .onClick { viewModel.blockCard() }
                            )

                            add(
                                SpaceModel().idString("bottom")
                                    .height(16)
                            )
                        }
                    }
                }
            }
        }

        // Bundle.getInt returns 0 when "card_id" is missing, so card 0 is loaded in that case; the
        // load is skipped only when the intent has no extras at all.
        intent?.extras?.let {
            val cardId = it.getInt("card_id")
            viewModel.loadCard(cardId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so each return to the foreground counts as a new screen view.
        tracker.trackScreen(ScreenRoute.CARDS_BLOCK)
    }

    override fun onDestroy() {
        // Disposing before super stops further effects from reaching a finishing activity.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * HideLoading is the success path here: it shows the "card blocked" message, and when the user
     * confirms, the screen returns RESULT_OK so that the caller can react.
     */
    private fun handleEffect(effect: BlockCardEffect) {
        when (effect) {
            is BlockCardEffect.ShowLoading -> {
                showLoadingRes(effect.message)
            }
            is BlockCardEffect.Dismiss -> {
                dismiss()
            }
            is BlockCardEffect.ShowError -> {
                showError(effect.message, null)
            }
            is BlockCardEffect.HideLoading -> {
                val successMessage = getString(R.string.block_card_card_blocked)
                setMessage(null, successMessage) {
                    // An empty Intent is enough because only the result code carries meaning.
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
            }
        }
    }

    /**
     * Today is preselected and is also the maximum, with no lower bound, so only today or earlier
     * dates can be chosen; the keyboard is hidden after the dialog opens.
     */
    private fun showDatePicker(onResult: (String) -> Unit) {
        val today = LocalDate.now()
        DialogUtils.showDatePickerDialog(
            context = this,
            selectedDate = today,
            maxDate = LocalDate.now(),
            minDate = null,
            onDateSelected = onResult
        )
        UiHelper.hideKeyboard(this)
    }

    /**
     * Int keys are resolved as string resources, String keys are used as is, and keys of other
     * types are dropped; the linked maps keep the option order, and if two keys resolve to the
     * same label, the later value wins.
     */
    private fun showSelectionDialog(options: LinkedHashMap<out Any, out Any>,  onResult: (Any) -> Unit) {
        val items = linkedMapOf<String, Any>()
        options.forEach { (key, value) ->
            when(key) {
                is Int -> items[getString(key)] = value
                is String -> items[key] = value
            }
        }

        DialogUtils.showItemsDialog(
            context = this,
            items = items
        ) {
            // Nothing is reported when the dialog returns null, so the field keeps its old value.
            if (it != null) {
                onResult(it)
            }
        }
    }

    /**
     * Starts at the device's current hour and minute in 24-hour mode, so the hour runs from 0 to
     * 23.
     */
    private fun showTimePicker(onResult: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val dialog = TimePickerDialog(this, R.style.TimePickerStyle, { _, selectedHour: Int, selectedMinute: Int ->
            // Hour and minute are padded with a leading zero to two digits, e.g. 4 becomes 04
            val time = "${if (selectedHour <= 9) "0" else ""}${selectedHour}:${if (selectedMinute <= 9) "0" else ""}${selectedMinute}"
            onResult(time)
        }, hour, minute, true)

        dialog.show()
    }
}
