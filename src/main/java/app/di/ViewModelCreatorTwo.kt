package app.di

import app.scheduler.SchedulerProvider
import app.service.BankRepository
import app.swish.activation.SwishVerificationViewModel

/**
 * Each call constructs a new SwishVerificationViewModel from the repository and scheduler, in that
 * order.
 */
object ViewModelCreatorTwo : Function2<ib.a_2, fb.a_2, SwishVerificationViewModel> {
    override fun invoke(s: ib.a_2, v: fb.a_2): SwishVerificationViewModel =
        SwishVerificationViewModel(s.e<BankRepository>(BankRepository::class, null, null), s.e<SchedulerProvider>(SchedulerProvider::class, null, null))
}
