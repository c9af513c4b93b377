/*
 * Builds a page source from the helper's steps: the first phase is always empty, and the second
 * holds two pages for each active step, consent pages before KDK pages.
 */
package app.paging

import se.velvivio.ui.onboarding.OnboardingType

fun createPageSource(onboardingHelper: OnboardingHelper): OnboardingPageSource =
    object : OnboardingPageSource {
        override val firstPhasePages: List<OnboardingPage>
            get() = emptyList()
        override val secondPhasePages: List<OnboardingPage>
            get() = ArrayList<OnboardingPage>().apply {
                if (onboardingHelper.steps.contains(OnboardingType.CONSENT)) {
                    add(OnboardingPage.ConsentIntroPage)
                    add(OnboardingPage.ConsentDetailsPage)
                }
                if (onboardingHelper.steps.contains(OnboardingType.KDK)) {
                    add(OnboardingPage.KdkIntroPage)
                    add(OnboardingPage.KdkDetailsPage)
                }
            }
    }
