package app.nordetia.form

import se.velvivio.api.domain.CardStatus
import se.velvivio.ui.card.CardType

internal sealed class ListItem {

  data class Header(val title: String) : ListItem()
  data class Info(val description: String) : ListItem()
  /**
   * Space carries an id because data classes compare by value; equal-height spacers would
   * otherwise be equal items.
   */
  data class Space(val id: String, val heightInDp: Int) : ListItem()
  data class EditableItem(val type: DisputeField, val title: String, val value: String?, val subTitle: String? = null, val error: String? = null, val maxLength: Int? = null) : ListItem()
  data class Card(val cardNumber: String, val cardType: CardType, val cardStatus: CardStatus, val cardTypeText: String) : ListItem()
}
