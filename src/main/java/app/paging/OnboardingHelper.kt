/*
 * Exposes which onboarding steps apply and whether onboarding must run.
 */
package app.paging

import se.velvivio.ui.onboarding.OnboardingType

interface OnboardingHelper {
    val steps: List<OnboardingType>

    fun isOnboardingRequired(): Boolean
}
