package app.common

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.select.AccountNumberAdapter
import app.service.BankRepository
import org.koin.android.ext.android.inject
import se.velvivio.R
import se.velvivio.api.domain.AccountNumber
import se.velvivio.api.domain.AccountValidFor

/**
 * Lists the customer's accounts valid for one use; savings accounts too when the customer may
 * manage funds. The tapped account goes to onAccountSelected.
 */
class AccountPickerDialog : DialogFragment() {

    var onAccountSelected: ((AccountNumber) -> Unit)? = null

    private val serviceFacade: BankRepository by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The accounts are already in the store when a screen offers the picker.
        val accounts = serviceFacade.accountStore.accountsOnce()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().accounts.allAccounts
        val adapter = AccountNumberAdapter.createForAccountsWithSavings(requireContext(), accounts,
            requireArguments().getSerializable(ARG_VALID_FOR) as AccountValidFor, requireArguments().getBoolean(ARG_MANAGE_FUNDS))
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.choose_account)
            .setAdapter(adapter) { _, which -> adapter.getItem(which)?.let { onAccountSelected?.invoke(it) } }
            .create()
    }

    companion object {
        private const val ARG_VALID_FOR = "validFor"
        private const val ARG_MANAGE_FUNDS = "manageFunds"

        fun newInstance(validFor: AccountValidFor, canManageFunds: Boolean) = AccountPickerDialog().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_VALID_FOR, validFor)
                putBoolean(ARG_MANAGE_FUNDS, canManageFunds)
            }
        }
    }
}
