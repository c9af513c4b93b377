/*
 * Reports on each call whether the scope's BankRepository is logged out.
 */
package app.di

import app.service.BankRepository

class LoggedOutCheck(private val scope: org.koin.core.scope.Scope) : Function0<Boolean> {
    override fun invoke() = scope.get<BankRepository>(BankRepository::class, null, null).isLoggedOut()
}
