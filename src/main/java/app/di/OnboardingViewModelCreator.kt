/*
 * Builds an OnboardingViewModel for Koin by resolving an OnboardingHelper from the scope and
 * passing it through createPageSource.
 */
package app.di

import app.paging.OnboardingHelper
import app.paging.createPageSource
import app.paging.OnboardingViewModel

object OnboardingViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, OnboardingViewModel> {
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): OnboardingViewModel =
        OnboardingViewModel(
            createPageSource(s.get<OnboardingHelper>(OnboardingHelper::class, null, null))
        )
}
