/*
 * Reads merchantType as an Int, giving null when missing or non-numeric.
 */
@file:JvmName("TransactionKt")

package se.velvivio.api.domain

val Transaction.merchantTypeCode: Int?
    get() {
        return try {
            merchantType?.toInt()
        } catch (e: NumberFormatException) {
            null
        }
    }
