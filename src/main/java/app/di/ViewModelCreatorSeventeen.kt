package app.di

import app.flow.BankIdSigningController
import app.scheduler.SchedulerProvider
import app.service.BankRepository
import swish.SwishEditViewModel

object ViewModelCreatorSeventeen : Function2<ib.a_2, fb.a_2, SwishEditViewModel> {
    /**
     * Positional arguments: repository, scheduler, signing controller; a new SwishEditViewModel is
     * made on every call.
     */
    override fun invoke(s: ib.a_2, v: fb.a_2): SwishEditViewModel =
        SwishEditViewModel(s.e<BankRepository>(BankRepository::class, null, null), s.e<SchedulerProvider>(SchedulerProvider::class, null, null), s.e<BankIdSigningController>(BankIdSigningController::class, null, null))
}
