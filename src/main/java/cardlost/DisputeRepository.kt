package cardlost

import t7.q_2

/**
 * Card stream plus a Boolean check of a PIN against a card token.
 */
interface DisputeRepository {
    fun getCardsStream(): q_2<CardLostInData>
    fun validateCard(cardToken: String, pin: String): q_2<Boolean>
}
