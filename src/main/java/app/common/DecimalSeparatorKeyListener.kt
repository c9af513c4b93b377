package app.common

import android.text.Spanned
import android.text.method.DigitsKeyListener

/**
 * Converts a decimal point (.) to a comma (,) when translating key presses into input text.
 * Use this together with an <EditText/> View input area by setting its `keyListener` property.
 */
internal class DecimalSeparatorKeyListener: DigitsKeyListener() {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        // Returning null keeps the typed text as is. Returning a string replaces the whole source
        // range from start to end.
        val c = source.singleOrNull()
        return if (c == '.')
              ","
        else
            // Pass anything else through.
            null
    }

}
