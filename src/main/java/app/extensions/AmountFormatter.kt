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
