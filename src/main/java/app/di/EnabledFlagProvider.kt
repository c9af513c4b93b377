package app.di

import app.service.BankRepository

/**
 * The repository is fetched on every call, so the result reflects logout state at that moment.
 */
class EnabledFlagProvider(private val scope: ib.a_2) : Function0<Boolean> {
    override fun invoke() = scope.e<BankRepository>(BankRepository::class, null, null).isLoggedOut()
}
