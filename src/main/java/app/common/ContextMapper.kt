/*
 * Resolves color resource ids to color values through the application context, not the context
 * that was passed in.
 */
package app.common

import android.content.Context

class ContextMapper(context: Context) : IntMapper {
    private val appContext = context.applicationContext

    override fun transform(x: Int): Int = androidx.core.content.ContextCompat.getColor(appContext, x)

    init {
        context.applicationContext
    }
}
