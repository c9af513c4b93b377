/*
 * Builds a LoyaltyBonusViewModel whose interactor comes from createLoyaltyRepository, which is fed
 * the bank repository and the access policy cache. The other collaborators are resolved from the
 * scope and passed by name.
 */
package di

import bonus.createLoyaltyRepository
import app.common.StringProvider
import app.common.TextFormatter
import featureconfig.UrlProvider
import app.flow.ErrorReporter
import loyalty.LoyaltyBonusViewModel
import di.ParameterValues
import app.schedulers.SchedulerProvider
import app.scope.Instance
import app.service.AccessPolicyCache
import app.service.BankRepository

/**
 * ViewModel: LoyaltyBonusViewModel -- dependencies: BankRepository, AccessPolicyCache, SchedulerProvider, StringProvider, TextFormatter, UrlProvider, ErrorReporter
 * Uses helper: createLoyaltyRepository
 */
internal object LoyaltyBonusViewModelFactory : Function2<Instance, ParameterValues, LoyaltyBonusViewModel> {
    override fun invoke(scope: Instance, parameters: ParameterValues): LoyaltyBonusViewModel {
        // Every dependency except the last is resolved now, during this call. isLoggedIn instead
        // receives a lambda that captures scope. Its BankRepository lookup and isLoggedOut() call
        // therefore run each time the view model invokes it, so the result is read at that moment
        // rather than fixed at construction.
        return LoyaltyBonusViewModel(
            loyaltyBonusInteractor = createLoyaltyRepository(
                serviceFacade = scope.get(BankRepository::class, null, null),
                accessPolicies = scope.get(AccessPolicyCache::class, null, null),
            ),
            schedulers = scope.get(SchedulerProvider::class, null, null),
            stringProvider = scope.get(StringProvider::class, null, null),
            htmlTextFormatter = scope.get(TextFormatter::class, null, null),
            externalUrls = scope.get(UrlProvider::class, null, null),
            errorReporter = scope.get(ErrorReporter::class, null, null),
            isLoggedIn = { scope.get<BankRepository>(BankRepository::class, null, null).isLoggedOut() },
        )
    }
}
