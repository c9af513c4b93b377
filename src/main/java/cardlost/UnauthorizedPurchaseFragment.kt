/*
 * Builds the unauthorized-purchase dispute form as one Epoxy list, redrawn from whatever state the
 * view model holds when a rebuild runs. The view model is created lazily from the fragment
 * arguments: a card id that must come with an arguments bundle, plus optional form data.
 * onActivityCreated registers the model builder, rebuilds the list on each state change,
 * subscribes to effects and routes, and only then starts loading customer info. Text edits and
 * picker choices go back through updateField, and the button calls saveForm. Card routes are
 * passed to the hosting context when it implements FormChangeListener.
 */
package cardlost

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.LoadingDialogs
import app.flow.DialogUtils
import app.flow.Logger
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.ui.models.CardItemViewModel
import app.ui.models.GroupHeaderModel
import app.ui.models.LoaderViewModel
import app.ui.models.PinInputModel
import app.ui.models.SectionButtonFlatViewModel
import app.ui.models.SectionDescriptionFlatViewModel
import app.ui.models.SectionInputFlatViewModel
import app.ui.models.SpaceModel
import com.airbnb.epoxy.EpoxyRecyclerView
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.ui.hideKeyboard
import se.velvivio.ui.withModels
import subscriptions.addSubscription

class UnauthorizedPurchaseFragment : BaseFragment() {

    /**
     * Set in onAttach only when the host context implements FormChangeListener; otherwise it stays
     * null and card routes are dropped.
     */
    private var listener: FormChangeListener? = null
    /**
     * Holds the effect and route subscriptions made in onActivityCreated. It is cleared rather
     * than disposed, so it can take new subscriptions afterwards.
     */
    private val disposables = CompositeDisposable()

    /**
     * The parameter block throws only when the fragment has no arguments bundle. A bundle without
     * the card id key gives 0 through getInt. The form data may be null.
     */
    private val viewModel: UnauthorizedPurchaseViewModel by lazy {
        getViewModel(
            UnauthorizedPurchaseViewModel::class,
            parameters = {
                val cardId = arguments?.getInt("intent_card_id")
                    ?: throw IllegalStateException("CardUnauthorizedPurchaseActivity - cardId must not be null")
                val formData = arguments?.getParcelable<UnauthorizedPurchaseFormData>("intent_form_data")
                parametersOf(cardId, formData)
            }
        )
    }

    /**
     * Resolved from Koin on first use, which happens in onResume.
     */
    private val analytics: AnalyticsTracker by lazy {
        get<AnalyticsTracker>()
    }

    /**
     * Built once per fragment instance from the current context. It is null if first read before
     * attach, and every onCreateView call returns this same instance.
     */
    private val recyclerView: EpoxyRecyclerView? by lazy {
        context?.let { EpoxyRecyclerView(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that does not implement the interface leaves listener null
        // instead of throwing.
        listener = context as? FormChangeListener
    }

    companion object {}

    /**
     * Nothing is inflated; the lazily created recycler view is the whole layout, or null when
     * there is no context.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = recyclerView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        recyclerView?.layoutManager = LinearLayoutManager(activity)

        // The builder runs on every requestModelBuild. It reads viewState.value at that moment
        // rather than taking a state from the caller.
        recyclerView?.withModels(null) {
            // Null before any state is posted. That case, like any unmatched state, falls to the
            // empty else branch and shows an empty list.
            val state = viewModel.viewState.value
            when (state) {
                ItemsState.LoadingState -> {
                    LoaderViewModel().run {
                        id("loader")
                        add(this)
                    }
                }
                is ItemsState.LoadedState -> state.items.forEachIndexed { index, item ->
                    when (item) {
                        is UiItem.InfoItem -> {
                            SectionDescriptionFlatViewModel().run {
                                // The description text doubles as the model id.
                                id(item.description)
                                setDescription(item.description)
                                add(this)
                            }
                        }
                        is UiItem.CardItem -> {
                            CardItemViewModel().run {
                                // The card number is used as the model key.
                                key(item.cardNumber)
                                title(getString(R.string.card_dispute_reason_unauthorized_purchase))
                                accessory(item.cardType)
                                status(item.cardStatus)
                                subtitle(item.cardNumber)
                                enabled(true)
                                add(this)
                            }
                            SpaceModel().run {
                                id("space")
                                height(16)
                                add(this)
                            }
                        }
                        is UiItem.ButtonItem -> {
                            SpaceModel().run {
                                // The button title is part of the spacer ids, so the top and
                                // bottom spacers around a button get different ids.
                                id("space top ${item.title}")
                                height(32)
                                add(this)
                            }

                            SectionButtonFlatViewModel().run {
                                id(item.title)
                                contentDescription(item.title)
                                enabled(item.isEnabled)
                                // The keyboard is hidden and focus moves to the list before
                                // saveForm runs, so the input being edited gives up focus first.
                                onClick {
                                    recyclerView?.run { hideKeyboard(this) }
                                    recyclerView?.requestFocus()
                                    viewModel.saveForm()
                                }
                                add(this)
                            }

                            SpaceModel().run {
                                id("space bottom ${item.title}")
                                height(32)
                                add(this)
                            }
                        }
                        is UiItem.HeaderItem -> {
                            GroupHeaderModel().run {
                                id(item.title)
                                title(item.title)
                                add(this)
                            }
                        }
                        is UiItem.EditableItem -> {
                            SectionInputFlatViewModel().run {
                                id(item.title)
                                // The field title is passed through accountBalance and the current
                                // value through date.
                                accountBalance(item.title)
                                icon(R.drawable.ic_edit)
                                date(item.value)
                                // Phone fields get the phone keypad and Email fields get email
                                // text entry. Every other field gets multi-line text with sentence
                                // capitals and no suggestions.
                                inputType(
                                    when (item.type) {
                                        FormField.Phone -> InputType.TYPE_CLASS_PHONE
                                        FormField.Email -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                                        else -> InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
                                            InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                                            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                                            InputType.TYPE_CLASS_TEXT
                                    }
                                )
                                maxLength(item.maxLength)

                                // Every text change is sent to the view model tagged with this
                                // field's type.
                                onTextChanged {
                                    viewModel.updateField(item.type, it)
                                }
                                when {
                                    item.error != null -> {
                                        text(item.error)
                                    }
                                    item.subTitle != null -> {
                                        subtitle(item.subTitle)
                                    }
                                    else -> {
                                        subtitleVisibility(View.GONE)
                                    }
                                }
                                add(this)
                            }
                        }
                        is UiItem.SelectableItem -> {
                            PinInputModel().run {
                                // Adding the list index keeps ids distinct when two selectable
                                // items share a title.
                                id("input${item.title}$index")
                                title(item.title)
                                // The error is passed even when it is null.
                                text(item.error)
                                // Without a value the title moves into the value slot
                                (item.value)?.run { value(this) }
                                    ?: run {
                                        title("")
                                        value(item.title)
                                    }

                                editable(true)
                                focusable(true)
                                // A tap opens a picker over item.options. The chosen string goes
                                // to updateField under this item's type.
                                onSeenPinClick {
                                    showPicker(R.string.card_unauthorized_purchase_seen_pin, item.options) {
                                        viewModel.updateField(item.type, it)
                                    }
                                }
                                add(this)
                            }
                        }
                        is UiItem.SpaceItem -> {
                            SpaceModel().run {
                                id(item.id)
                                height(item.heightInDp)
                                add(this)
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }

        // Each new state only triggers a rebuild; the builder then reads the latest value itself.
        viewModel.viewState.observe(this, ::onLoadingChanged)
        // These subscriptions live until the view is destroyed.
        disposables.addSubscription(viewModel.viewEffects.subscribe(::handleViewEffect, ::logViewEffectError))
        // Errors from either stream are logged, not rethrown. Route events reach handleRoute.
        disposables.addSubscription(viewModel.routes.subscribe(::handleRoute, ::logRouteError))

        // Called last, after the observers and subscriptions are in place, so the effects and
        // state it produces have receivers.
        viewModel.loadCustomerInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscriptions end with the view, which matches the comment above.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After onDestroyView this clears an already empty composite.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        checkSession()
        // The screen is tracked on every resume, not only on first display.
        analytics.track(ScreenRoute.CARD_DISPUTE_REASON_TRANSACTION)
    }

    private fun onLoadingChanged(state: ItemsState) {
        // The state argument is not needed, because the builder reads viewState.value directly.
        recyclerView?.requestModelBuild()
    }

    private fun handleViewEffect(effect: ScreenEffect) {
        when (effect) {
            is ScreenEffect.HandleErrorEffect -> handleError(effect.throwable)
            is ScreenEffect.ShowLoadingEffect -> LoadingDialogs.showFragmentLoading(this, effect.message, effect.tag)
            is ScreenEffect.HideLoadingEffect -> LoadingDialogs.dismiss(effect.tag)
        }
    }

    private fun handleRoute(route: PinListItem) {
        when (route) {
            is PinListItem.CardListItem -> listener?.onFormChanged(route.card)
        }
    }

    private fun logViewEffectError(e: Throwable) {
        Logger.error(UnauthorizedPurchaseFragment::class.java.simpleName, "Unexpected error, viewEffects", e)
    }

    private fun logRouteError(e: Throwable) {
        Logger.error(UnauthorizedPurchaseFragment::class.java.simpleName, "Unexpected error, routes", e)
    }

    /**
     * Nothing happens when the fragment has no activity. Each option string is mapped to itself
     * for the dialog.
     */
    private fun showPicker(@StringRes textRes: Int, list: List<String>, l: (String) -> Unit) {
        activity?.let {
            DialogUtils.showItemsDialog(
                it,
                getString(textRes),
                list.associateWith { it },
                {
                    // A null selection is ignored; otherwise the chosen value, turned into a
                    // string, is passed to the callback.
                    it?.toString()?.let(l::invoke)
                }
            )
        }
    }
}
