package se.velvivio.ui.card.dispute

import card.dispute.CardTransactionDispute
import cardlost.CardLostFormData
import cardlost.DisputeReason
import cardlost.UnauthorizedPurchaseFormData
import dispute.DisputeReason as CardNordeTia
import app.nordetia.form.CardDisputeResult
import dispute2.CardDisputeTransaction
import java.io.Serializable

/**
 * Sealed class which contains all the routes to navigate between
 * the different screens for a card dispute
 *
 * @property screen Current active route
 */
sealed class Route(
    val screen: Target
) : Serializable {

    /**
     * The direction to navigate with
     */
    abstract val type: Direction

    /**
     * Enums for all the routes which exists when navigating for
     * a card dispute
     */
    enum class Target {
        /** Select transactions when performing a card dispute */
        TRANSACTIONS,

        /** Select reason for the card dispute */
        REASON,

        /** Form to be filled in for an unauthorized purchase */
        UNAUTHORIZED_PURCHASE,

        /** Select event for a card dispute */
        CARD_DISPUTE_EVENT,

        /** Form for the selected card dispute event */
        CARD_DISPUTE_EVENT_FORM,

        /** Form shown for lost cards */
        CARD_LOST,

        /** Screen where the user signs the card dispute */
        SIGN_CARD_DISPUTE,

        /** Receipt screen for the card dispute */
        CARD_DISPUTE_RECEIPT,

        /** Ends the card dispute navigation */
        FINISH
    }

    /**
     * The directions to navigate with between the card dispute screens
     */
    enum class Direction {
        /**
         * One page forward in navigation
         */
        NEXT,

        /**
         * One page back in navigation
         */
        PREVIOUS
    }

    /**
     * Used to navigate with direction to the transactions screen
     *
     * @param cardId The id of the card which will be disputed
     * @param transactions A list of transactions
     * @param type The direction and type to navigate with
     */
    data class TransactionsRoute(
        val cardId: Int,
        val transactions: List<CardDisputeTransaction>,
        override val type: Direction
    ) : Route(
        screen = Target.TRANSACTIONS
    )

    /**
     * Used to navigate with direction to the reason screen
     *
     * @param cardId The id of the card which will be disputed
     * @param reason The reason the card will be disputed with
     * @param type The direction and type to navigate with
     */
    data class ReasonRoute(
        val cardId: Int,
        val reason: DisputeReason?,
        override val type: Direction
    ) : Route(
        screen = Target.REASON
    )

    /**
     * Used to navigate with direction to the unauthorized purchase form
     *
     * @param cardId The id of the card which will be disputed
     * @param unauthorizedPurchaseFormData form data which the user has filled in
     * @param type The direction and type to navigate with
     */
    data class UnauthorizedPurchaseRoute(
        val cardId: Int,
        val formData: UnauthorizedPurchaseFormData?,
        override val type: Direction
    ) : Route(
        screen = Target.UNAUTHORIZED_PURCHASE
    )

    /**
     * Used to navigate with direction to the card lost form
     *
     * @param cardId The id of the card which will be disputed
     * @param cardLostFormData form data which the user has filled in
     * @param type The direction and type to navigate with
     */
    data class CardLostRoute(
        val cardId: Int,
        val formData: CardLostFormData?,
        override val type: Direction
    ) : Route(
        screen = Target.CARD_LOST
    )

    /**
     * Used to navigate with direction to the card dispute event selection
     *
     * @param cardId The id of the card which will be disputed
     * @param cardNordeTia selected event for the disputing
     * @param type The direction and type to navigate with
     */
    data class EventRoute(
        val cardId: Int,
        val event: CardNordeTia?,
        override val type: Direction
    ) : Route(
        screen = Target.CARD_DISPUTE_EVENT
    )

    /**
     * Used to navigate with direction to the card dispute event form
     *
     * @param cardId The id of the card which will be disputed
     * @param cardNordeTia selected event for the disputing
     * @param cardNordeTiaForm form data for the selected event
     * @param type The direction and type to navigate with
     */
    data class NordeTiaFormRoute(
        val cardId: Int,
        val event: CardNordeTia,
        val form: CardDisputeResult?,
        override val type: Direction
    ) : Route(
        screen = Target.CARD_DISPUTE_EVENT_FORM
    )

    /**
     * Used to navigate with direction to the signing of the card dispute
     *
     * @param cardDispute A card dispute to be signed
     * @param type The direction and type to navigate with
     */
    data class ReviewRoute(
        val cardDispute: CardTransactionDispute,
        override val type: Direction
    ) : Route(
        screen = Target.SIGN_CARD_DISPUTE
    )

    /**
     * Used to navigate with direction to the card dispute receipt
     *
     * @param type The direction and type to navigate with
     */
    data class ConfirmRoute(
        override val type: Direction
    ) : Route(
        screen = Target.CARD_DISPUTE_RECEIPT
    )

    /**
     * Used to finish the card dispute navigation
     *
     * @param type The direction and type to navigate with
     */
    data class StartRoute(
        override val type: Direction
    ) : Route(
        screen = Target.FINISH
    )
}
