package app.extensions

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleableRes
import androidx.core.content.ContextCompat

fun Context.getDimensionPixels(@DimenRes dimenResId: Int): Int {
    return resources.getDimensionPixelSize(dimenResId)
}

/**
 * Converts dp (density-independent pixels) to pixels
 */
fun Context.dpToPx(dp: Int): Int {
    // Truncates toward zero: 3 dp at density 2.625 gives 7.875, returned as 7.
    val density = resources.displayMetrics.density
    return (dp * density).toInt()
}

/**
 * Resolves the requested attr from the current context and returns its color, falling back to the given color resource.
 */
@ColorInt
fun Context.getThemeColor(themeColorAttr: Int, @ColorRes fallbackColor: Int = android.R.color.black): Int {
    val typedValue = TypedValue()
    // resolveRefs = true follows @color references, so data holds the final ARGB value. An
    // undefined attribute uses the fallback.
    val isColorAttribute = theme.resolveAttribute(themeColorAttr, typedValue, true)

    return if (isColorAttribute) typedValue.data
    else ContextCompat.getColor(this, fallbackColor)
}

/**
 * Resolves the requested attr from the current context and returns its drawable, falling back to the given drawable resource.
 */
fun Context.getThemeDrawable(@StyleableRes themeDrawableAttr: Int, @DrawableRes fallbackDrawable: Int): Drawable? {
    val typedValue = TypedValue()
    val isDrawableAttribute = theme.resolveAttribute(themeDrawableAttr, typedValue, true)

    // Only resourceId is read, so the attribute must point to a drawable resource.
    return if (isDrawableAttribute) ContextCompat.getDrawable(this, typedValue.resourceId)
    else ContextCompat.getDrawable(this, fallbackDrawable)
}


/**
 * Resolves the requested attr from the current context and returns its resource id if such is found.
 */
@ColorRes
fun Context.getThemeResourceId(@StyleableRes themeResourceAttr: Int): Int? {
    val typedValue = TypedValue()
    // False when the attribute is not defined in the current theme, giving null.
    val resource = theme.resolveAttribute(themeResourceAttr, typedValue, true)

    return if (resource) typedValue.resourceId
    else null
}

fun Context.isDarkMode(): Boolean {
    // The mask keeps only the night bits of uiMode. UI_MODE_NIGHT_UNDEFINED falls to else and
    // counts as light.
    val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return when (currentNightMode) {
        Configuration.UI_MODE_NIGHT_NO -> { /* Night mode is not active, we're using the light theme */
            false
        }
        Configuration.UI_MODE_NIGHT_YES -> { /* Night mode is active, we're using dark theme */
            true
        }
        else -> false
    }
}

/**
 * The functions above under the names and forms (context first) that their callers use.
 */
object ColorResolver {
    @JvmStatic @ColorInt
    fun resolveColor(context: Context, attr: Int, @ColorRes fallbackColor: Int): Int = context.getThemeColor(attr, fallbackColor)

    @JvmStatic @ColorInt
    fun resolveAttr(context: Context, attr: Int, @ColorRes fallbackColor: Int): Int = context.getThemeColor(attr, fallbackColor)

    @JvmStatic @ColorInt
    fun resolveColorAttr(context: Context, attr: Int, @ColorRes fallbackColor: Int): Int = context.getThemeColor(attr, fallbackColor)

    @JvmStatic @ColorInt
    fun resolveAttrColor(context: Context, attr: Int, @ColorRes fallbackColor: Int): Int = context.getThemeColor(attr, fallbackColor)

    @JvmStatic @ColorInt
    fun getThemeColor(context: Context, attr: Int, @ColorRes fallbackColor: Int): Int = context.getThemeColor(attr, fallbackColor)

    @JvmStatic @ColorInt
    fun blend(context: Context, attr: Int, @ColorRes fallbackColor: Int): Int = context.getThemeColor(attr, fallbackColor)

    @JvmStatic
    fun resolve(context: Context, attr: Int): Int? = context.getThemeResourceId(attr)

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)

    @JvmStatic
    fun dimenToPixels(context: Context, @DimenRes dimen: Int): Int = context.getDimensionPixels(dimen)

    @JvmStatic
    fun resolveDimension(context: Context, @DimenRes dimen: Int): Int = context.getDimensionPixels(dimen)

    @JvmStatic @ColorInt
    fun getColor(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes drawable: Int): Drawable? = ContextCompat.getDrawable(context, drawable)
}
