package app.di

import app.card.CardListViewModel
import app.common.StringProvider
import app.scheduler.SchedulerProvider
import app.service.BankRepository

object ViewModelCreatorTwenty : Function2<ib.a_2, fb.a_2, CardListViewModel> {
    /**
     * Builds a new CardListViewModel each call from repository, scheduler and string provider, in
     * that order.
     */
    override fun invoke(s: ib.a_2, v: fb.a_2): CardListViewModel =
        CardListViewModel(s.e<BankRepository>(BankRepository::class, null, null), s.e<SchedulerProvider>(SchedulerProvider::class, null, null), s.e<StringProvider>(StringProvider::class, null, null))
}
