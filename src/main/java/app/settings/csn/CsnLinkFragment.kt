/*
 * A settings screen with one button that opens an external link in another app. The click listener
 * is set up only in onAuthorized, after onAuthorize has asked the base fragment for a session
 * check. Each tap first logs an outbound-link event, then launches the link and stores the
 * HIDE_CSN_BUTTON flag.
 */
package app.settings.csn

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.OutboundLinkClickEvent
import app.databinding.ApplyCsnAccountBinding
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.prefs.AppSettings
import org.koin.android.ext.android.inject
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.ui.setThrottledClickListener

class CsnLinkFragment : BaseFragment() {

    private val localSettings: AppSettings by inject()
    private val tracker: AnalyticsTracker by inject()

    private lateinit var binding: ApplyCsnAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance survives configuration changes, so the injected fields persist
        // while the view and binding are rebuilt in onCreateView.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ApplyCsnAccountBinding.inflate(inflater, container, false)
        // binding is lateinit, and onAuthorized reads it, so onCreateView must run before it.
        return binding.root
    }

    override fun onAuthorize() {
        super.onAuthorize()
        checkSession()
    }

    override fun onAuthorized() {
        // The screen view is tracked each time authorization completes, not when the view is
        // created.
        tracker.trackScreen(ScreenRoute.SETTINGS_CSN_APPLY)
        binding.moveCsnExternalLinkButton.setThrottledClickListener {
            val outboundLink = getString(R.string.csn_to_velvivio_link)
            tracker.track(
                OutboundLinkClickEvent(
                    screenName = ScreenRoute.SETTINGS_CSN_APPLY,
                    externalLink = outboundLink
                )
            )

            // Stored after startActivity, so the flag is set only if an app handles the link.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(outboundLink)))
                localSettings.setBoolean(AppSettings.SettingKey.HIDE_CSN_BUTTON, true)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

}
