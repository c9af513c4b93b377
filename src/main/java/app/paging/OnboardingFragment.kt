/*
 * Base for onboarding page fragments that passes page events to the host context if, at attach
 * time, it implements OnboardingPageListener; otherwise events are dropped.
 */
package app.paging

import android.content.Context
import se.velvivio.BaseFragment

open class OnboardingFragment : BaseFragment() {

    private var listener: OnboardingPageListener? = null

    fun notifyPageEvent(page: OnboardingPage, event: DismissEvent) {
        listener?.onPageEvent(page, event)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? OnboardingPageListener
    }
}
