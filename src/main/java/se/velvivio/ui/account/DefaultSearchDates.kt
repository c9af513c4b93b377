/*
 * Supplies the default search range, from one month before today to today, recomputed on every
 * read.
 */
package se.velvivio.ui.account

import org.joda.time.LocalDate

val defaultFromDate: LocalDate
    get() = lastMonth()

val defaultToDate: LocalDate
    get() = today()

private fun lastMonth() = LocalDate().minusMonths(1)

private fun today() = LocalDate()
