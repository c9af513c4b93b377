/*
 * Onboarding state as a phase holding its page list and current page, with a fixed title per kind.
 * FinishPhase ends onboarding with no pages and no current page.
 */
package app.paging

sealed class OnboardingPhase(val title: String) {
    abstract val pages: List<OnboardingPage>
    abstract val currentPage: OnboardingPage?

    data class FirstPhase(override val pages: List<OnboardingPage>, override val currentPage: OnboardingPage?) :
        OnboardingPhase("OnboardingFirstPhase") {
        // The printed form leaves out the title.
        override fun toString() = "OnboardingFirstPhase(pages=$pages, currentPage=$currentPage)"
    }

    /**
     * currentPage defaults to null when only pages are given.
     */
    data class SecondPhase(override val pages: List<OnboardingPage>, override val currentPage: OnboardingPage? = null) :
        OnboardingPhase("OnboardingSecondPhase") {
        override fun toString() = "OnboardingSecondPhase(pages=$pages, currentPage=$currentPage)"
    }

    object FinishPhase : OnboardingPhase("Finish") {
        override val pages = emptyList<OnboardingPage>()
        override val currentPage = null
    }
}
