/*
 * Contract for fetching a string by its string resource id.
 */
package app.common

import androidx.annotation.StringRes

interface StringProvider {

    fun getString(@StringRes resId: Int): String
}
