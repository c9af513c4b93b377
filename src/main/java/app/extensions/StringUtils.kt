/*
 * Turns HTML text into styled display text, picking the Html.fromHtml form by SDK level; the other
 * functions are thin wrappers over it.
 */
package app.extensions

import android.os.Build
import android.text.Html
import android.text.Spanned

@Suppress("DEPRECATION")
fun fromHtmlCompat(source: String): CharSequence =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        /**
         * Legacy mode gives the same behaviour as the one-argument call used below API 24.
         */
        Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
    else
        Html.fromHtml(source)

fun String.toFormattedText(): CharSequence = fromHtmlCompat(this)

object StringUtils {
    fun fromHtml(source: String): CharSequence = fromHtmlCompat(source)

    fun toDisplayText(source: String): CharSequence = source.toFormattedText()

    fun formatName(name: String): CharSequence = name.toFormattedText()
}
