package app.di

import app.customerinfo.KdkInteractor
import app.customerinfo.KdkRepositoryProvider
import app.scheduler.SchedulerProvider
import app.service.BankRepository
import app.common.StringProvider

object ViewModelCreatorThirteen : Function2<ib.a_2, fb.a_2, KdkInteractor> {
    /**
     * The bank repository is passed only through KdkRepositoryProvider.create; scheduler and
     * string provider go in directly.
     */
    override fun invoke(s: ib.a_2, v: fb.a_2): KdkInteractor =
        KdkInteractor(KdkRepositoryProvider.create(s.e<BankRepository>(BankRepository::class, null, null)), s.e<SchedulerProvider>(SchedulerProvider::class, null, null), s.e<StringProvider>(StringProvider::class, null, null))
}
