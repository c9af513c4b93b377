/*
 * Builds a NewsFeatureViewModel for Koin, handing it the StringProvider resolved from the scope by
 * class with no qualifier or parameters.
 */
package app.di

import accountdetail.NewsFeatureViewModel
import app.common.StringProvider

object NewsFeatureViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, NewsFeatureViewModel> {
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): NewsFeatureViewModel =
        NewsFeatureViewModel(s.get<StringProvider>(StringProvider::class, null, null))
}
