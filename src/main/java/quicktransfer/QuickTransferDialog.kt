/*
 * Renders the quick transfer dialog: the available amount arrives in the arguments,
 * QuickTransferViewModel turns typing and the plus buttons into a view state drawn here, and an
 * emitted amount goes to the shared QuickBalanceViewModel before the dialog closes. Each
 * dismissal, sent or not, then tells the shared model the transfer is done.
 */
package quicktransfer

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.QuickTransferBinding
import app.quicktransfer.QuickBalanceViewModel
import dialog.TransferDialogBase
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The amount dialog opened by pulling the login screen's sheet: a valid amount (at most 2000 and
 * the available amount) is sent as a quick transfer by the login screen's QuickBalanceViewModel.
 */
class QuickTransferDialog : TransferDialogBase() {

    private val viewModel: QuickTransferViewModel by viewModel()
    /**
     * Koin's sharedViewModel gives the hosting activity's instance, so calls here reach the login
     * screen's model.
     */
    private val quickBalanceViewModel: QuickBalanceViewModel by sharedViewModel()
    private lateinit var binding: QuickTransferBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = QuickTransferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the dialog has no arguments, so create it through
        // newInstance.
        viewModel.setAvailableAmount(requireArguments().getDouble(ARG_AMOUNT))
        // Sends the amount as text to the shared model, then closes, which also runs onDismiss.
        viewModel.onAmountChanged = { amount ->
            quickBalanceViewModel.transfer(amount.toString())
            dismiss()
        }
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            if (binding.amount.text?.toString() != state.availableAmountText) binding.amount.text = state.availableAmountText
            binding.amount.helperText = state.availableAmountMessage
            binding.amount.error = state.validationMessage
            binding.lowAmount.text = state.plusOneHundredText
            binding.lowAmount.isEnabled = state.plusOneHundredEnabled
            binding.middleAmount.text = state.plusThreeHundredText
            binding.middleAmount.isEnabled = state.plusThreeHundredEnabled
            binding.highAmount.text = state.plusFiveHundredText
            binding.highAmount.isEnabled = state.plusFiveHundredEnabled
            binding.transfer.isEnabled = state.sendButtonEnabled
        }
        binding.amount.addTextWatcher(object : TextWatcher {
            // Every edit goes to the view model; a null Editable counts as empty text.
            override fun afterTextChanged(s: Editable?) = viewModel.onAmountTextChanged(s?.toString().orEmpty())
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        // Each button asks the view model to add its sum; whether it can be pressed comes from the
        // state above.
        binding.lowAmount.setOnClickListener { viewModel.addOneHundred() }
        binding.middleAmount.setOnClickListener { viewModel.addThreeHundred() }
        binding.highAmount.setOnClickListener { viewModel.addFiveHundred() }
        binding.transfer.setOnClickListener { viewModel.emitAmount() }
        binding.close.setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, after a sent transfer as well as on close.
        quickBalanceViewModel.signalTransferDone()
    }

    companion object {
        private const val ARG_AMOUNT = "amount"

        /**
         * The amount goes in under ARG_AMOUNT, the key onViewCreated reads.
         */
        fun newInstance(amount: Double) = QuickTransferDialog().apply {
            arguments = Bundle().apply { putDouble(ARG_AMOUNT, amount) }
        }
    }
}
