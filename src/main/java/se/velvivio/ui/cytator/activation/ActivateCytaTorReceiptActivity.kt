/*
 * Shows a receipt screen after activation and, when its button is tapped, opens the enrolment URL
 * passed in through start in an external viewer. The URL travels as the "EnrolmentUrl" intent
 * extra and is read once in onCreate. On click it gets UTM tags built from the screen route path
 * and the button label, the outbound click is tracked, and then the activity finishes.
 */
package se.velvivio.ui.cytator.activation

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.databinding.ActivateCytaTorReceiptBinding
import app.analytics.OutboundLinkClickEvent
import app.extensions2.appendUtm
import app.flow.Logger
import org.koin.android.ext.android.inject
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setCloseIcon
import se.velvivio.ui.setOnDebouncedClickListener

class ActivateCytaTorReceiptActivity : BaseActivity() {

    /**
     * Read from the extra that start sets; it stays null if the activity is launched without that
     * extra.
     */
    private var enrolmentUrl: String? = null
    private lateinit var binding: ActivateCytaTorReceiptBinding
    private val viewModel: AnalyticsTracker by inject()

    @SuppressLint("InflateParams")
    override fun createContentView(): View =
        layoutInflater.inflate(R.layout.activity_activate_mobile_bank_id_receipt, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivateCytaTorReceiptBinding.inflate(layoutInflater).let { binding = it; it.root })

        enrolmentUrl = intent.getStringExtra("EnrolmentUrl")

        // Any existing action bar is hidden before the binding's toolbar is installed as the
        // support action bar, so the close icon goes on that toolbar.
        supportActionBar?.hide()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setCloseIcon()

        setToolbarTitle(getString(R.string.mobile_bank_id_receipt_headline))
        binding.informationView.title = getString(R.string.mobile_bank_id_receipt_title)
        binding.informationView.text = getString(R.string.mobile_bank_id_receipt_text)
        binding.activationCodeButton.setOnDebouncedClickListener { handleActivationClick() }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back to this screen from another one counts as a new
        // screen view.
        viewModel.trackScreen(ScreenRoute.SECURITY_SETTINGS_BANK_ID_ACTIVATE_RECEIPT)
    }

    /**
     * The tagged URI is built first so the tracked event records the same URL that is opened.
     * finish runs only after startActivity returns without throwing. Any exception, such as no app
     * handling ACTION_VIEW, is logged and leaves this screen open.
     */
    private fun handleActivationClick() {
        try {
            // Tag the enrolment link with the current screen and the clicked button's label
            val uri = Uri.parse(enrolmentUrl).appendUtm(
                ScreenRoute.SECURITY_SETTINGS_BANK_ID_ACTIVATE_RECEIPT.path,
                binding.activationCodeButton.text.toString()
            )
            viewModel.trackEvent(
                OutboundLinkClickEvent(
                    ScreenRoute.SECURITY_SETTINGS_BANK_ID_ACTIVATE_RECEIPT,
                    uri.toString()
                )
            )
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
            finish()
        } catch (e: Exception) {
            Logger.error("ActivateCytaTorReceiptFragment", "navigateToActivationPage", e)
        }
    }

    companion object {
        /**
         * The extra key must match the one onCreate reads, or enrolmentUrl ends up null.
         */
        fun start(enrollmentUrl: String, context: Context) {
            Intent(context, ActivateCytaTorReceiptActivity::class.java)
                .apply {
                    putExtra("EnrolmentUrl", enrollmentUrl)
                }
                .also { context.startActivity(it) }
        }
    }
}
