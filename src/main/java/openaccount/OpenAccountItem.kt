/*
 * Two kinds of item for opening an account: an empty placeholder, and a field item holding its
 * value, hint, optional icon and a changeable error resource.
 */
package openaccount

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import se.velvivio.ui.account.openaccount.OpenAccountField

sealed class OpenAccountItem {

    object EmptyType : OpenAccountItem()

    data class OpenAccountTypeItem(
        val alternatives: OpenAccountField,
        val value: String?,
        val hint: Int,
        var type: Map<String, *>? = null,
        @DrawableRes val icon: Int? = null,
        @StringRes var error: Int? = null
    ) : OpenAccountItem()
}
