/*
 * Finds the recipient with a given account number and type in each emitted list, delegating the
 * match to AccountLookup. A hit is wrapped in Option.Some and a miss becomes Option.None. The
 * Single variant reuses the Observable one and converts back with singleOrError. toOptionalSingle
 * wraps every success value in Some.
 */
package app.extensions

import app.common.AccountLookup
import app.service.Option
import se.velvivio.api.domain.Recipient
import io.reactivex.Observable
import io.reactivex.Single

fun Observable<List<Recipient>>.findRecipientObservable(
    recipientAccountNumber: String,
    type: Recipient.Type
): Observable<Option<Recipient>> =
    this.map { it.findRecipient(recipientAccountNumber, type) }

fun Single<List<Recipient>>.findRecipientSingle(
    recipientAccountNumber: String,
    type: Recipient.Type
): Single<Option<Recipient>> =
    this.toObservable().findRecipientObservable(recipientAccountNumber, type).singleOrError()

private fun List<Recipient>.findRecipient(recipientAccountNumber: String, type: Recipient.Type): Option<Recipient> {
    // Turning a null lookup result into Option.None means the stream still emits an item when
    // nothing matches.
    return AccountLookup.findRecipientByNumberAndType(recipientAccountNumber, type, this)
        ?.let { Option.Some(it) }
        ?: Option.None
}

fun <T : Any> Single<T>.toOptionalSingle(): Single<Option<T>> {
    return this.map { it.toPresent() }
}

private fun <T : Any> T.toPresent(): Option<T> {
    return Option.Some(this)
}
