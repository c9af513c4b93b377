/*
 * Builds a ReceiptFlowViewModel for Koin from three scope lookups: BankRepository, StringProvider
 * and FeatureOnboarding.
 */
package app.di

import app.common.StringProvider
import app.flow.FeatureOnboarding
import app.service.BankRepository
import app.signing.ReceiptFlowViewModel

object ReceiptFlowViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ReceiptFlowViewModel> {
    /**
     * Arguments are resolved left to right, matching the constructor's parameter order, and each
     * lookup uses no qualifier or parameters.
     */
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): ReceiptFlowViewModel =
        ReceiptFlowViewModel(s.get<BankRepository>(BankRepository::class, null, null), s.get<StringProvider>(StringProvider::class, null, null), s.get<FeatureOnboarding>(FeatureOnboarding::class, null, null))
}
