/*
 * Builds SwishEditViewModel for Koin from the scope's repository, scheduler provider and signing
 * controller; the definition parameters are never read.
 */
package app.di

import app.flow.BankIdSigningController
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import swish.SwishEditViewModel

/**
 * Uses the same three unqualified lookups as SwishDetailsViewModelCreator, so both resolve the
 * scope's default definition of each type.
 */
object SwishEditViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, SwishEditViewModel> {
    /**
     * Positional arguments: repository, scheduler, signing controller; a new SwishEditViewModel is
     * made on every call.
     */
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): SwishEditViewModel =
        SwishEditViewModel(s.get<BankRepository>(BankRepository::class, null, null), s.get<SchedulerProvider>(SchedulerProvider::class, null, null), s.get<BankIdSigningController>(BankIdSigningController::class, null, null))
}
