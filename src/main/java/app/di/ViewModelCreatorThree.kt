package app.di

import app.apply.ui.MelmeVikApplyViewModel
import app.scheduler.SchedulerProvider
import app.service.BankRepository
import app.common.StringProvider

object ViewModelCreatorThree : Function2<ib.a_2, fb.a_2, MelmeVikApplyViewModel> {
    /**
     * Arguments are positional: repository, scheduler, then string provider, matching the
     * constructor's parameter order.
     */
    override fun invoke(s: ib.a_2, v: fb.a_2): MelmeVikApplyViewModel =
        MelmeVikApplyViewModel(s.e<BankRepository>(BankRepository::class, null, null), s.e<SchedulerProvider>(SchedulerProvider::class, null, null), s.e<StringProvider>(StringProvider::class, null, null))
}
