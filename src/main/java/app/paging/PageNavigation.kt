/*
 * Works out the next onboarding phase: the next page in the same phase, or else FirstPhase moves
 * to SecondPhase with the source's pages and SecondPhase moves to FinishPhase.
 */
package app.paging

internal fun nextPageExcluding(
    current: OnboardingPhase,
    exclude: List<OnboardingPage>,
    source: OnboardingPageSource,
    currentPage: OnboardingPage?
): OnboardingPhase {
    // removeAll drops pages equal to any in exclude.
    val pages = current.pages.toMutableList().apply {
        removeAll(exclude)
    }
    return when (current) {
        is OnboardingPhase.FirstPhase -> {
            // With no current page, or a current page that is not found, index is -1, so the first
            // remaining page is picked. For example, with pages [A, B, C], B excluded and A as
            // current, index is 0 and C comes next.
            val index = currentPage?.let { c ->
                pages.indexOfFirst { p -> p.index == c.index } } ?: -1
            // The filtered list replaces the phase's pages. The source's second-phase pages are
            // used without filtering.
            pages.getOrNull(index + 1)?.let { nextPage ->
                current.copy(pages, nextPage)
            } ?: OnboardingPhase.SecondPhase(source.secondPhasePages)
        }
        is OnboardingPhase.SecondPhase -> {
            val index = currentPage?.let { c ->
                pages.indexOfFirst { p -> p.index == c.index }
            } ?: -1
            pages.getOrNull(index + 1)?.let { nextPage ->
                current.copy(pages, nextPage)
            } ?: OnboardingPhase.FinishPhase
        }
        is OnboardingPhase.FinishPhase -> OnboardingPhase.FinishPhase
    }
}

internal fun nextPage(
    current: OnboardingPhase,
    source: OnboardingPageSource,
    currentPage: OnboardingPage
): OnboardingPhase {
    return when (current) {
        is OnboardingPhase.FirstPhase -> {
            // Unlike nextPageExcluding, no pages are removed and the phase keeps its page list; a
            // page that is not found gives index -1, which picks the first page.
            val index = current.pages.indexOfFirst { p -> p.index == currentPage.index }
            current.pages.getOrNull(index + 1)?.let { nextPage ->
                current.copy(currentPage = nextPage)
            } ?: OnboardingPhase.SecondPhase(source.secondPhasePages)
        }
        is OnboardingPhase.SecondPhase -> {
            val index = current.pages.indexOfFirst { p -> p.index == currentPage.index }
            current.pages.getOrNull(index + 1)?.let { nextPage ->
                current.copy(currentPage = nextPage)
            } ?: OnboardingPhase.FinishPhase
        }
        is OnboardingPhase.FinishPhase -> OnboardingPhase.FinishPhase
    }
}
