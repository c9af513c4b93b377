/*
 * Builds a MelmeVikApplyListViewModel for Koin whose only dependency is the scope's
 * StringProvider, resolved by class without qualifier or parameters.
 */
package app.di

import app.apply.ui.MelmeVikApplyListViewModel
import app.common.StringProvider

object MelmeVikApplyListViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, MelmeVikApplyListViewModel> {
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): MelmeVikApplyListViewModel =
        MelmeVikApplyListViewModel(s.get<StringProvider>(StringProvider::class, null, null))
}
