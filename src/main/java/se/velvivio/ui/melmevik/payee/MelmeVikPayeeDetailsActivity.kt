/*
 * Shows a payee's details taken from intent extras and offers two actions. The secondary button
 * records an outbound link event and opens the info link in an external viewer. The primary button
 * forwards the apply link, fui and secure flag to the apply screen. When no apply link was passed,
 * the primary button is hidden and a disclaimer replaces the title. The screen view is tracked on
 * every resume.
 */
package se.velvivio.ui.melmevik.payee

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.analytics.OutboundLinkClickEvent
import app.databinding.ToolbarLayoutBinding
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import org.koin.android.ext.android.inject
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setBackArrow
import se.velvivio.ui.setGone
import se.velvivio.ui.startActivityWithSlideAndFlags
import java.util.Locale

class MelmeVikPayeeDetailsActivity : BaseActivity() {

    private val viewModel: AnalyticsTracker by inject()

    private lateinit var binding: ToolbarLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_electronic_invoice_payee_details)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setBackArrow()
        setToolbarTitle(getString(R.string.electronic_invoice_apply))

        val payeeFui = intent.extras?.getString("fui")
        val payee = intent.extras?.getString("payee")
        val payeeLink = intent.extras?.getString("linkToApply")
        // Missing extras give false, so the flag is never null.
        val payeeSecureLink = intent.extras?.getBoolean("isSecureLink") ?: false
        val payeeInfoLink = intent.extras?.getString("infoLink")
        binding.subtitleText.text = payee

        binding.secondaryButton.setOnClickListener { openPayeeLink(payeeInfoLink, it) }
        binding.primaryButton.setOnClickListener { openApply(payeeLink, payeeFui, payeeSecureLink, it) }

        //If there is no link (for where to apply) there should be no option to directly apply
        if (payeeLink.isNullOrEmpty()) {
            binding.titleText.text = getString(R.string.electronic_invoice_payee_apply_disclaimer)
            binding.primaryButton.setGone()
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked in onResume so each return to this screen counts as a view.
        viewModel.trackScreen(ScreenRoute.PAY_ELECTRONIC_INVOICES_PAYEE_DETAILS)
    }

    private fun openPayeeLink(link: String?, view: View) {
        // A null info link makes the button do nothing.
        link?.let {
            viewModel.track(
                OutboundLinkClickEvent(
                    screenName = ScreenRoute.PAY_ELECTRONIC_INVOICES_PAYEE_DETAILS,
                    externalLink = link.lowercase(Locale.getDefault())
                )
            )
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link).normalizeScheme()))
        }
    }

    private fun openApply(link: String?, payeeFui: String?, payeeSecureLink: Boolean, view: View) {
        val applyBundle = Bundle()
        // Keys are renamed on the way out: "linkToApply" becomes "payeeLink" and "fui" becomes
        // "payeeFui".
        applyBundle.putString("payeeLink", link)
        applyBundle.putString("payeeFui", payeeFui)
        applyBundle.putBoolean("payeeSecureLink", payeeSecureLink)
        startActivityWithSlideAndFlags(MelmeVikPayeeApplyActivity::class.java, applyBundle)
    }

    companion object
}
