package app.di

import app.scheduler.SchedulerProvider
import app.service.BankRepository
import app.swish.activation.SelectAccountViewModel

object ViewModelCreatorEight : Function2<ib.a_2, fb.a_2, SelectAccountViewModel> {
    /**
     * Builds a new SelectAccountViewModel per call from the repository and scheduler, in that
     * order.
     */
    override fun invoke(s: ib.a_2, v: fb.a_2): SelectAccountViewModel =
        SelectAccountViewModel(s.e<BankRepository>(BankRepository::class, null, null), s.e<SchedulerProvider>(SchedulerProvider::class, null, null))
}
