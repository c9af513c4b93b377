/*
 * Shows an editable customer-information form whose rows come from the view model's view state and
 * are drawn as a model-driven recycler list. On creation it reads the mode from its arguments,
 * registers the list-building callback, and sets up the accept checkbox, the conditions and the
 * save button for that mode. After authorization it tracks the screen, binds the view model and
 * asks it to load. Each new view state is stored and triggers a rebuild of the list. Edits, dialog
 * choices and save clicks go back to the view model, and its one-off events become loading
 * indicators, errors, warning dialogs or a confirmation message.
 */
package se.velvivio.ui.customerinfo

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseStateFragment
import app.customerinfo.CustomerInfoState
import app.customerinfo.CustomerInfoEvent
import app.customerinfo.CustomerInfoViewModel
import app.customerinfo.CustomerInfoViewState
import app.databinding.CustomerInfoBinding
import app.flow.DialogUtils.showItemsDialog
import app.common.dismissAll
import app.common.setMessage
import app.common.showFragmentLoadingRes
import app.ui.models.GroupHeaderModel
import app.ui.models.LoginMethod
import app.ui.models.SectionDescriptionFlatViewModel
import app.ui.models.SectionInputFlatViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.hideKeyboard
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible
import se.velvivio.ui.withModels

class CustomerInfoFragment : BaseStateFragment<CustomerInfoViewModel, CustomerInfoState, CustomerInfoViewState, CustomerInfoEvent>() {
    /**
     * Koin-provided view model: the source of view states and events, and the target of load,
     * submit, setLoading and applyChange.
     */
    override val viewModel: CustomerInfoViewModel by viewModel()

    /**
     * Stays Update unless the "infoType" argument replaces it in onActivityCreated; it selects the
     * title, the tracked screen, the visible controls and the save label.
     */
    private var infoType: InfoType = InfoType.Update
    /**
     * Assigned only in OpenAccount mode, from the hosting activity, and cleared in onDestroy.
     */
    var listener: InfoListener? = null

    /**
     * Receives the three values of a ContentState event when its confirmation message is clicked.
     */
    interface InfoListener {
        fun onCustomerInfoUpdated(citizenshipAmount: String?, taxCountryAmount: String?, specialPositionValue: String?)
    }

    /**
     * Injected by Koin; onAuthorized records exactly one screen route for each mode.
     */
    private val tracker: AnalyticsTracker by inject()

    /**
     * Assigned in onCreateView, so everything that touches it must run later in the view
     * lifecycle.
     */
    private lateinit var binding: CustomerInfoBinding

    /**
     * Opened for the ShowPepWarning event; its only button dismisses it and sends nothing back to
     * the view model.
     */
    private fun showPepRoleDialog() {
        val roleAlert = AlertDialog.Builder(activity)
                .setMessage(R.string.kdk_pep_role_change_message)
                .setPositiveButton(getString(R.string.ok)) { dialog, which ->
                    dismissPepRoleDialog(dialog, which)
                }
                .create()
        roleAlert.show()
    }

    private fun dismissPepRoleDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Opened for the ShowValidationError event; like the PEP dialog, OK only dismisses it.
     */
    private fun showTaxCountryDialog() {
        val taxCountryAlert = AlertDialog.Builder(activity)
                .setMessage(R.string.kdk_tax_country_change_message)
                .setPositiveButton(getString(R.string.ok)) { dialog, which ->
                    dismissTaxCountryDialog(dialog, which)
                }
                .create()
        taxCountryAlert.show()
    }

    private fun dismissTaxCountryDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * The checkbox state goes straight to setLoading: checked gives true and unchecked gives
     * false.
     */
    private fun onAcceptCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        viewModel.setLoading(isChecked)
    }

    /**
     * The keyboard is hidden and focus moves to the container first, so that no input row still
     * holds focus when the view model submits.
     */
    private fun onSaveClicked(binding: CustomerInfoBinding, v: View) {
        view?.hideKeyboard()
        binding.container.requestFocus()
        viewModel.submit()
    }

    /**
     * The state is stored because the list callback reads it on each rebuild. The container is
     * hidden only for a non-null, empty field list; null fields keep it visible.
     */
    override fun renderViewState(viewState: CustomerInfoViewState) {
        this.viewState = viewState
        binding.recyclerView.requestModelBuild()
        binding.save.isEnabled = viewState.saveEnabled
        val shouldHideContainer = this.viewState?.fields?.isEmpty() == true
        if (shouldHideContainer) binding.container.setGone() else binding.container.setVisible()
    }

    override fun onAuthorize() {
        checkSession()
    }

    /**
     * The listener and the analytics setup come before bindViewModel and load, so a confirmation
     * produced by the load can already reach the activity. The as? cast leaves the listener null
     * if the activity does not implement InfoListener.
     */
    override fun onAuthorized() {
        when (infoType) {
            InfoType.OpenAccount -> {
                showTitleInActivity(getString(R.string.update_information))
                tracker.trackScreen(ScreenRoute.SAVINGS_OPEN_ACCOUNT_STEP_2)
                listener = activity as? InfoListener
            }
            else -> {
                tracker.trackScreen(ScreenRoute.SETTINGS_UPDATE_CUSTOMER_INFO_EDIT)
            }
        }

        bindViewModel()
        viewModel.load()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without arguments the mode stays Update; newInstance always stores this key.
        arguments?.let {
            infoType = it.getSerializable("infoType") as InfoType
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The callback runs on every requestModelBuild and adds one model per field, in list
        // order. Ids join a kind prefix, titleId and index, so rows that share a titleId stay
        // distinct; a null titleId at index 3 gives "titlenull3".
        binding.recyclerView.withModels(null) {
            viewState?.fields?.forEachIndexed { idx, it ->
                when (it.type) {
                    ItemType.Title -> {
                        add(GroupHeaderModel().apply {
                            id("title${it.titleId}$idx")
                            it.titleId?.let {
                                titleRes(it)
                            } ?: title("")
                        })
                    }
                    ItemType.Description -> {
                        add(SectionDescriptionFlatViewModel().apply {
                            id("description${it.titleId}$idx")
                            it.titleId?.let {
                                iconRes(it)
                            } ?: description("")
                        })
                    }
                    // All four input kinds share one model and differ only in the keyboard input
                    // type.
                    ItemType.Input,
                    ItemType.InputNumber,
                    ItemType.InputEmail,
                    ItemType.InputPhone -> {
                        add(SectionInputFlatViewModel().apply {
                            id("input${it.titleId}$idx")
                            it.titleId?.let {
                                style(it)
                            }
                            icon(it.actionIcon)
                            date(it.value)
                            when (it.type) {
                                ItemType.InputNumber -> inputType(InputType.TYPE_CLASS_NUMBER)
                                ItemType.InputEmail -> inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                                ItemType.InputPhone -> inputType(InputType.TYPE_CLASS_PHONE)
                                else -> inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                            }
                            // An edit is forwarded only when the row has a field; otherwise it is
                            // ignored.
                            onClick { input ->
                                it.field?.let { field ->
                                    viewModel.applyChange(input, field)
                                }
                            }
                            // Without an error resource, subtitle visibility is set to 8, the
                            // value of View.GONE.
                            it.errorResId?.let {
                                text(getString(it))
                            } ?: subTitleVisibility(8)
                        })
                    }
                    // Select rows are always clickable and enabled; a tap opens an item dialog
                    // instead of taking text.
                    ItemType.Select -> {
                        add(LoginMethod().apply {
                            id("input${it.titleId}$idx")
                            it.actionIcon?.let {
                                iconRes(it)
                            }
                            it.titleColor?.let {
                                style(it)
                            }
                            it.errorResId?.let {
                                text(getString(it))
                            } ?: text(null)
                            // Add-citizenship and add-tax-country rows show the titleId through
                            // style2 and never their value. All other rows show their value, or an
                            // empty string when it is null.
                            if (it.field == CustomerInfoField.AddCitizenship ||
                                    it.field == CustomerInfoField.AddTaxCountry) {
                                it.titleId?.let {
                                    style2(it)
                                    hint("")
                                } ?: value("").hint("")
                            } else {
                                it.titleId?.let {
                                    colorRes(it)
                                } ?: hint("")
                                it.value?.let {
                                    value(it)
                                } ?: value("")
                            }
                            clickable(true)
                            enabled(true)
                            onSelected {
                                context?.let { ctx ->
                                    view?.hideKeyboard()
                                    binding.container.requestFocus()
                                    // Option keys may be string resource ids or plain strings; other keys are skipped
                                    val options = LinkedHashMap<String, Any?>()
                                    // The options are read again from the current view state by
                                    // index when the row is tapped, so they reflect the newest
                                    // state rather than the one captured at build time.
                                    val source = viewState?.fields?.get(idx)?.selectItems
                                    if (source != null) {
                                        for ((key, value) in source) {
                                            if (key is Int) {
                                                options[getString(key)] = value
                                            } else if (key is String) {
                                                options[key] = value
                                            }
                                        }
                                    }
                                    // The LinkedHashMap keeps the source order for the dialog. The
                                    // field is also looked up at selection time, and the choice is
                                    // dropped when that row has no field.
                                    showItemsDialog(ctx, items = options) { selected ->
                                        val field = viewState?.fields?.get(idx)?.field ?: return@showItemsDialog
                                        viewModel.applyChange(selected, field)
                                    }
                                }
                            }
                        })
                    }
                }
            }
        }

        when (infoType) {
            InfoType.Update -> {
                binding.acceptCondition.setVisible()
                binding.conditions.setVisible()
                binding.save.text = getString(R.string.save)
            }
            // This mode has no checkbox, so setLoading(true) is called once, the same value a
            // checked box would send.
            InfoType.OpenAccount -> {
                binding.acceptCondition.setGone()
                binding.conditions.setGone()
                viewModel.setLoading(true)
                binding.save.text = getString(R.string.page_continue)
            }
            InfoType.Onboarding -> {
                binding.acceptCondition.setVisible()
                binding.conditions.setVisible()
                binding.save.text = getString(R.string.save)
            }
        }

        // The listeners are attached only after the mode setup above.
        binding.acceptCondition.setOnCheckedChangeListener(::onAcceptCheckedChanged)
        binding.save.setOnClickListener { v -> onSaveClicked(binding, v) }
        binding.saveContainer.setVisible()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CustomerInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clearing the listener drops the reference to the hosting activity once the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    /**
     * Event types without a branch here are ignored.
     */
    override fun handleViewEffect(viewEffect: CustomerInfoEvent) {
        when (viewEffect) {
            is CustomerInfoEvent.ShowLoading -> {
                showFragmentLoadingRes(viewEffect.message)
            }
            is CustomerInfoEvent.ClearEvents -> {
                // A ClearEvents event dismisses whatever dialogs or indicators dismissAll covers.
                dismissAll()
            }
            is CustomerInfoEvent.ShowErrorText -> {
                (activity as? BaseActivity)?.showError(viewEffect.error)
            }
            is CustomerInfoEvent.ShowStringError -> {
                showMessageResource(viewEffect.messageRes)
            }
            is CustomerInfoEvent.ShowPepWarning -> {
                showPepRoleDialog()
            }
            is CustomerInfoEvent.ShowValidationError -> {
                showTaxCountryDialog()
            }
            is CustomerInfoEvent.ContentState -> {
                // The listener is read when the message is clicked, not when the effect arrives;
                // firstValue (the kdk id) goes to citizenshipAmount and secondValue (the email) to taxCountryAmount.
                val click: () -> Unit = {
                    listener?.onCustomerInfoUpdated(
                            citizenshipAmount = viewEffect.firstValue,
                            taxCountryAmount = viewEffect.secondValue,
                            specialPositionValue = viewEffect.thirdValue
                    )
                }
                setMessage(null, getString(R.string.customer_info_updated), click)
            }
            else -> {}
        }
    }

    /**
     * Stored as a Serializable in the arguments bundle and cast back in onActivityCreated.
     */
    enum class InfoType {
        Update,
        OpenAccount,
        Onboarding
    }

    companion object {
        /**
         * Puts the type under "infoType", the key onActivityCreated reads back.
         */
        fun newInstance(type: InfoType): CustomerInfoFragment {
            return CustomerInfoFragment().also {
                it.arguments = Bundle().also {
                    it.putSerializable("infoType", type)
                }
            }
        }
    }
}
