/*
 * Supplies the ordered pages for the two onboarding phases.
 */
package app.paging

interface OnboardingPageSource {
    val firstPhasePages: List<OnboardingPage>
    val secondPhasePages: List<OnboardingPage>
}
