/*
 * Shows a card-lost report form as an Epoxy list rebuilt from the view model's view state, where
 * each form item kind becomes one or more list models. User input goes back to the view model:
 * typed text and picker or dialog results through updateField, and the button through save. View
 * state changes trigger a model rebuild, view effects open and close loading overlays or pass
 * errors on, and routes forward updated form data to the host when it implements
 * FormUpdateListener. Setup runs in onActivityCreated in this order: layout manager, model
 * builder, observers and subscriptions, then loadCustomerInfo starts loading.
 */
package cardlost

import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.dismiss
import app.common.showFragmentLoading
import app.flow.DialogUtils
import app.flow.Logger
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.ui.models.fuiButtonFlat
import app.ui.models.fuiCard
import app.ui.models.fuiDescriptionFlat
import app.ui.models.fuiInputFlat
import app.ui.models.fuiSelectFlat
import app.ui.models.groupHeader
import app.ui.models.loader
import app.ui.models.space
import com.airbnb.epoxy.EpoxyRecyclerView
import org.joda.time.LocalDate
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.ui.hideKeyboard
import se.velvivio.ui.withModels
import subscriptions.addSubscription
import java.util.Calendar

class CardLostFragment : BaseFragment() {
    /**
     * Built lazily on first access from the fragment arguments; a missing arguments bundle throws,
     * while the saved form data may be absent and is passed as null.
     */
    private val viewModel: CardLostViewModel by viewModel {
        parametersOf(
            arguments?.getInt(INTENT_CARD_ID) ?: throw IllegalStateException("CardLostActivity - cardId must not be null"),
            arguments?.getParcelable<CardLostFormData>(INTENT_FORM_DATA)
        )
    }

    private val analytics: AnalyticsTracker by inject()

    /**
     * Holds the view effect and route subscriptions so they can be cleared when the view or the
     * fragment is destroyed.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Non-null only when the attached context implements FormUpdateListener; otherwise FormUpdated
     * routes are dropped.
     */
    private var listener: FormUpdateListener? = null

    /**
     * The whole fragment view is this single list, created in code rather than inflated; being
     * lazy, it stays null if there was no context on first access.
     */
    private val recyclerView: EpoxyRecyclerView? by lazy {
        context?.let { EpoxyRecyclerView(it) }
    }

    /**
     * There is no lower or upper bound, and today is preselected.
     * Nothing opens when the fragment has no activity.
     */
    private fun openDatePicker(title: String, onDateSelect: (value: String) -> Unit) {
        activity?.let {
            DialogUtils.showDatePickerDialog(
                context = it,
                minDate = null,
                maxDate = null,
                selectedDate = LocalDate.now(),
                headline = title,
                onDateSelected = onDateSelect
            )
        }
    }

    /**
     * Each option is both key and label in the map, so duplicate option strings collapse into one
     * entry; a null selection never reaches onSaveClick.
     */
    private fun openOptionDialog(title: String, options: List<String>, onSaveClick: (value: String?) -> Unit) {
        activity?.let {
            val values = mutableMapOf<String, String>().also {
                options.forEach { option ->
                    it[option] = option
                }
            }

            DialogUtils.showItemsDialog(
                context = it,
                title = title,
                items = values
            ) {
                it?.let { onSaveClick.invoke(it.toString()) }
            }
        }
    }

    /**
     * Starts at the current hour and minute in 24-hour mode and reports a zero-padded value, e.g.
     * hour 9 and minute 5 give "09:05".
     */
    private fun openTimePicker(onSaveClick: (value: String) -> Unit) {
        val calendar = Calendar.getInstance()
        TimePickerDialog(
            activity,
            R.style.TimePickerStyle,
            { _, hour, minute ->
                onSaveClick(String.format("%02d:%02d", hour, minute))
            },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            true
        ).show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        recyclerView?.layoutManager = LinearLayoutManager(requireContext())

        // Each requested rebuild reads the current view state: null renders nothing, Empty renders
        // only a loader, and Loaded renders its items in order.
        recyclerView?.withModels {
            when (val viewState = viewModel.viewState.value) {
                null -> {}
                LoadState.Empty -> {
                    loader {
                        id("loader")
                    }
                }
                is LoadState.Loaded -> {
                    viewState.items.forEachIndexed { index, formItem ->
                        when (formItem) {
                            is FormItem.ButtonItem -> {
                                // The button sits between two 32-high spacers whose IDs include
                                // the button title, so each button's spacers get their own IDs.
                                space {
                                    id("space top ${formItem.title}")
                                    height(32)
                                }
                                fuiButtonFlat {
                                    id(formItem.title)
                                    contentDescription(formItem.title)
                                    enabled(formItem.enabled)

                                    onClick {
                                        // Focus moves off any input being edited and the keyboard
                                        // closes before the form is saved.
                                        recyclerView?.let { hideKeyboard(it) }
                                        recyclerView?.requestFocus()
                                        viewModel.save()
                                    }
                                }
                                space {
                                    id("space bottom ${formItem.title}")
                                    height(32)
                                }
                            }
                            is FormItem.EditableItem -> {
                                fuiInputFlat {
                                    id(formItem.title)
                                    title(formItem.title)
                                    icon(R.drawable.ic_edit)
                                    date(formItem.value)
                                    // Email fields get the email text variation, phone fields the
                                    // phone keypad, and every other field multi-line text with
                                    // sentence capitalisation and no suggestions.
                                    inputType(
                                        when (formItem.type) {
                                            CardDisputeField.Email -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                                            CardDisputeField.Phone -> InputType.TYPE_CLASS_PHONE
                                            else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                                                InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                                        }
                                    )
                                    maxLength(formItem.maxLength)

                                    // Every text change goes straight to the view model, whose new
                                    // state then triggers another model build.
                                    onTextChanged { text ->
                                        viewModel.updateField(formItem.type, text)
                                    }

                                    when {
                                        formItem.error != null -> errorMessage(formItem.error)
                                        formItem.subTitle != null -> subTitle(formItem.subTitle)
                                        else -> subTitleVisibility(View.GONE)
                                    }
                                }
                            }
                            is FormItem.HeaderItem -> {
                                groupHeader {
                                    id(formItem.title)
                                    title(formItem.title)
                                }
                            }
                            is FormItem.InfoItem -> {
                                fuiDescriptionFlat {
                                    id(formItem.description)
                                    description(formItem.description)
                                }
                            }
                            is FormItem.SelectableItem -> {
                                fuiSelectFlat {
                                    apply {
                                        // Adding the row index keeps IDs distinct even when two
                                        // selectable rows share a title.
                                        id("input${formItem.title}$index")
                                        label(formItem.title)
                                        helperText(null)
                                        listener(formItem.icon)
                                        secondaryIcon(formItem.secondaryIcon)
                                        iconColorRes(R.color.pictogramColor)
                                        // With no value yet, the label is cleared and the title is
                                        // shown in the value slot as a placeholder.
                                        formItem.value?.let { value(it) } ?: also {
                                            label("")
                                            value(formItem.title)
                                        }
                                        isMandatory(true)
                                        isEnabled(true)
                                        onClick {
                                            // Time fields open the time picker, date fields the
                                            // date picker, and any other field a list of the
                                            // item's options; each result refocuses the list and
                                            // updates that field.
                                            when (formItem.type) {
                                                CardDisputeField.TimeLost,
                                                CardDisputeField.TimeLostDiscovered -> {
                                                    openTimePicker { result ->
                                                        recyclerView?.requestFocus()
                                                        viewModel.updateField(formItem.type, result)
                                                    }
                                                }
                                                CardDisputeField.DateLost,
                                                CardDisputeField.DateLostDiscovered -> {
                                                    openDatePicker(formItem.title) { result ->
                                                        recyclerView?.requestFocus()
                                                        viewModel.updateField(formItem.type, result)
                                                    }
                                                }
                                                else -> {
                                                    openOptionDialog(formItem.title, formItem.options) { result ->
                                                        result?.let {
                                                            recyclerView?.requestFocus()
                                                            viewModel.updateField(formItem.type, it)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            is FormItem.SpaceItem -> {
                                space {
                                    id(formItem.id)
                                    height(formItem.heightInDp)
                                }
                            }
                            is FormItem.CardItem -> {
                                // The title is always the same string resource; the card number
                                // serves as both ID and subtitle.
                                fuiCard {
                                    id(formItem.cardNumber)
                                    title(getString(R.string.card_dispute_reason_stolen))
                                    accessory(formItem.cardType)
                                    status(formItem.cardStatus)
                                    subtitle(formItem.cardNumber)
                                    isHighlighted(true)
                                }
                                // Adds a 16-high gap below the card.
                                space {
                                    id("space")
                                    height(16)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Tied to the view lifecycle, so rebuilds stop when the view is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner, Observer {
            recyclerView?.requestModelBuild()
        })

        // Stream errors are only logged; handling happens in handleViewEffect.
        disposables.addSubscription(viewModel.viewEffects.subscribe(
            ::handleViewEffect,
            ::logViewEffectError
        ))

        disposables.addSubscription(viewModel.routes.subscribe(
            ::handleRoute,
            ::logRouteError
        ))

        // Loading is requested after the observers are in place, so the first emitted state is
        // rendered.
        viewModel.loadCustomerInfo()
    }

    /**
     * ShowLoading and HideLoading carry a tag, so a HideLoading dismisses the overlay opened with
     * the same tag.
     */
    private fun handleViewEffect(result: CardReportEvent) {
        when (result) {
            is CardReportEvent.HandleError -> handleError(result.throwable)
            is CardReportEvent.ShowLoading -> {
                showFragmentLoading(
                    title = result.title,
                    tag = result.tag
                )
            }
            is CardReportEvent.HideLoading -> {
                dismiss(tag = result.tag)
            }
        }
    }

    private fun logViewEffectError(t: Throwable) {
        Logger.d(CardLostFragment::class.java.simpleName, "Unexpected error, viewEffects", t)
    }

    /**
     * Hands the updated form data to the host through the listener set in onAttach.
     */
    private fun handleRoute(route: Route) {
        when (route) {
            is Route.FormUpdated -> listener?.onFormUpdated(route.formData)
        }
    }

    private fun logRouteError(t: Throwable) {
        Logger.d(CardLostFragment::class.java.simpleName, "Unexpected error, viewEffects", t)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe cast: a host that doesn't implement the interface leaves the listener null instead
        // of throwing.
        listener = context as? FormUpdateListener
    }

    /**
     * Returns the lazily created list, or null if no context was available when it was first
     * accessed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return recyclerView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the subscriptions made in onActivityCreated so they stop delivering to a
        // destroyed view.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * On every resume the session is checked and the screen view is tracked.
     */
    override fun onResume() {
        super.onResume()
        checkSession()
        analytics.track(ScreenRoute.CARD_DISPUTE_REASON_TRANSACTION)
    }

    /**
     * Argument keys for the card ID and the optional saved form data read when the view model is
     * created.
     */
    companion object {
        const val INTENT_CARD_ID = "intent_card_id"
        const val INTENT_FORM_DATA = "intent_form_data"
    }
}
