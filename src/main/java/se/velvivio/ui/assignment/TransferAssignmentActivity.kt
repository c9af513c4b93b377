/*
 * Transfer form screen. Intent extras decide the flags, the copied values and the ids passed to
 * load, and the view model then fills the form. The save result decides the ending: a failure
 * shows its message, a validated change of a stored transfer opens the sign dialog, and anything
 * else finishes with RESULT_OK.
 */
package se.velvivio.ui.assignment

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.os.Bundle
import app.base.BaseRequestViewModel
import app.common.AccountFormatter
import app.common.LoadingDialogs
import app.databinding.TransferAssignmentBinding
import app.flow.NetworkStatus
import app.flow.OperationResult
import app.invoice.action.MelmeVikAction
import app.select.AccountNumberAdapter
import app.select.DateDialogFragment
import app.signing.SignDialogFragment
import org.joda.time.LocalDate
import org.koin.android.ext.android.get
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.api.domain.AccountValidFor
import se.velvivio.api.domain.Recipient
import se.velvivio.ui.util.UiHelper
import kotlin.math.abs

/**
 * Hosts the transfer form. Extras: fromAccountId, toAccountId (an account or recipient id),
 * IcaInvoiceAccountNumber (pays a store-card invoice), IsQuickTransfer, eventId (changes a stored
 * transfer, which is then signed), or "CopyBundle" with fromAccountId, toAccountId, sum, memo and
 * recipientMemo. Ends with RESULT_OK once the transfer is saved or the change signed.
 */
class TransferAssignmentActivity : BaseActivity(), DateDialogFragment.DateListener, SignDialogFragment.SignListener {

    /**
     * Built directly with the repository from Koin and no error notifier, once per activity
     * instance.
     */
    private val viewModel by lazy { TransferAssignmentViewModel(get(), null) }
    private lateinit var binding: TransferAssignmentBinding

    override fun createContentView(): View {
        binding = TransferAssignmentBinding.inflate(layoutInflater)
        // Needed for the LiveData expressions in the layout to update.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenTitle(getString(R.string.add_a_transfer))
        val copy = intent.getBundleExtra("CopyBundle")
        val invoiceAccount = intent.getStringExtra("IcaInvoiceAccountNumber")
        viewModel.isAcceptMode = intent.getBooleanExtra("IsQuickTransfer", false)
        viewModel.setStoreCardInvoice(invoiceAccount != null)
        copy?.let {
            // The copied sum is shown without its sign, so -250.0 appears as the formatted 250.
            // These values stay unless load finds a stored transfer, which overwrites them.
            viewModel.amount.value = AccountFormatter.formatAmount(abs(it.getDouble("sum")))
            viewModel.memoLive.value = it.getString("memo")
            viewModel.referenceLive.value = it.getString("recipientMemo")
        }
        // Copy values win. The from id comes from the copy, then the fromAccountId extra; the to
        // id comes from the copy, then the invoice account number, then toAccountId.
        viewModel.load(copy?.getString("fromAccountId") ?: intent.getStringExtra("fromAccountId"),
            copy?.getString("toAccountId") ?: invoiceAccount ?: intent.getStringExtra("toAccountId"),
            intent.getStringExtra("eventId"))

        // transferLabel and dateLabel both pick the from account, typeLabel picks the to account,
        // and amountLabel opens the date picker.
        binding.transferLabel.setOnClickListener { pickAccount(AccountValidFor.TransferFrom) }
        binding.dateLabel.setOnClickListener { pickAccount(AccountValidFor.TransferFrom) }
        binding.typeLabel.setOnClickListener { pickAccount(AccountValidFor.TransferTo) }
        binding.amountLabel.setOnClickListener { showDatePicker() }
        binding.confirmButton.setOnClickListener { viewModel.save() }
        viewModel.progress.observe(this) {
            if (it.networkStatus == NetworkStatus.IN_PROGRESS) LoadingDialogs.showLoading(this, getString(R.string.saving))
            else LoadingDialogs.dismiss()
        }
        viewModel.response.observe(this) { onResponse(it) }
    }

    private fun onResponse(response: BaseRequestViewModel.NetworkResponse) {
        when {
            // Checked in this order, so a failure never reaches the sign dialog. After an EVENT
            // success, save has set assignment to the edited transfer, and that is what the dialog
            // receives.
            response.responseStatus == OperationResult.FAIL -> showErrorMessage(response.throwable?.message)
            response.origin == "EVENT" -> SignDialogFragment.createForUpdate(viewModel.assignment!!).show(supportFragmentManager, "signTransferDialog")
            else -> done()
        }
    }

    private fun done() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onSigned(signType: MelmeVikAction) {
        // Other sign types are ignored and leave the form open.
        if (signType === MelmeVikAction.UPDATE_ASSIGNMENT) done()
    }

    override fun onDatePicked(pickerId: Int, year: Int, month: Int, day: Int) {
        // The picker's month is zero-based.
        viewModel.setDate(LocalDate(year, month + 1, day))
    }

    private fun showDatePicker() {
        val date = viewModel.dateLive.value ?: LocalDate.now()
        // Starts at the chosen date or today. A monthOfYear of 3 is passed as 2 because the picker
        // counts months from zero.
        DateDialogFragment.newInstance(0, date.year, date.monthOfYear - 1, date.dayOfMonth, UiHelper.getToday(), null)
            .show(supportFragmentManager, "fragment_date_dialog")
    }

    private fun pickAccount(validFor: AccountValidFor) {
        // Does nothing until load has stored the accounts.
        val accounts = viewModel.accounts ?: return
        val adapter = AccountNumberAdapter.createForAccounts(this, accounts.allAccounts, validFor)
        AlertDialog.Builder(this).setAdapter(adapter) { _, which ->
            val account = adapter.getItem(which)!!
            // A from pick sets the account itself. A to pick wraps the own account as an
            // internal-account recipient.
            if (validFor == AccountValidFor.TransferFrom) viewModel.setFromAccount(account)
            else viewModel.setToAccount(Recipient.createInternalAccountRecipient(account.id, account.name, account.accountNumber))
        }.show()
    }
}
