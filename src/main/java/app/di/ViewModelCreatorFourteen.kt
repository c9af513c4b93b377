package app.di

import app.flow.BankIdSigningController
import app.scheduler.SchedulerProvider
import app.service.BankRepository
import swish.SwishActivationViewModel

object ViewModelCreatorFourteen : Function2<ib.a_2, fb.a_2, SwishActivationViewModel> {
    /**
     * Repository, scheduler and BankIdSigningController are passed positionally in that order;
     * each call creates a new view model.
     */
    override fun invoke(s: ib.a_2, v: fb.a_2): SwishActivationViewModel =
        SwishActivationViewModel(s.e<BankRepository>(BankRepository::class, null, null), s.e<SchedulerProvider>(SchedulerProvider::class, null, null), s.e<BankIdSigningController>(BankIdSigningController::class, null, null))
}
