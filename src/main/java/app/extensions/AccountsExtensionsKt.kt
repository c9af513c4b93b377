/*
 * Picks a default account from an accounts response as a map step on Rx streams, with one rule for
 * electronic invoices and one for payments. Both rules prefer the server's default id, then an id
 * stored in app settings. Only the invoice rule then falls back to the last account valid for
 * paying from.
 */
package app.extensions

import app.prefs.AppSettings
import app.service.Option
import app.service.toOptional
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.AccountValidFor
import se.velvivio.api.domain.responses.AccountsResponse
import io.reactivex.Observable
import io.reactivex.Single

fun Observable<AccountsResponse>.findDefaultAccountForElectronicInvoices(localSettings: AppSettings): Observable<Option<Account>> {
    return map { pickMelmeVikAccount(localSettings, it) }
}

private fun pickMelmeVikAccount(localSettings: AppSettings, accountsResponse: AccountsResponse): Option<Account> {
    // A non-empty server id decides alone: if no account has it, the result is empty and settings
    // are not read.
    accountsResponse.defaultAccountIdForElectronicInvoices?.takeIf { it.isNotEmpty() }?.let { defaultAccountIdForElectronicInvoices ->
        return accountsResponse.accounts.allAccounts
            .find {
                it.id == defaultAccountIdForElectronicInvoices
            }
            .toOptional()
    }

    val accountEgiro = localSettings.getString(AppSettings.SettingKey.ACCOUNT_EGIRO, "")?.takeIf { it.isNotEmpty() }

    if (accountEgiro != null) {
        return accountsResponse.accounts.allAccounts
            .find { it.id == accountEgiro }
            .toOptional()
    }

    // Reached only when there is no usable id; with three payment-from accounts the third is
    // picked, and with none the result is empty.
    return accountsResponse.accounts.getAllAccounts(AccountValidFor.PaymentFrom)
        .lastOrNull()
        .toOptional()
}

fun Observable<AccountsResponse>.findDefaultAccountForPayments(localSettings: AppSettings): Observable<Option<Account>> {
    return map { pickPaymentAccount(localSettings, it) }
}

fun Single<AccountsResponse>.findDefaultAccountForPayments(localSettings: AppSettings): Single<Option<Account>> {
    return toObservable().findDefaultAccountForPayments(localSettings).singleOrError()
}

private fun pickPaymentAccount(localSettings: AppSettings, accountsResponse: AccountsResponse): Option<Account> {
    // An empty server id means the stored id is used instead, and no last-account fallback
    // follows.
    val id = if (accountsResponse.defaultAccountIdForPayments.isNullOrEmpty()) {
        localSettings.getString(AppSettings.SettingKey.ACCOUNT_PAYMENT, "")
    } else {
        accountsResponse.defaultAccountIdForPayments
    }

    return accountsResponse.accounts.allAccounts
        .find { it.id == id }
        .toOptional()
}
