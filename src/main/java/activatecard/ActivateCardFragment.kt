/*
 * Shows a card-activation details screen as a list whose rows are rebuilt from the view state's
 * items: a card summary, input fields, descriptions and a save button. Edits in the input rows go
 * to the view model through updateField, and the button calls save. View effects from the view
 * model show or hide a loading overlay, show errors through the host activity, or pass the expiry
 * date to the host's listener. The binding must exist before onStart registers the list builder,
 * and onStart also asks the view model to load the card whose id came through newInstance.
 */
package activatecard

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseStateFragment
import app.common.StringProvider
import app.common.dismiss
import app.common.showFragmentLoadingRes
import app.databinding.FragmentActivateCardDetailsBinding
import models.buttonFlat
import models.cardItemView
import models.descriptionFlat
import models.inputFlat
import app.ui.models.space
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.card.activate.ActivateCardActivity
import se.velvivio.ui.card.activate.CardDetailField
import se.velvivio.ui.withModels
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ActivateCardFragment : BaseStateFragment<ActivateCardDetailsViewModel, ActivateCardDetailsState, ActivateCardViewState, ActivateCardViewEffects>() {

    /**
     * Callback the host implements to receive the expiry date once the view model emits GoToNext.
     */
    interface ActivateCardListener {
        fun onInputResult(input: String)
    }

    /**
     * Resolved lazily on first access, so the view model is only created once the fragment first
     * needs it.
     */
    override val viewModel: ActivateCardDetailsViewModel by lazy {
        getViewModel(ActivateCardDetailsViewModel::class, null, null)
    }

    private val stringProvider: StringProvider by lazy {
        getKoin().rootScope.get(StringProvider::class, null, null)
    }

    /**
     * Stays null unless the fragment is attached to an ActivateCardActivity, in which case
     * GoToNext is silently dropped.
     */
    private var listener: ActivateCardListener? = null

    /**
     * Assigned in onCreateView; renderViewState and onStart read it, so neither may run before the
     * view is created.
     */
    private lateinit var binding: FragmentActivateCardDetailsBinding

    companion object {
        @JvmStatic
        fun newInstance(cardId: Int) = ActivateCardFragment()
                .apply {
                    arguments = Bundle()
                        .apply {
                            putInt("id", cardId)
                        }
                }
    }

    override fun onAuthorize() {
        checkSession()
    }

    override fun handleViewEffect(viewEffects: ActivateCardViewEffects) {
        when (viewEffects) {
            is ActivateCardViewEffects.ShowLoading -> showFragmentLoadingRes(viewEffects.message)
            is ActivateCardViewEffects.HideLoading -> dismiss()
            is ActivateCardViewEffects.ShowError -> {
                // Copied to a local so the smart cast to BaseActivity holds; for any other host
                // the error is not shown.
                val activity = activity
                if (activity is BaseActivity) {
                    activity.showErrorMessage(viewEffects.message)
                }
            }
            is ActivateCardViewEffects.GoToNext -> listener?.onInputResult(viewEffects.expiryDate)
        }
    }

    override fun renderViewState(viewState: ActivateCardViewState) {
        // Only schedules a rebuild; the builder set up in onStart reads the current viewState
        // itself, so the passed state is not used here.
        binding.recyclerView.requestModelBuild()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is ActivateCardActivity) {
            // Cast is reached only after the type check, so it relies on ActivateCardActivity
            // implementing the listener.
            listener = context as ActivateCardListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentActivateCardDetailsBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Registered on every onStart, so each start replaces the builder; every rebuild walks the
        // current items in order.
        binding.recyclerView.withModels(null) {
            viewState?.items?.forEachIndexed { index, item ->
                when (item) {
                    is ActivateCardItem.Card -> {
                        cardItemView {
                            key(item.cardNumber)
                            // Drops the literal "#### ####" from the number before appending it to
                            // the card-type label, e.g. "#### #### 1234" becomes " 1234".
                            title("${stringProvider.getString(item.cardType.labelRes)} ${item.cardNumber.replace("#### ####", "")}")
                            accessory(item.cardType)
                            status(item.status)
                            subtitle(item.cardNumber)
                            enabled(true)
                        }

                        space {
                            id("cardItemSpace")
                            height(16)
                        }
                    }
                    is ActivateCardItem.InputItem -> {
                        inputFlat {
                            id("input${item.hint}")
                            title(item.hint)
                            icon(item.icon)
                            date(item.value)
                            onTextChanged { input ->
                                val type = (viewState?.items?.get(index) as? ActivateCardItem.InputItem)?.field
                                viewModel.updateField(type, input)
                            }
                            when (item.field) {
                                CardDetailField.ExpiryDate -> {
                                    // Expiry input is capped at five characters and uses a numeric
                                    // keyboard.
                                    maxLength(5)
                                    inputType(InputType.TYPE_CLASS_NUMBER)
                                }
                                CardDetailField.PhoneNumber -> inputType(InputType.TYPE_CLASS_PHONE)
                                CardDetailField.Email -> inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                                else -> {

                                }
                            }
                            // An error outranks the hint. Only with neither is the subtitle
                            // hidden.
                            if (item.errorText != null) {
                                // The error is resolved to text here, while the description below
                                // is passed as a resource id.
                                text(stringProvider.getString(item.errorText))
                            } else if (item.description != null) {
                                subTitle(item.description)
                            } else {
                                subtitleVisibility(View.GONE)
                            }
                        }
                    }
                    is ActivateCardItem.Description -> {
                        descriptionFlat {
                            id("description${item.description}")
                            setIconRes(item.description)
                            // Icon size comes from a dimension resource, converted from pixels to
                            // an Int by truncation.
                            setIcon(resources.getDimension(R.dimen.grid_9x).toInt())
                        }
                    }
                    is ActivateCardItem.Button -> {
                        space {
                            id("button_space")
                            height(16)
                        }

                        buttonFlat {
                            id("button")
                            style(item.title)
                            enabled(item.isEnabled)
                            onClick {
                                // Saving is left to the view model; the result comes back as view
                                // effects handled above.
                                viewModel.save()
                            }
                        }

                        space {
                            id("bottom")
                            height(16)
                        }
                    }
                }
            }
        }

        // A missing "id" key makes getInt return 0, which is still passed to loadCard; null
        // arguments skip loading entirely.
        arguments?.getInt("id")?.let { viewModel.loadCard(it) }
    }
}
