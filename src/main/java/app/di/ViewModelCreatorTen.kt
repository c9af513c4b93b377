package app.di

import app.customerinfo.KdkRepositoryProvider
import app.kdk.update.UpdateKdkViewModel
import app.scheduler.SchedulerProvider
import app.service.BankRepository

object ViewModelCreatorTen : Function2<ib.a_2, fb.a_2, UpdateKdkViewModel> {
    /**
     * The view model gets what KdkRepositoryProvider.create returns for the bank repository, not
     * the repository itself.
     */
    override fun invoke(s: ib.a_2, v: fb.a_2): UpdateKdkViewModel =
        UpdateKdkViewModel(KdkRepositoryProvider.create(s.e<BankRepository>(BankRepository::class, null, null)), s.e<SchedulerProvider>(SchedulerProvider::class, null, null))
}
