/*
 * Resolves colors against the host activity: transform turns a color resource id into a color, and
 * combine passes two values to ColorResolver.blend.
 */
package app.common

import android.app.Activity
import app.extensions.ColorResolver

/**
 * Common implementation for Activity resources.
 */
internal class ActivityResources(private val hostActivity: Activity) : IntCombiner {
    override fun transform(input: Int): Int =
        androidx.core.content.ContextCompat.getColor(hostActivity, input)

    override fun combine(first: Int, second: Int): Int =
        ColorResolver.blend(hostActivity, first, second)
}
