package app.common

import android.text.InputFilter
import android.text.Spanned

/**
 * Setting this inputFilter for an editText, limits the input based to a maximum allowed amount.
 * The minimum will always be 0.
 */
class AmountLimitFilter(private val maxValue: Int) : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        
        try {
            val inputString = (dest ?: "").let { "${it.subSequence(0, dstart)}${source?.subSequence(start, end) ?: ""}${it.subSequence(dend, it.length)}" }
            // Only digits are kept. Empty input makes toBigInteger throw, and the edit is then let
            // through.
            val inputValue = inputString.replace("[^0-9]".toRegex(),"").toBigInteger()

            // Returning "" rejects the typed text. Returning source keeps it.
            if (inputValue > maxValue.toBigInteger()) return ""

        } catch (nfe: NumberFormatException) {
            // no need to handle, just do nothing.
        }

        return source ?: ""
    }
}
