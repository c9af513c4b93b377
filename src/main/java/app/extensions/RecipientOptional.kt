package app.extensions

import app.common.AccountLookup
import app.service.Option
import se.velvivio.api.domain.Recipient
import t7.l_2
import t7.q_2

fun l_2<List<Recipient>>.findRecipientObservable(
    recipientAccountNumber: String,
    type: Recipient.Type
): l_2<Option<Recipient>> =
    this.L { it.findRecipient(recipientAccountNumber, type) }

fun q_2<List<Recipient>>.findRecipientSingle(
    recipientAccountNumber: String,
    type: Recipient.Type
): q_2<Option<Recipient>> =
    this.H().findRecipientObservable(recipientAccountNumber, type).U()

private fun List<Recipient>.findRecipient(recipientAccountNumber: String, type: Recipient.Type): Option<Recipient> {
    // A null lookup result becomes Option.None, so a missing recipient is carried as a value
    // rather than as null.
    return AccountLookup.findRecipientByNumberAndType(recipientAccountNumber, type, this)
        ?.let { Option.Some(it) }
        ?: Option.None
}

fun <T : Any> q_2<T>.toOptionalSingle(): q_2<Option<T>> {
    return this.w { it.toPresent() }
}

/**
 * Always Some; the T : Any bound rules out a null receiver.
 */
private fun <T : Any> T.toPresent(): Option<T> {
    return Option.Some(this)
}
