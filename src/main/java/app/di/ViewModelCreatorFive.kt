package app.di

import app.flow.BankIdSigningController
import app.scheduler.SchedulerProvider
import app.service.BankRepository
import app.swish.activation.ActivationViewModel

object ViewModelCreatorFive : Function2<ib.a_2, fb.a_2, ActivationViewModel> {
    /**
     * Order matters: repository, scheduler, then BankIdSigningController, as the constructor takes
     * them positionally.
     */
    override fun invoke(s: ib.a_2, v: fb.a_2): ActivationViewModel =
        ActivationViewModel(s.e<BankRepository>(BankRepository::class, null, null), s.e<SchedulerProvider>(SchedulerProvider::class, null, null), s.e<BankIdSigningController>(BankIdSigningController::class, null, null))
}
