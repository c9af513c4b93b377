package app.common

import android.content.Context
import app.extensions.toFormattedText

/**
 * Formats and returns resource strings with string parameters.
 * @param context The context used to format text.
 */
class ContextTextFormatter(context: Context) : TextFormatter {
    /**
     * Keeping only the application context means the formatter never holds on to a passed
     * Activity.
     */
    private val applicationContext = context.applicationContext

    /**
     * The arguments are spread into getString, so %1$s takes formatArguments[0].
     */
    override fun format(resourceId: Int, vararg formatArguments: Any): CharSequence =
        applicationContext.getString(resourceId, *formatArguments).toFormattedText()
}
