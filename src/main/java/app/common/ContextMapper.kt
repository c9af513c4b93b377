package app.common

import android.content.Context

/**
 * The context is used only during construction and is not kept.
 */
abstract class ContextMapper(context: Context) : IntMapper {
    init {
        context.applicationContext
    }
}
