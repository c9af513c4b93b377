/*
 * Hosts a form for a payment recipient (name, account number and budget group), feeds the user's
 * input to a RecipientPresenter and draws whatever TransferState values it sends back through
 * showState. Setup happens in onAuthorized: it configures the views, calls presenter.initialize()
 * and then attaches the listeners, while the presenter pulls input from recipientNameChanges and
 * accountNumberChanges. The presenter is built lazily with the recipient id from the activity's
 * "id" extra and is disposed in onPause. A successful save shows a confirmation in the save
 * dialog, then sets the activity result and finishes the activity.
 */
package app.recipients

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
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
import app.extensions.getEditTextFocus
import app.extensions.getEditTextText
import app.navigation.AnalyticsTracker
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.ui.assignment.PaymentAssignmentActivity
import se.velvivio.ui.melmevik.payee.MelmeVikPayeeActivity
import se.velvivio.ui.recipient.RecipientsProgressState
import se.velvivio.ui.setGone
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.util.UiHelper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import org.koin.android.ext.android.inject
import io.reactivex.android.schedulers.AndroidSchedulers
import java.security.InvalidParameterException
import java.util.concurrent.TimeUnit

class RecipientFormFragment : BaseFragment(), RecipientEditView {
    private lateinit var binding: FragmentRecipientBinding
    private val tracker: AnalyticsTracker by inject()
    /**
     * A null id makes the navigate button open the payee screen; a non-null id relabels it and
     * opens payment assignment for this recipient.
     */
    val recipientId: String? by lazy { activity?.intent?.getStringExtra("id") }
    /**
     * Built on first access, so that access must come after the fragment is attached, because the
     * string-resolver lambda and recipientId both need it.
     */
    val presenter: RecipientPresenter by lazy {
        RecipientPresenter(
            session,
            AndroidSchedulers.mainThread(),
            { res -> resources.getString(res) },
            this,
            recipientId,
            tracker
        )
    }

    override fun onAuthorize() {
        checkSession()
    }

    override fun onAuthorized() {
        // Both branches below share this setup: the bank input is hidden and the account field
        // always asks for a PG/BG number.
        binding.bankInput.setGone()
        binding.accountNumber.hint = getString(R.string.pg_bg_number)

        if (recipientId == null) {
            binding.navigateButton.setOnClickListener { openMelmeVikPayee(it) }
        } else {
            binding.navigateButton.text = getString(R.string.pay_the_recipient)
            binding.navigateButton.setOnClickListener { openPaymentAssignment(it) }
        }

        // Clears edit focus before initialize(), so renderFormState (which skips a focused field)
        // is allowed to fill in both fields.
        focusAndHideKeyboard()
        presenter.initialize()

        // Returning true marks the editor action as handled after the focus is moved away.
        binding.recipientName.onEditorActionEvent = { _, _, _ -> focusAndHideKeyboard();true }
        binding.budgetGroup.setOnDebouncedClickListener { focusAndHideKeyboard(); presenter.loadBudgetGroups() }
        binding.saveButton.setOnDebouncedClickListener { presenter.save() }
    }

    /**
     * Merges two inputs. Text is sampled every 100 ms, then emitted only after 200 ms without
     * change, and repeats are dropped, so typing "a" then "ab" quickly yields a single
     * TextDetailState("ab"). The focus stream drops its first value, then emits EmptyDetailState
     * on each loss of focus.
     */
    override fun recipientNameChanges(): Flowable<DetailState> {
        return Flowable.mergeArray(
            binding.recipientName.getEditTextText().toFlowable(BackpressureStrategy.LATEST)
                .throttleLast(100, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
                .debounce(200, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
                .onBackpressureLatest()
                .map {
                    it.toString()
                }
                .distinctUntilChanged()
                .map {
                    TextDetailState(it)
                },
            binding.recipientName.getEditTextFocus().toFlowable(BackpressureStrategy.LATEST)
                .skip(1)
                .filter { hasFocus -> !hasFocus }
                .map { EmptyDetailState() }
        )
    }

    /**
     * Same pipeline as recipientNameChanges, applied to the account number field.
     */
    override fun accountNumberChanges(): Flowable<DetailState> {
        return Flowable.mergeArray(
            binding.accountNumber.getEditTextText().toFlowable(BackpressureStrategy.LATEST)
                .throttleLast(100, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
                .debounce(200, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
                .map {
                    it.toString()
                }
                .distinctUntilChanged()
                .map {
                    TextDetailState(it)
                },
            binding.accountNumber.getEditTextFocus().toFlowable(BackpressureStrategy.LATEST)
                .skip(1)
                .filter { hasFocus -> !hasFocus }
                .map { EmptyDetailState() }
        )
    }

    private fun openMelmeVikPayee(view: View) {
        startActivity(Intent(context, MelmeVikPayeeActivity::class.java))
    }

    private fun openPaymentAssignment(view: View) {
        startActivity(Intent(context, PaymentAssignmentActivity::class.java).apply {
            putExtra("RecipientID", recipientId)
        })
    }

    private fun showBudgetGroups(budgetGroups: List<String>) {
        AlertDialog.Builder(activity)
            .setTitle(getString(R.string.choose_budget_group))
            .setItems(budgetGroups.toTypedArray()) { dialog, which -> onBudgetGroupSelected(dialog, which) }
            .create().show()
    }

    private fun onBudgetGroupSelected(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        presenter.selectBudgetGroup(which)
    }

    /**
     * With a null id, the activity finishes without calling setResult, so the caller gets
     * Activity's default cancelled result.
     */
    private fun returnRecipientResult(id: String?) {
        if (id != null) {
            activity?.setResult(Activity.RESULT_OK, Intent().putExtra("RecipientID", id))
        }
        activity?.finish()
    }

    override fun showState(paymentFlowState: TransferState) {
        when (paymentFlowState) {
            is TitleItem -> showTitleInActivity(paymentFlowState.title)
            is BudgetGroupsItem -> showBudgetGroups(paymentFlowState.budgetGroups)
            is PaymentDetails -> renderFormState(paymentFlowState)
            is ProgressItem -> {
                // LOADING shows a generic loader, SAVING shows a loader tagged SAVE_DIALOG,
                // HIDE_SAVING closes only that tagged dialog, and any other value closes every
                // dialog.
                if (paymentFlowState.progressMessage == RecipientsProgressState.LOADING) {
                    showFragmentLoadingRes(R.string.loading)
                } else if (paymentFlowState.progressMessage == RecipientsProgressState.SAVING) {
                    showFragmentLoadingRes(R.string.saving, SAVE_DIALOG)
                } else if (paymentFlowState.progressMessage == RecipientsProgressState.HIDE_SAVING) {
                    dismiss(SAVE_DIALOG)
                } else {
                    dismissAll()
                }
            }
            is ErrorState -> showError(paymentFlowState.throwable)
            is AccountNumberState -> {
                // Replaces the text of the tagged save dialog; the callback passes the saved id on
                // to returnRecipientResult.
                setMessage(SAVE_DIALOG, getString(R.string.recipient_saved)) {
                    returnRecipientResult(paymentFlowState.value)
                }
            }
            else -> {
                // Any state type not handled above is rejected with an exception.
                throw InvalidParameterException()
            }
        }
    }

    private fun renderFormState(it: PaymentDetails) {
        binding.saveButton.isEnabled = it.valid

        // The field the user is typing in is not overwritten, so echoed presenter state cannot
        // replace text still being edited; the error text below is applied either way.
        if (!binding.accountNumber.isEditFocused()) {
            binding.accountNumber.setTextNoAnimation(it.number)
        }

        binding.accountNumber.error = it.numberError

        if (!binding.recipientName.isEditFocused()) {
            binding.recipientName.setTextNoAnimation(it.recipientName)
        }

        binding.recipientName.error = it.nameError
        // The budget group has no focus check and is always overwritten.
        binding.budgetGroup.setTextNoAnimation(it.budgetGroup)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRecipientBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        presenter.dispose()
    }

    private fun focusAndHideKeyboard() {
        binding.focusableParent.requestFocus()
        UiHelper.hideKeyboard(activity)
    }
}

/**
 * One tag shared by showFragmentLoadingRes, dismiss and setMessage, so all three act on the same
 * save dialog.
 */
private const val SAVE_DIALOG = "Save"
