/*
 * Runs the screen for creating or editing a payment recipient by passing user input to a presenter
 * and drawing the states that presenter sends back. The presenter is built lazily from the host
 * activity's "id" extra. onAuthorized wires the buttons and calls presenter.load(). The presenter
 * answers through showState, which opens list dialogs, shows loading overlays or fills the fields,
 * and each dialog pick goes back to the presenter by index. The name and account streams turn
 * edits and focus loss into DetailState values, and onPause disposes the presenter.
 */
package app.recipients

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.dismiss
import app.common.dismissAll
import app.common.setMessage
import app.common.showFragmentLoadingRes
import app.databinding.FragmentRecipientBinding
import app.extensions.getEditTextText
import app.extensions.getEditTextFocus
import java.security.InvalidParameterException
import java.util.concurrent.TimeUnit
import app.navigation.AnalyticsTracker
import org.koin.android.ext.android.inject
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.ui.assignment.TransferAssignmentActivity
import se.velvivio.ui.melmevik.payee.MelmeVikPayeeActivity
import se.velvivio.ui.onDebouncedClick
import se.velvivio.ui.recipient.RecipientsProgressState
import se.velvivio.ui.util.UiHelper
import io.reactivex.Flowable

class RecipientEditFragment : BaseFragment(),
                           RecipientEditView {

    private val analytics: AnalyticsTracker by inject()

    /**
     * Read once, on first access; it is null when there is no activity or no "id" extra, and that
     * null selects the payee-screen branch in onAuthorized.
     */
    val recipientId by lazy { activity?.intent?.getStringExtra("id") }

    /**
     * Lazy, so it is built on first use. The lambda lets the presenter turn string resource ids
     * into text without holding resources itself.
     */
    val presenter by lazy {
        RecipientEditPresenter(serviceFacade, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), { resources.getString(it) }, this, recipientId, analytics)
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRecipientBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRecipientBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, not only when the fragment is destroyed.
        presenter.dispose()
    }

    /**
     * Text edits pass at most one value per 100 ms and then only after 200 ms of quiet, with
     * repeats dropped; typing "Ann" quickly yields one TextDetailState("Ann"). The focus stream
     * drops its first value and emits EmptyDetailState each time the field loses focus.
     */
    override fun recipientNameChanges(): Flowable<DetailState> = Flowable.merge(
        binding.recipientName
            .getEditTextText()
            .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
            .throttleLast(100, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
            .debounce(200, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
            .map(Any::toString)
            .distinctUntilChanged()
            .map { TextDetailState(it) },
        binding.recipientName
            .getEditTextFocus()
            .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
            .skip(1)
            .filter { !it }
            .map { EmptyDetailState() }
    )

    override fun onAuthorize() {
        checkSession()
    }

    override fun onAuthorized() {
        // The navigate button opens the payee screen or a transfer to this recipient
        if (recipientId == null) {
            // No recipient id given, open the payee screen
            binding.navigateButton.setOnClickListener {
                startActivity(Intent(context, MelmeVikPayeeActivity::class.java))
            }
        } else {
            // In edit mode the label changes and the click opens a transfer with this id passed as
            // "toAccountId".
            binding.navigateButton.text = getString(R.string.transfer_to_recipient)

            binding.navigateButton.onDebouncedClick {
                val intent = Intent(context, TransferAssignmentActivity::class.java).apply {
                    putExtra("toAccountId", recipientId)
                }
                startActivity(intent)
            }
        }

        // Moves focus off the inputs before loading, because showLoadedRecipient skips any field
        // that has edit focus.
        focusNameAndHideKeyboard()

        presenter.load()

        // Clearing focus first ends any edit in progress, so a focused field's focus-loss event
        // fires before the list dialog opens.
        binding.bankInput.onDebouncedClick {
            focusNameAndHideKeyboard()
            presenter.loadTransferBanks()
        }

        binding.budgetGroup.onDebouncedClick {
            focusNameAndHideKeyboard()
            presenter.loadBudgetGroups()
        }

        // Returning true marks the editor action as handled after focus moves away.
        binding.recipientName.onEditorActionEvent = { _, actionId, event ->
            focusNameAndHideKeyboard()

            true
        }

        binding.saveButton.onDebouncedClick {
            presenter.saveRecipient()
        }
    }

    private fun focusNameAndHideKeyboard() {
        binding.focusableParent.requestFocus()
        UiHelper.hideKeyboard(activity)
    }

    override fun showState(state: TransferState) {
        // Any state type not listed throws InvalidParameterException. The "Save" tag links the
        // saving overlay to HIDE_SAVING and to the saved message, whose callback finishes the
        // screen.
        when (state) {
            is TitleItem -> showTitleInActivity(state.title)
            is ProgressItem -> when (state.progressMessage) {
                RecipientsProgressState.LOADING -> showFragmentLoadingRes(R.string.loading)
                RecipientsProgressState.SAVING -> showFragmentLoadingRes(R.string.saving, "Save")
                RecipientsProgressState.HIDE_SAVING -> dismiss("Save")
                else -> dismissAll()
            }
            is ErrorState -> showError(state.throwable)
            is BanksState -> showRecipientTypeDialog(state.transferBanks)
            is BudgetGroupsItem -> showBudgetGroupDialog(state.budgetGroups)
            is TransferRecipientState -> showLoadedRecipient(state)
            is AccountNumberState -> setMessage("Save", getString(R.string.recipient_saved)) { setResultAndFinish(state.value) }
            else -> throw InvalidParameterException()
        }
    }

    /**
     * `which` is the position in banks, so the presenter must read it against the list it sent, in
     * the same order.
     */
    private fun showRecipientTypeDialog(banks: List<String>) {
        AlertDialog.Builder(activity)
                .setTitle(getString(R.string.choose_recipient_type))
                .setItems(banks.toTypedArray()) { dialog, which ->
                    dialog.dismiss()
                    presenter.onBankSelected(which)
                }
                .create()
                .show()
    }

    private fun showBudgetGroupDialog(budgetGroups: List<String>) {
        AlertDialog.Builder(activity)
                .setTitle(getString(R.string.choose_budget_group))
                .setItems(budgetGroups.toTypedArray()) { dialog, which ->
                    dialog.dismiss()
                    presenter.onBudgetGroupSelected(which)
                }
                .create()
                .show()
    }

    /**
     * Fields the user is typing in are not overwritten, so presenter updates don't replace text
     * mid-edit; a null bank clears the bank text.
     */
    private fun showLoadedRecipient(state: TransferRecipientState) {
        binding.saveButton.isEnabled = state.valid
        binding.bankInput.setTextNoAnimation(state.transferBank?.name ?: "")
        if (!binding.accountNumber.isEditFocused()) {
            binding.accountNumber.setTextNoAnimation(state.accountNumber)
        }
        binding.accountNumber.helperText = state.accountHelpText
        // accountName is shown in the error slot of the account field.
        binding.accountNumber.error = state.accountName
        if (!binding.recipientName.isEditFocused()) {
            binding.recipientName.setTextNoAnimation(state.recipientName)
        }
        binding.recipientName.error = state.nameError
        binding.budgetGroup.setTextNoAnimation(state.budgetGroup)
    }

    /**
     * RESULT_OK with "RecipientID" is set only for a non-null id; the activity finishes in both
     * cases.
     */
    private fun setResultAndFinish(recipientId: String?) {
        if (recipientId != null) {
            activity?.setResult(Activity.RESULT_OK, Intent().putExtra("RecipientID", recipientId))
        }
        activity?.finish()
    }

    /**
     * Same shape as the name stream, with one extra onBackpressureLatest() step before the text is mapped.
     */
    override fun accountNumberChanges(): Flowable<DetailState> = Flowable.merge(
        binding.accountNumber
            .getEditTextText()
            .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
            .throttleLast(100, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
            .debounce(200, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
            .onBackpressureLatest()
            .map(Any::toString)
            .distinctUntilChanged()
            .map { TextDetailState(it) },
        binding.accountNumber
            .getEditTextFocus()
            .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
            .skip(1)
            .filter { !it }
            .map { EmptyDetailState() }
    )
}
