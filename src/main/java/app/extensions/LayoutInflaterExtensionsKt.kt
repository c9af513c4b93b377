package app.extensions

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.annotation.StyleRes

/**
 * Calls LayoutInflater.cloneInContext(Context) and provides an inflater for the specific theme, for example:
 * val inflaterForTheme: LayoutInflater = inflater.inflaterForTheme(themeOverLay, activity)
 */
fun LayoutInflater.inflaterForTheme(@StyleRes themeOverlay: Int, activity: Activity): LayoutInflater =
    cloneInContext(ContextThemeWrapper(activity, themeOverlay))
