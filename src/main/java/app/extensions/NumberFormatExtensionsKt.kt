/*
 * Formats a number as currency text for a locale, overriding separators, grouping size, fraction
 * digits and the symbol only where asked.
 */
package app.extensions

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

fun Number.formatCurrency(
    groupingSeparator: Char? = null,
    monetaryDecimalSeparator: Char? = null,
    groupingSize: Int? = null,
    minimumFractionDigits: Int = 2,
    maximumFractionDigits: Int = 2,
    showCurrencySymbol: Boolean = false,
    locale: Locale = Locale.getDefault()
): String = DecimalFormatSymbols(locale).run symbols@{
    if (groupingSeparator != null) this.groupingSeparator = groupingSeparator
    if (monetaryDecimalSeparator != null) this.monetaryDecimalSeparator = monetaryDecimalSeparator
    // Blanking the symbol keeps any spaces the locale pattern puts around it, so the output may
    // need trimming.
    if (!showCurrencySymbol) this.currencySymbol = ""

    (NumberFormat.getCurrencyInstance(locale) as DecimalFormat).run {
        decimalFormatSymbols = this@symbols
        this.minimumFractionDigits = minimumFractionDigits
        this.maximumFractionDigits = maximumFractionDigits
        if (groupingSize != null) this.groupingSize = groupingSize
        // With ' ' and ',' given, 1234.5 formats as 1 234,50 plus the symbol if shown.
        format(this@formatCurrency)
    }
}
