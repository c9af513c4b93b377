/*
 * Maps each onboarding page to the fragment that shows it, through an anonymous
 * FragmentPageFactory, and returns a new fragment on every call.
 */
package app.paging

import androidx.fragment.app.Fragment
import app.kdk.update.ProductInfoFragment
import app.kdk.update.ProductPagerFragment
import consent.ConsentEditFragment
import consent.ConsentFragment

fun createFragmentPageFactory(): FragmentPageFactory = object : FragmentPageFactory {
    // The when covers every subtype of the sealed page class, so adding a page type fails to
    // compile until it gets a fragment here.
    override fun createFragment(page: OnboardingPage): Fragment = when (page) {
        is OnboardingPage.ConsentIntroPage -> ConsentFragment()
        is OnboardingPage.ConsentDetailsPage -> ConsentEditFragment()
        is OnboardingPage.KdkIntroPage -> ProductInfoFragment()
        is OnboardingPage.KdkDetailsPage -> ProductPagerFragment()
    }
}
