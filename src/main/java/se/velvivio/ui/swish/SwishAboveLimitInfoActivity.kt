/*
 * Shows an information screen whose description comes from an HTML string resource. The call
 * button records a ContactEvent and opens the dialer with the customer service number, the cancel
 * button finishes the activity, and every resume reports the SWISH_ABOVE_LIMIT screen.
 */
package se.velvivio.ui.swish

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.analytics.ContactEvent
import app.databinding.SwishAboveLimitInfoBinding
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.extensions.StringUtils
import org.koin.android.ext.android.inject
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.onDebouncedClick

class SwishAboveLimitInfoActivity : BaseActivity() {

    private lateinit var binding: SwishAboveLimitInfoBinding
    private val viewModel: AnalyticsTracker by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SwishAboveLimitInfoBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        // fromHtml makes any markup in the resource render as formatted text instead of showing
        // literally.
        binding.descriptionText.text = StringUtils.fromHtml(getString(R.string.swish_above_limit_description))
        binding.callButton.onDebouncedClick {
            viewModel.track(ContactEvent)
            // ACTION_DIAL only fills in the dialer and places no call, so the resource must parse
            // to a tel: URI for a dialer to handle it.
            startActivity(
                Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse(getString(R.string.phone_number_customer_service))
                )
            )
        }

        binding.cancelButton.onDebouncedClick {
            finish()
        }
    }

    /**
     * Tracking here rather than in onCreate counts each return to the screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.trackScreen(ScreenRoute.SWISH_ABOVE_LIMIT)
    }
}
