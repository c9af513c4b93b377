/*
 * Defines the row kinds a card's information list can hold: clickable items and buttons, an
 * internet restriction toggle, headers, spacers and a placeholder. Text fields hold string
 * resource ids and icons hold drawable ids.
 */
package app.card

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class CardItem {

    data class ClickableItem(
        val cardId: Int,
        @StringRes val text: Int,
        val nextPage: CardListAction,
        @DrawableRes val icon: Int? = null,
        val accountName: String? = null,
    ) : CardItem()
    data class InternetRestrictionCardItem(val cardId: Int, @StringRes val text: Int, val isEnabled: Boolean) : CardItem()
    /**
     * No unit is set for height here, and the id is what tells spacers apart.
     */
    data class Space(val id: String, val height: Int) : CardItem()
    data class Header(@StringRes val text: Int) : CardItem()
    data class Button(
        val cardId: Int,
        @StringRes val text: Int,
        val nextPage: CardListAction,
        @DrawableRes val icon: Int? = null,
    ) : CardItem()
    object Placeholder : CardItem()
}
