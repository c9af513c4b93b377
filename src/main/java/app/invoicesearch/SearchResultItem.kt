/*
 * Rows of the payee search list: a titled header, a placeholder shown while no response exists,
 * and a payee entry with icon, links and secure-link flag.
 */
package app.invoicesearch

import androidx.annotation.DrawableRes

sealed class SearchResultItem {

    data class Item(@DrawableRes val icon: Int,
                    val nameOfPayee: String,
                    val fui: String,
                    val linkToApply: String,
                    val secureLink: Boolean,
                    val infoLink: String): SearchResultItem()

    data class Header(val title: String): SearchResultItem()

    object EmptyItem: SearchResultItem()

}
