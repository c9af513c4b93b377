/*
 * Shows the Swish activation details step as a recycler list built from the view state's
 * information group, with a next button that submits. Phone text edits and row clicks go to this
 * screen's own view model, which answers with effects that open selection dialogs, show errors or
 * move on. On GoToNext the collected phone number, account, send flag and max amount are handed to
 * the shared activation view model, which stores them and advances the flow. `binding` is assigned
 * only in onCreateView, so every other member that touches it must run after that.
 */
package app.swish.activation

import android.app.AlertDialog
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseStateFragment
import app.databinding.SwishActivationInformationFragmentBinding
import app.ui.models.sectionSwishFlat
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.hideKeyboard
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.swish.activation.ActivationInput
import se.velvivio.ui.withModels

class SwishActivationInformationFragment : BaseStateFragment<SwishActivationInformationViewModel, InformationState,
        InformationContent, InformationEffect>() {

    override val viewModel: SwishActivationInformationViewModel by lazy {
        getViewModel(SwishActivationInformationViewModel::class)
    }

    /**
     * Shared with the hosting activity through Koin, so details saved here land in the same
     * application object and step counter that the other activation steps use.
     */
    private val activationViewModel: SwishActivationViewModel by lazy {
        getSharedViewModel(SwishActivationViewModel::class)
    }

    /**
     * Hides the keyboard and moves focus to the content layout so that no text row keeps focus
     * behind the dialog. String items are shown as they are, Int items are read as string resource
     * ids, and items of any other type get no label.
     */
    private fun <T> showSelectionDialog(titleRes: Int, items: List<T>, onSelected: (T) -> Unit) {
        view?.let { hideKeyboard(it) }
        binding.contentLayout.requestFocus()
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(titleRes)

        val dialogItems = mutableListOf<String>()
        items.forEach {
            when (it) {
                is String -> dialogItems += it
                is Int -> dialogItems += getString(it)
            }
        }

        builder.setItems(dialogItems.toTypedArray()) { dialog, which ->
            dialog.dismiss()
            // `which` indexes the label list, which was filled in the same order as `items`, so it
            // maps back to the chosen item.
            onSelected(items[which])
        }

        val alert = builder.create()
        alert.show()
    }

    private lateinit var binding: SwishActivationInformationFragmentBinding

    /**
     * The submit listener is attached only once authorization is reported, and it is debounced so
     * repeated taps do not submit several times.
     */
    override fun onAuthorized() {
        binding.nextButton.setOnDebouncedClickListener {
            view?.let { hideKeyboard(it) }

            viewModel.submit()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        binding.recyclerView.withModels(null) {
            // Re-run on each requestModelBuild; a null view state or group yields an empty list.
            viewState?.informationGroup?.forEach { item ->
                sectionSwishFlat {
                    setTitle("${item.type.name} ${item.title}")
                    setSubtitle(getString(item.title))
                    setValue(item.subTitle)
                    // A row value may be a ContentOrError, whose String content becomes the hint
                    // and whose error id becomes the tag, a plain String hint, or an Int string
                    // resource used as the hint.
                    when (item.value) {
                        is ContentOrError<*> -> {
                            if ((item.value as ContentOrError<*>).content is String) {
                                setHint((item.value as ContentOrError<*>).content as String)
                            }
                            (item.value as ContentOrError<*>).error?.let {
                                // An error id of 0 clears the tag to an empty string instead of
                                // being looked up as a resource.
                                setTag(if (it != 0) getString(it) else "")
                            }
                        }
                        is String -> setHint(item.value as String)
                        is Int -> setHint(getString(item.value as Int))
                    }

                    // Only the phone number row is editable: it gets the edit badge and phone
                    // input type, and each text change is sent to the view model. Every other row
                    // is unchecked and ignores text changes.
                    if (item.type == ActivationInput.PhoneNumber) {
                        setBadge(R.drawable.ic_edit)
                        setIcon(InputType.TYPE_CLASS_PHONE)
                        setOnTextChanged { phoneNumber -> viewModel.setPhoneNumber(phoneNumber) }
                    } else {
                        setChecked(false)
                        setOnTextChanged { }
                    }
                    setOnClick {
                        viewModel.showInformation(item.type)
                    }
                }
            }
        }
        // Seeds this screen's state from the application held by the shared view model, so details
        // stored earlier in the flow show up here.
        viewModel.prefillFrom(activationViewModel.application)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SwishActivationInformationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun handleViewEffect(viewEffects: InformationEffect) {
        when (viewEffects) {
            is InformationEffect.ShowAccountDialog -> showSelectionDialog(viewEffects.title, viewEffects.accounts) { account ->
                viewModel.selectAccount(account)
            }
            is InformationEffect.ShowIntentDialog -> showSelectionDialog(viewEffects.title, viewEffects.intents) {
                viewModel.selectIntent(it)
            }
            is InformationEffect.ShowMaxAmountDialog -> showSelectionDialog(viewEffects.title, viewEffects.amounts) { amount ->
                viewModel.selectMaxAmount(amount)
            }
            is InformationEffect.GoToNext -> {
                activationViewModel.saveAccountDetails(
                    viewEffects.phoneNumber,
                    viewEffects.accountId,
                    viewEffects.sendSwish,
                    viewEffects.maxAmount)
                // Clears this fragment's disposables once the details have been handed to the
                // shared view model.
                disposables.clear()
            }
            is InformationEffect.ShowError -> {
                (activity as BaseActivity).showErrorNotification(viewEffects.errorMessage)
            }
        }
    }

    /**
     * requestModelBuild re-runs the builder set up in onActivityCreated, which reads the current
     * viewState.
     */
    override fun renderViewState(viewState: InformationContent) {
        binding.nextButton.isEnabled = viewState.enabled
        binding.recyclerView.requestModelBuild()
    }
}
