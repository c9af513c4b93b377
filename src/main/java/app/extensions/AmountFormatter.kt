package app.extensions

import java.util.Locale

/**
 * Formats SEK amount with decimal separator and group multipliers based on Swedish culture.
 * Display format examples: 123 456,78 or 123 456 or 0,00
 */
fun Number.formatSwedishNumber(
    maxFractionDigits: Int = 2,
    showSymbol: Boolean = true
): String = this.formatCurrency(
    groupingSeparator = ' ',
    monetaryDecimalSeparator = ',',
    groupingSize = 3,
    maximumFractionDigits = maxFractionDigits,
    minimumFractionDigits = maxFractionDigits,
    showCurrencySymbol = showSymbol,
    locale = Locale("SV", "SE")
).trim()

/** Swedish amount text; withSign = false drops the minus sign, grouping = false the group spaces. */
object AmountFormatter {
    fun format(amount: Number, currencySymbol: Boolean = true, grouping: Boolean = true, withSign: Boolean = true): String =
        (if (withSign) amount else Math.abs(amount.toDouble())).formatSwedishNumber(showSymbol = currencySymbol)
            .let { if (grouping) it else it.replace(" ", "") }

    fun formatAmount(amount: Number): String = format(amount)

    fun formatPoints(points: Number, fractionDigits: Int, currencySymbol: Boolean): String =
        points.formatSwedishNumber(fractionDigits, currencySymbol)

    fun formatSwedishNumber(amount: Number): String = amount.formatSwedishNumber()
}

/** alwaysShowDecimals = false leaves out a zero fraction, e.g. 500 instead of 500,00. */
fun Number.format(fractionDigits: Int = 2, alwaysShowDecimals: Boolean = true): String =
    formatCurrency(' ', ',', 3, if (alwaysShowDecimals) fractionDigits else 0, fractionDigits, true, Locale("SV", "SE")).trim()

fun Number.formatAmount(fractionDigits: Int = 2): String = format(fractionDigits)
