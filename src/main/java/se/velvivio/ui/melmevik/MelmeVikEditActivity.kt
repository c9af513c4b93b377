/*
 * Edits either an invoice or an assignment, depending on which intent extra the screen was started
 * with. The view model is asked to load that item before the layout is inflated and bound to it.
 * User actions such as saving, deleting, picking a date and picking an account are forwarded to
 * the view model. Its progress, response, input-error and warning LiveData streams drive loading
 * dialogs, field errors, confirmation and signing dialogs, and navigation. Results from the
 * signing dialog come back through onSigned, and dates come back through onDateSet.
 */
package se.velvivio.ui.melmevik

import app.invoice.action.MelmeVikAction
import app.analytics.OutboundLinkClickEvent
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import app.common.AccountPickerDialog
import app.common.DecimalInputFilter
import app.common.DecimalSeparatorKeyListener
import app.common.LoadingDialogs
import app.databinding.MelmeVikEditBinding
import app.extensions.format as toCurrencyFormat
import app.flow.DialogUtils
import app.flow.ErrorReporter
import app.flow.NetworkStatus
import app.flow.OperationResult
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import org.joda.time.LocalDate
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.api.domain.AccountValidFor
import se.velvivio.api.domain.Policy
import se.velvivio.ui.melmevik.viewer.MelmeVikViewerActivity
import se.velvivio.ui.setBackArrow
import se.velvivio.ui.setOnDebouncedClickListener
import app.select.DateDialogFragment
import app.service.AccessPolicyCache
import app.signing.SignDialogFragment
import app.validation.ValidationReason

class MelmeVikEditActivity : BaseActivity(), DateDialogFragment.Listener, SignDialogFragment.SignListener {

  private lateinit var binding: MelmeVikEditBinding
  private val viewModel: MelmeVikViewModel by viewModel()
  /**
   * Used only to tell the account picker whether the MANAGE_FUNDS policy is allowed.
   */
  private val permissionChecker: AccessPolicyCache by inject()
  private val analyticsTracker: AnalyticsTracker by inject()

  /**
   * A signed recipient leads to the actual save. A signed assignment update closes the screen,
   * because that dialog is only shown after a successful SAVE_ASSIGNMENT response. Any other
   * action is ignored.
   */
  override fun onSigned(signType: MelmeVikAction) {
    when (signType) {
      MelmeVikAction.ELECTRONIC_INVOICE_RECIPIENT -> viewModel.save()
      MelmeVikAction.UPDATE_ASSIGNMENT -> finish()
      else -> {}
    }
  }

  override fun onDateSet(requestCode: Int, year: Int, month: Int, day: Int) {
    // The dialog's month is one lower than Joda's, matching the monthOfYear - 1 used when it is
    // opened. For example, March (3) is passed as 2, comes back as 2, and becomes 3 again here.
    val newDate = LocalDate(year, month + 1, day)
    viewModel.setDueDate(newDate)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val payEvent = intent.getStringExtra(EXTRA_INVOICE_EVENT_ID)
    val invoiceId = intent.getStringExtra(EXTRA_INVOICE_ID)

    // The invoice id wins if both extras are present. If neither is present, nothing is loaded and
    // no screen is tracked.
    if (invoiceId != null) {
      viewModel.loadInvoice(invoiceId)
      analyticsTracker.trackScreen(ScreenRoute.PAY_ELECTRONIC_INVOICES_EDIT)
    } else if (payEvent != null) {
      viewModel.loadAssignment(payEvent)
      analyticsTracker.trackScreen(ScreenRoute.PAY_ELECTRONIC_INVOICES_EVENT_DETAILS)
    }

    binding = MelmeVikEditBinding.inflate(layoutInflater)

    setupViews()

    observeViewModel()

    contentLayout.addView(binding.root)

    setTitle(R.string.electronic_invoice_edit_title)
    supportActionBar?.apply {
      setBackArrow(this)
    }
  }

  private fun setupViews() {
    // A lifecycle owner is required so that LiveData expressions in the layout refresh while the
    // activity is active.
    binding.lifecycleOwner = this
    binding.setPresenter(viewModel)
    binding.editableLabel.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
    // Both filters are applied to the amount field to keep its input in decimal form.
    binding.editableLabel.inputFilters = arrayOf<InputFilter>(
      DecimalInputFilter(), DecimalSeparatorKeyListener())
    // For an invoice, a confirmed recipient saves at once; otherwise the recipient must be signed
    // first, and onSigned then saves. An assignment always saves directly. If nothing has loaded
    // yet, the click does nothing.
    binding.callButton.setOnClickListener {
      val invoice = viewModel.invoice.value
      if (invoice != null) {
        if (invoice.isRecipientConfirmed == true) {
          viewModel.save()
        } else {
          showSignRecipientDialog()
        }
      } else if (viewModel.assignment.value != null) {
        viewModel.save()
      }
    }

    binding.externalLinkView.setOnDebouncedClickListener {
      openInvoicePdf()
    }

    binding.cancelButton.setOnDebouncedClickListener {
      openInvoiceViewer()
    }

    binding.selectableLabel.setOnDebouncedClickListener {
      // The picker opens only once a due date exists, prefilled with that date.
      viewModel.dueDate.value?.let {
        val dateFragment = DateDialogFragment.newInstance(0,
          it.year, it.monthOfYear - 1, it.dayOfMonth,
          null, null)
        dateFragment.show(supportFragmentManager, "fragment_date_dialog")
      }
    }

    binding.secondSelectableLabel.setOnDebouncedClickListener {
      showAccountPicker()
    }

    binding.primaryButton.setOnDebouncedClickListener {
      // The prompt names the invoice's recipient, and deletion starts only after the user presses
      // OK.
      val remove = getString(R.string.remove_melmevik_prompt, viewModel.invoice.value?.recipientName)
      DialogUtils.showAlertDialog(this, remove,
        positiveText = getString(R.string.ok),
        positiveListener = DialogInterface.OnClickListener { _, _ -> viewModel.deleteInvoice() },
        negativeText = getString(R.string.cancel))
    }

    binding.editableLabel.hintAnimationEnabled = false
    binding.selectableLabel.hintAnimationEnabled = false
    binding.secondSelectableLabel.hintAnimationEnabled = false
  }

  private fun observeViewModel() {
    viewModel.progress.observe(this,
      Observer {
        // Any status other than IN_PROGRESS, including a null value, dismisses every loading
        // dialog. While in progress, "SAVE" and "SAVE_ASSIGNMENT" show the saving text and any
        // other action shows the removing text.
        if (it != null && it.networkStatus == NetworkStatus.IN_PROGRESS) {
          // `it` is non-null here because of the check above, so the safe call has no effect.
          when (it?.action) {
            "SAVE" ->
              LoadingDialogs.showLoadingRes(this, R.string.saving)
            "SAVE_ASSIGNMENT" ->
              LoadingDialogs.showLoadingRes(this, R.string.saving)
            else ->
              LoadingDialogs.showLoadingRes(this, R.string.removing)
          }
        } else {
          LoadingDialogs.dismissAll()
        }
      })

    viewModel.response.observe(this,
      Observer {
        // Only successful responses are handled here, so a failed operation shows nothing from
        // this observer.
        val success = it?.responseStatus == OperationResult.SUCCESS

        if (success && it?.origin == "SAVE") {
          onReceiptAccepted()
        } else if (success && it?.origin == "SAVE_ASSIGNMENT") {
          showSignAssignmentDialog()
        } else if (success && it?.origin == "DELETE") {
          val removed = getString(R.string.electronic_invoice_removed)
          LoadingDialogs.setMessage(null, confirmationMessage = removed, onConfirmationDialogDismissed = {
            onInvoiceDeleted()
          })
        }
      })

    viewModel.getInputErrors().observe(this,
      Observer {
        // The old error is cleared first so that a corrected value removes its message. Only
        // errors on the amount field produce text; errors on any other field just leave it
        // cleared.
        binding.editableLabel.error = null
        val field = it?.input
        val reason = it?.reason
        if (field == InvoiceField.AMOUNT && reason == ValidationReason.VALUE_TOO_SMALL) {
          binding.editableLabel.error =
            getString(R.string.assignment_amount_less_than_min_value)
        } else if (field == InvoiceField.AMOUNT && reason == ValidationReason.VALUE_TOO_LARGE) {
          binding.editableLabel.error =
            getString(R.string.assignment_payment_amount_more_than_max_value)
        } else if (field == InvoiceField.AMOUNT && reason == ValidationReason.VALUE_NOT_A_VALID_NUMBER) {
          binding.editableLabel.error =
            getString(R.string.assignment_payment_amount_invalid)
        } else if (field == InvoiceField.AMOUNT && reason == ValidationReason.VALUE_EMPTY) {
          binding.editableLabel.error =
            getString(R.string.assignment_payment_amount_missing)
        }
      })

    viewModel.errors.observe(this, Observer {
      // Each known warning lets the user confirm and resave with that single check bypassed. An
      // unexpected value is only reported and shows the user nothing.
      if (it === MelmeVikViewModel.ValidationError.DUE_DATE_FUTURE) {
        showDueDateWarning()
      } else if (it === MelmeVikViewModel.ValidationError.AMOUNT_LARGE) {
        showLargeAmountWarning()
      } else {
        get<ErrorReporter>().report(IllegalArgumentException("Unexpected inputWarning: $it"))
      }
    })
  }

  private fun onInvoiceDeleted() {
    analyticsTracker.trackScreen(ScreenRoute.PAY_ELECTRONIC_INVOICES_DELETE_RECEIPT)
    finish()
  }

  private fun showAccountPicker() {
    // The picker offers accounts valid to pay from, and the permission result is passed along as
    // its second argument.
    val dialog = AccountPickerDialog.newInstance(AccountValidFor.PaymentFrom, permissionChecker.isAllowed(Policy.MANAGE_FUNDS))
    dialog.onAccountSelected = { accountNumber ->
      viewModel.selectFromAccount(accountNumber.id)
    }

    dialog.show(supportFragmentManager, "account_picker")
  }

  private fun openInvoiceViewer() {
    val intent = Intent(this, MelmeVikViewerActivity::class.java)
    val invoice = viewModel.invoice.value
    // The id is null when no invoice has loaded, for example when editing an assignment.
    intent.putExtra("id", invoice?.id)
    startActivity(intent)
  }

  private fun onReceiptAccepted() {
    // The receipt is opened only for a loaded invoice, together with the chosen from-account. The
    // activity finishes in either case.
    viewModel.invoice.value?.let {
      analyticsTracker.trackScreen(ScreenRoute.PAY_ELECTRONIC_INVOICES_ACCEPT_RECEIPT)
      val intent = Intent(this, MelmeVikReceiptActivity::class.java)
      intent.putExtra(EXTRA_INVOICE, it)
      intent.putExtra(EXTRA_FROM_ACCOUNT, viewModel.account.value)
      startActivity(intent)
    }
    finish()
  }

  private fun showSignRecipientDialog() {
    // Without an invoice id no dialog appears, so the save that follows signing never starts.
    viewModel.invoice.value?.id?.let {
      val dialog = SignDialogFragment.createForInvoiceRecipient(it)
      dialog.show(supportFragmentManager, "signMelmeVikRecipientDialog")
    }
  }

  private fun showSignAssignmentDialog() {
    // The dialog signs the already saved assignment, and its UPDATE_ASSIGNMENT result then closes
    // the screen.
    viewModel.assignment.value?.let {
      val dialog = SignDialogFragment.createForUpdate(it)
      dialog.show(supportFragmentManager, "signMelmeVikDialog")
    }
  }

  private fun showDueDateWarning() {
    val message = getString(R.string.due_date_warning)

    DialogUtils.showAlertDialog(
      this,
      message,
      positiveText = getString(R.string.ok),
      positiveListener = DialogInterface.OnClickListener { _, _ -> viewModel.save(ignoreDate = true) },
      negativeText = getString(R.string.cancel))
  }

  private fun showLargeAmountWarning() {
    // The amount shown in the message is a fixed 50000.0 formatted as currency.
    val message = getString(
      R.string.large_amount_warning, 50000.0.toCurrencyFormat()
    )
    DialogUtils.showAlertDialog(this,
      message,
      positiveText = getString(R.string.ok),
      positiveListener = DialogInterface.OnClickListener { _, _ -> viewModel.save(ignoreAmount = true) })
  }

  private fun openInvoicePdf() {
    val uriString = getString(R.string.link_electronic_invoice_info)
    val pdfUri = Uri.parse(uriString)
    // The analytics event records the link as stored in resources, before it is wrapped for
    // viewing.
    analyticsTracker.track(OutboundLinkClickEvent(ScreenRoute.PAY_ELECTRONIC_INVOICES_EDIT, pdfUri.toString()))
    // The link is opened through the Google Docs viewer by passing it as the url parameter, and
    // the result is shown in whatever app handles ACTION_VIEW.
    val webUri = Uri.parse("https://docs.google.com/gview?embedded=true&url=$pdfUri")
    val intent = Intent(Intent.ACTION_VIEW, webUri)
    startActivity(intent)
  }

  companion object {
    /**
     * EXTRA_INVOICE and EXTRA_FROM_ACCOUNT are written into the receipt intent. The two id keys
     * are read in onCreate.
     */
    private const val EXTRA_INVOICE = "invoice"
    private const val EXTRA_INVOICE_ID = "invoice_id"
    private const val EXTRA_INVOICE_EVENT_ID = "assignment_invoice_id"
    private const val EXTRA_FROM_ACCOUNT = "from_account"
  }
}
