package app.di

import app.recipients.RecipientSourceFactory
import app.recipients.RecipientsViewModel
import app.scheduler.SchedulerProvider
import app.service.AccessPolicyCache
import app.service.BankRepository
import app.common.StringProvider

object ViewModelCreatorNineteen : Function2<ib.a_2, fb.a_2, RecipientsViewModel> {
    /**
     * The repository reaches the view model only through RecipientSourceFactory.create; the access
     * policy cache is the last argument.
     */
    override fun invoke(s: ib.a_2, v: fb.a_2): RecipientsViewModel =
        RecipientsViewModel(RecipientSourceFactory.create(s.e<BankRepository>(BankRepository::class, null, null)), s.e<SchedulerProvider>(SchedulerProvider::class, null, null), s.e<StringProvider>(StringProvider::class, null, null), s.e<AccessPolicyCache>(AccessPolicyCache::class, null, null))
}
