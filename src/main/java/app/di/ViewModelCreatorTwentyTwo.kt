package app.di

import app.navigation.AnalyticsTracker
import app.scheduler.SchedulerProvider
import app.service.BankRepository
import app.archive.ArchivedInvoicesViewModel

object ViewModelCreatorTwentyTwo : Function2<ib.a_2, fb.a_2, ArchivedInvoicesViewModel> {
    /**
     * The analytics tracker comes before the scheduler here, unlike most creators in this package.
     */
    override fun invoke(s: ib.a_2, v: fb.a_2): ArchivedInvoicesViewModel =
        ArchivedInvoicesViewModel(s.e<BankRepository>(BankRepository::class, null, null), s.e<AnalyticsTracker>(AnalyticsTracker::class, null, null), s.e<SchedulerProvider>(SchedulerProvider::class, null, null))
}
