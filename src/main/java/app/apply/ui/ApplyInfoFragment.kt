/*
 * Shows formatted step texts and an OK button, plus an extra info text only for non-payment
 * applications. newInstance stores the payment flag in the arguments. onCreateView inflates the
 * binding, and onActivityCreated then fills the texts and wires the button. The host activity
 * receives the OK click only if it implements Listener, captured in onAuthorized.
 */
package app.apply.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.MelmeVikApplyInfoBinding
import app.extensions.StringUtils
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.ui.setOnClickThrottled
import se.velvivio.ui.setVisible

class ApplyInfoFragment() : BaseFragment() {
    private lateinit var binding: MelmeVikApplyInfoBinding

    override fun onAuthorized() {
        super.onAuthorized()

        listener = activity as? Listener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.step1.text = StringUtils.fromHtml(getString(R.string.electronic_invoice_apply_step_1))
        binding.step2.text = StringUtils.fromHtml(getString(R.string.electronic_invoice_apply_step_2))
        // The comparison to false means missing arguments (null) keep the info hidden. Only an
        // explicit false shows it.
        if (arguments?.getBoolean(ARG_IS_PAYMENT_APPLICATION) == false) {
            binding.info.setVisible()
            binding.info.text = StringUtils.fromHtml(getString(R.string.electronic_invoice_apply_info))
        }
        // The listener stays null until onAuthorized runs, or when the activity does not implement
        // Listener. In either case the click does nothing.
        binding.okButton.setOnClickThrottled { listener?.onOkClicked() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This must run before onActivityCreated, because the lateinit binding is read there.
        binding = MelmeVikApplyInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        checkSession()
    }

    interface Listener {
        fun onOkClicked()
    }

    private var listener: Listener? = null

    companion object {
        fun newInstance(isPaymentApplication: Boolean): ApplyInfoFragment {
            val fragment = ApplyInfoFragment()
            val args = Bundle()
            args.putBoolean(ARG_IS_PAYMENT_APPLICATION, isPaymentApplication)
            fragment.arguments = args
            return fragment
        }
    }
}

private const val ARG_IS_PAYMENT_APPLICATION: String = "isPaymentApplication"
