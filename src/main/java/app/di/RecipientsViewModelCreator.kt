/*
 * Koin definition function for RecipientsViewModel. It resolves the bank repository, scheduler
 * provider, string provider and access policy cache from the scope, turns the repository into a
 * recipient source and ignores the definition parameters.
 */
package app.di

import app.recipients.RecipientSourceFactory
import app.recipients.RecipientsViewModel
import app.schedulers.SchedulerProvider
import app.service.AccessPolicyCache
import app.service.BankRepository
import app.common.StringProvider

/**
 * Internal, so it can only be registered within this module; every invoke returns a new view
 * model.
 */
internal object RecipientsViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, RecipientsViewModel> {
    /**
     * The repository reaches the view model only through RecipientSourceFactory.create; the access
     * policy cache is the last argument.
     */
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): RecipientsViewModel =
        RecipientsViewModel(RecipientSourceFactory.create(s.get<BankRepository>(BankRepository::class, null, null)), s.get<SchedulerProvider>(SchedulerProvider::class, null, null), s.get<StringProvider>(StringProvider::class, null, null), s.get<AccessPolicyCache>(AccessPolicyCache::class, null, null))
}
