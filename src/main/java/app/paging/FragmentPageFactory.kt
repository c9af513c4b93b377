/*
 * Contract for turning an onboarding page into the fragment that displays it.
 */
package app.paging

import androidx.fragment.app.Fragment

interface FragmentPageFactory {
    fun createFragment(page: OnboardingPage): Fragment
}
