/*
 * Koin definition function that builds MelmeVikApplyViewModel from three scope lookups, each with
 * no qualifier or parameters; the definition parameters are never read.
 */
package app.di

import app.apply.ui.MelmeVikApplyViewModel
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import app.common.StringProvider

/**
 * Holds no state, so this one object can serve every registration.
 */
object MelmeVikApplyViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, MelmeVikApplyViewModel> {
    /**
     * Arguments are positional: repository, scheduler, then string provider, matching the
     * constructor's parameter order.
     */
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): MelmeVikApplyViewModel =
        MelmeVikApplyViewModel(s.get<BankRepository>(BankRepository::class, null, null), s.get<SchedulerProvider>(SchedulerProvider::class, null, null), s.get<StringProvider>(StringProvider::class, null, null))
}
