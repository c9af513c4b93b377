/*
 * Holds a phone number or error, an account, an intent flag and an optional max amount.
 */
package app.swish.activation

import se.velvivio.api.domain.Account

data class InformationState(val phoneNumber: ContentOrError<String>, var account: Account?,
                            var intent: Boolean, var maxAmount: Int?)
