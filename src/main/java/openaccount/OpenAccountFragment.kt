/*
 * Shows the account-type step of account opening as a RecyclerView whose rows are rebuilt from
 * OpenAccountContent: an EmptyType item becomes a loader, a Name field becomes a text input, and
 * every other field becomes a select that opens an item dialog. User input goes to
 * viewModel.updateField and the next button to viewModel.submit; the view model answers with new
 * state through renderViewState and with effects through handleViewEffect. GoToNext passes the
 * collected codes to the hosting OpenAccountActivity through OpenAccountListener, which is set in
 * onAuthorized and cleared in onPause.
 */
package openaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseStateFragment
import app.common.showFragmentLoading
import app.databinding.OpenAccountTypeBinding
import app.flow.showItemsDialog
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.ui.models.loader
import app.ui.models.newTextField
import app.ui.models.select
import app.ui.models.space
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.account.openaccount.OpenAccountActivity
import se.velvivio.ui.account.openaccount.OpenAccountField
import se.velvivio.ui.account.openaccount.OpenAccountType
import se.velvivio.ui.hideKeyboard
import se.velvivio.ui.withModels

class OpenAccountFragment : BaseStateFragment<OpenAccountViewModel, OpenAccountTypeState, OpenAccountContent, OpenAccountEffect>() {
    override val viewModel: OpenAccountViewModel by viewModel()
    private lateinit var binding: OpenAccountTypeBinding
    /**
     * Null until onAuthorized, after onPause, or when the host is not an OpenAccountActivity;
     * GoToNext effects that arrive then are dropped.
     */
    private var listener: OpenAccountListener? = null
    private val analytics: AnalyticsTracker by inject()
    /**
     * Read once from the "type" argument; a missing argument or one of another type gives null,
     * which is passed on to loadMasterData.
     */
    private val accountType:OpenAccountType? by lazy { arguments?.getSerializable("type") as? OpenAccountType }

    override fun onAuthorized() {
        showTitleInActivity(getString(R.string.open_account))
        listener = activity as? OpenAccountActivity
        analytics.track(ScreenRoute.SAVINGS_OPEN_ACCOUNT_STEP_1)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@OpenAccountFragment.context)
                // The builder reads the viewState field stored by renderViewState, and
                // requestModelBuild there reruns this block; a null viewState builds no rows.
                withModels(null) {
                    viewState?.items?.forEachIndexed { index, openAccountItem ->
                        if (openAccountItem == OpenAccountItem.EmptyType) {
                            // An EmptyType item renders a single loader and skips the rest of its
                            // row.
                            loader {
                                id("loader")
                            }
                            return@forEachIndexed
                        }
                        // Items that are not OpenAccountTypeItem are skipped by the safe cast.
                        val item = (openAccountItem as? OpenAccountItem.OpenAccountTypeItem)
                        item?.let {
                            if (it.alternatives == OpenAccountField.Name) {
                                space {
                                    // Ids include the index so each row's models stay distinct,
                                    // e.g. index 2 gives "topspace 2" and "bottomspace 2".
                                    id("topspace $index")
                                    height(16)
                                }

                                newTextField {
                                    id("input${it.hint}${index}")
                                    style(item.hint)
                                    icon(item.icon)
                                    date(item.value)
                                    // The callback carries the entered text, which is sent to
                                    // updateField together with this row's field.
                                    onClick { text ->
                                        viewModel.updateField(text, it.alternatives)
                                    }
                                    // error holds a string resource id that is resolved only when
                                    // present; null passes no text.
                                    text(it.error?.run { getString(this) })
                                    if (item.alternatives == OpenAccountField.Name) {
                                        maxLength(15)
                                    }
                                }
                                space {
                                    id("bottomspace $index")
                                    height(40)
                                }
                            } else {
                                select {
                                    id("select${it.hint}$index")
                                    titleRes(it.hint)
                                    setValue(it.value ?: "")
                                    onItemClick {
                                        // Hiding the keyboard and moving focus to the layout
                                        // before the dialog opens stops a focused text field from
                                        // keeping the keyboard up; the chosen value goes to
                                        // updateField for this row.
                                        this@OpenAccountFragment.context?.apply {
                                            view?.hideKeyboard()
                                            binding.layout.requestFocus()
                                            showItemsDialog(this@OpenAccountFragment.getString(it.hint), it.type) { selected ->
                                                viewModel.updateField(
                                                    selected,
                                                    item.alternatives
                                                )
                                            }
                                        }
                                    }
                                    // Only the Account select is shown as active and selected.
                                    setActive(item.alternatives == OpenAccountField.Account)
                                    setSelected(item.alternatives == OpenAccountField.Account)
                                }

                                space {
                                    id("space $index")
                                    height(8)
                                }
                            }
                        }
                    }
                }
            }
            // Clears keyboard and focus first, as the selects do, so a text field in edit mode
            // releases focus before submit.
            nextButton.setOnClickListener {
                view?.hideKeyboard()
                layout.requestFocus()
                viewModel.submit()
            }
        }

        // Starts loading for the argument's account type, null included.
        viewModel.loadMasterData(accountType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to container; binding must be set here because
        // onActivityCreated and renderViewState use it.
        binding = OpenAccountTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        listener = null
    }

    /**
     * Effects are matched by type and any other effect is ignored; both error branches show
     * something only when the host is a BaseActivity, ShowError using the throwable's message and
     * ShowErrorMessage resolving a string resource.
     */
    override fun handleViewEffect(viewEffects: OpenAccountEffect) {
        if (viewEffects is OpenAccountEffect.ShowLoading) {
            showFragmentLoading(viewEffects.message)
        } else if (viewEffects is OpenAccountEffect.ShowError) {
            (activity as? BaseActivity)?.showError(viewEffects.throwable.message)
        } else if (viewEffects is OpenAccountEffect.ShowErrorMessage) {
            (activity as? BaseActivity)?.showError(getString(viewEffects.message))
        } else if (viewEffects is OpenAccountEffect.GoToNext) {
            listener?.showAccountSummary(
                viewEffects.accountType,
                viewEffects.accountName,
                viewEffects.expectedTransactionAmountForSavingAccountCode,
                viewEffects.moneyOriginCode,
                viewEffects.savingAccountFrequencyCode,
                viewEffects.savingPurposeCode,
                viewEffects.investmentHorizonCode
            )
        }
    }

    override fun renderViewState(viewState: OpenAccountContent) {
        // Stores the state before requesting a rebuild, because the model builder reads the
        // viewState field rather than this argument; the next button follows submittable.
        this.viewState = viewState
        binding.apply {
            recyclerView.requestModelBuild()
            nextButton.isEnabled = viewState.submittable
        }
    }

    /**
     * Implemented by the host activity to receive the chosen type, the name and the selected codes
     * for the summary step.
     */
    interface OpenAccountListener {
        fun showAccountSummary(
            accountType: OpenAccountType?,
            accountName: String?,
            expectedTransactionAmountForSavingAccountCode: String?,
            moneyOriginCode: String?,
            savingAccountFrequencyCode: String?,
            savingPurposeCode: String?,
            investmentHorizonCode: String?
        )
    }
}
