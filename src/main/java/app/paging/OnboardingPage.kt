/*
 * Fixed onboarding pages, each with an index and a skippable flag; none of these four is
 * skippable.
 */
package app.paging

sealed class OnboardingPage(val index: Int, val isSkippable: Boolean) {

    object ConsentIntroPage : OnboardingPage(5, false)
    object ConsentDetailsPage : OnboardingPage(6, false)
    object KdkIntroPage : OnboardingPage(7, false)
    object KdkDetailsPage : OnboardingPage(8, false)
}
