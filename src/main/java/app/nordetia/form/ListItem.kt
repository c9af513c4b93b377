/*
 * Rows that a dispute form list can show: header, info text, spacer, input field and card summary.
 * Each is a data class, so rows compare by value.
 */
package app.nordetia.form

import se.velvivio.api.domain.CardStatus
import se.velvivio.ui.card.CardType

sealed class ListItem {

  data class HeaderItem(val title: String) : ListItem()
  data class InfoItem(val description: String) : ListItem()
  data class SpaceItem(val id: String, val heightInDp: Int) : ListItem()
  /**
   * Only inputType, label and value are required; hint, error and maxLength default to null.
   */
  data class InputItem(val inputType: DisputeField, val label: String, val value: String?, val hint: String? = null, val error: String? = null, val maxLength: Int? = null) : ListItem()
  data class CardItem(val cardNumber: String, val cardType: CardType, val cardStatus: CardStatus, val cardTypeText: String) : ListItem()
}
