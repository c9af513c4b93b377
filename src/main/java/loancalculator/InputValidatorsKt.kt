/*
 * Null-tolerant helpers: one strips every non-digit character from a string, the other tests an
 * Int against an inclusive Range, with null yielding false.
 */
package loancalculator

import android.util.Range

fun String?.digitsOnly(): String? = removeNonDigits()

fun Int?.isWithinRange(range: Range<Int>) = isInRangeInclusive(range)

private fun Int?.isInRangeInclusive(range: Range<Int>) = this?.run { this in range.lower..range.upper } ?: false

private fun String?.removeNonDigits() = this?.replace("[^0-9]".toRegex(), "")
