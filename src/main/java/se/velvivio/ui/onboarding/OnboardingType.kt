/*
 * Lists the onboarding kinds, each paired with a lowercase string key.
 */
package se.velvivio.ui.onboarding

enum class OnboardingType(type: String) {
    CONSENT("consent"),
    KDK("kdk")
}
