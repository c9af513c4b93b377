package app.common

import android.content.Context

/**
 * Retrieves string resources from res/values/strings.xml.
 * @param context The current context, any context will do, e.g. application context.
 */
class ResourceStringProvider(context: Context) : StringProvider {

    /**
     * Only the application context is kept, so the passed context is never retained.
     */
    private val applicationContext: Context = context.applicationContext

    override fun getString(resourceId: Int): String = applicationContext.getString(resourceId)
}
