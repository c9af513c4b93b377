package app.di

import app.paging.OnboardingHelper
import app.paging.OnboardingPageSourceFactory
import app.paging.OnboardingViewModel

/**
 * Builds the view model around a page source made from OnboardingHelper, not the helper itself.
 */
object ViewModelCreatorOne : Function2<ib.a_2, fb.a_2, OnboardingViewModel> {
    override fun invoke(s: ib.a_2, v: fb.a_2): OnboardingViewModel =
        OnboardingViewModel(
            OnboardingPageSourceFactory.createPageSource(s.e<OnboardingHelper>(OnboardingHelper::class, null, null))
        )
}
