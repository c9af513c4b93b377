package app.di

import app.common.StringProvider
import app.flow.BankIdSigningController
import app.scheduler.SchedulerProvider
import app.service.AccessPolicyCache
import app.service.BankRepository
import swish.SwishListViewModel

object ViewModelCreatorEleven : Function2<ib.a_2, fb.a_2, SwishListViewModel> {
    /**
     * Five positional arguments in constructor order: repository, scheduler, signing controller,
     * access policy cache, string provider.
     */
    override fun invoke(s: ib.a_2, v: fb.a_2): SwishListViewModel =
        SwishListViewModel(s.e<BankRepository>(BankRepository::class, null, null), s.e<SchedulerProvider>(SchedulerProvider::class, null, null), s.e<BankIdSigningController>(BankIdSigningController::class, null, null), s.e<AccessPolicyCache>(AccessPolicyCache::class, null, null), s.e<StringProvider>(StringProvider::class, null, null))
}
