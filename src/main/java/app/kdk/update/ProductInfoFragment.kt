/*
 * Shows one info page inside the onboarding flow. onCreateView inflates and keeps the binding,
 * onActivityCreated wires the next button, and each resume records a screen view. Pressing next
 * reports KdkIntroPage with DismissEvent.Ignored to the onboarding host through notifyPageEvent.
 */
package app.kdk.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.UpdateKdkInfoBinding
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.paging.DismissEvent
import app.paging.OnboardingFragment
import app.paging.OnboardingPage
import org.koin.android.ext.android.inject
import se.velvivio.ui.setOnDebouncedClickListener

class ProductInfoFragment : OnboardingFragment() {
    private val analytics: AnalyticsTracker by inject()
    private lateinit var binding: UpdateKdkInfoBinding
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The button is only wired when onCreateView has already assigned binding; reading an
        // unassigned lateinit would throw.
        if (::binding.isInitialized) {
            binding.nextButton.setOnDebouncedClickListener {
                notifyPageEvent(OnboardingPage.KdkIntroPage, DismissEvent.Ignored)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UpdateKdkInfoBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        analytics.track(ScreenRoute.PRODUCT_KDK_INFO)
    }
}
