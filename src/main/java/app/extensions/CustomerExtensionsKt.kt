/*
 * Decides whether a customer is over 16 by reading the first eight characters of the customer id
 * as a yyyyMMdd birth date.
 */
package app.extensions

import app.flow.ErrorReporter
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import se.velvivio.api.domain.Customer

fun Customer.isOver16(errorReporter: ErrorReporter, fallbackValue: Boolean = false): Boolean {
    var isOver16 = fallbackValue
    try {
        isOver16 = LocalDate.now().minusYears(16).isAfter(
            LocalDate.parse(customerId.substring(0, 8), DateTimeFormat.forPattern("yyyyMMdd"))
        )
    } catch (e: Exception) {
        // A short or unparsable id is reported here, and the caller's fallback value is returned.
        errorReporter.report(Throwable("CustomerExt - could not parse customerId"))
    }

    return isOver16
}
