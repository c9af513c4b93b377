package app.di

import app.common.StringProvider
import app.flow.FeatureOnboarding
import app.service.BankRepository
import app.signing.ReceiptViewModel2

object ViewModelCreatorTwentyOne : Function2<ib.a_2, fb.a_2, ReceiptViewModel2> {
    /**
     * Takes FeatureOnboarding as its third argument, after the repository and string provider; no
     * scheduler is passed.
     */
    override fun invoke(s: ib.a_2, v: fb.a_2): ReceiptViewModel2 =
        ReceiptViewModel2(s.e<BankRepository>(BankRepository::class, null, null), s.e<StringProvider>(StringProvider::class, null, null), s.e<FeatureOnboarding>(FeatureOnboarding::class, null, null))
}
