package app.di

import app.invoicesearch.MelmeVikSearchViewModel
import app.common.StringProvider
import app.scheduler.SchedulerProvider
import app.service.BankRepository

object ViewModelCreatorEighteen : Function2<ib.a_2, fb.a_2, MelmeVikSearchViewModel> {
    /**
     * Repository, scheduler, then string provider, in the order the search view model's
     * constructor takes them.
     */
    override fun invoke(s: ib.a_2, v: fb.a_2): MelmeVikSearchViewModel =
        MelmeVikSearchViewModel(s.e<BankRepository>(BankRepository::class, null, null), s.e<SchedulerProvider>(SchedulerProvider::class, null, null), s.e<StringProvider>(StringProvider::class, null, null))
}
