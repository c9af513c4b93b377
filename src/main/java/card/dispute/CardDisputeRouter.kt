/*
 * Maps the step the user just finished, plus the dispute collected so far, to the next or previous
 * screen route. Both public methods read fields of state.cardDispute, so a caller must store a
 * step's input in the state before asking for a route. Each returned route carries the NEXT or
 * PREVIOUS direction of the method that built it, and several routes carry earlier input so a
 * screen can reopen with it.
 */
package card.dispute

import cardlost.DisputeReason
import se.velvivio.ui.card.dispute.Route
import se.velvivio.ui.card.dispute.Route.CardLostRoute
import se.velvivio.ui.card.dispute.Route.ConfirmRoute
import se.velvivio.ui.card.dispute.Route.Direction.NEXT
import se.velvivio.ui.card.dispute.Route.Direction.PREVIOUS
import se.velvivio.ui.card.dispute.Route.NordeTiaFormRoute
import se.velvivio.ui.card.dispute.Route.EventRoute
import se.velvivio.ui.card.dispute.Route.ReasonRoute
import se.velvivio.ui.card.dispute.Route.ReviewRoute
import se.velvivio.ui.card.dispute.Route.StartRoute
import se.velvivio.ui.card.dispute.Route.TransactionsRoute
import se.velvivio.ui.card.dispute.Route.UnauthorizedPurchaseRoute

internal object CardDisputeRouter {

    /**
     * The object holds no state of its own, so the same state and target always give the same
     * route.
     */
    fun nextRoute(state: CardDisputeState, targetRoute: Route.Target?): Route {
        return resolveNextRoute(state, targetRoute)
    }

    /**
     * Called after the caller has cleared the data of the step being left, so routes built here
     * see that cleared data.
     */
    fun previousRoute(state: CardDisputeState, targetRoute: Route.Target?): Route {
        return resolvePreviousRoute(state, targetRoute)
    }


    // Route to show after the given step is completed; no step means the flow is starting.
    private fun resolveNextRoute(state: CardDisputeState, targetRoute: Route.Target?): Route {
        with(state.cardDispute) {
            // Any target without a branch here, including null, leads to the transactions step.
            return when (targetRoute) {
                // After transactions comes the reason step, prefilled with any reason already
                // stored.
                Route.Target.TRANSACTIONS -> ReasonRoute(cardId, reason, NEXT)

                // Branches on the reason just stored; for example, CARD_LOST leads to the
                // card-lost form with its earlier data, and a null reason reaches the else branch
                // and throws.
                Route.Target.REASON -> when (reason) {
                    DisputeReason.PURCHASE_ERROR -> EventRoute(cardId, event, NEXT)
                    DisputeReason.UNAUTHORIZED_PURCHASE -> UnauthorizedPurchaseRoute(
                        cardId,
                        unauthorizedPurchaseFormData,
                        NEXT
                    )
                    DisputeReason.CARD_LOST -> CardLostRoute(cardId, cardLostFormData, NEXT)
                    else -> throw IllegalStateException("Routing from target Reason without a reason value")
                }

                // The three form steps all lead to the review route, which receives the whole
                // dispute.
                Route.Target.UNAUTHORIZED_PURCHASE -> ReviewRoute(this, NEXT)

                Route.Target.CARD_LOST -> ReviewRoute(this, NEXT)

                Route.Target.CARD_DISPUTE_EVENT -> {
                    // The elvis throw also smart-casts event to non-null for the form route below.
                    event ?: throw IllegalStateException("Unable to start CardNordeTiaForm without a selected CardNordeTia")
                    NordeTiaFormRoute(cardId, event, cardNordeTiaFormData, NEXT)
                }

                Route.Target.CARD_DISPUTE_EVENT_FORM -> ReviewRoute(this, NEXT)

                // The confirm route needs no dispute data.
                Route.Target.SIGN_CARD_DISPUTE -> ConfirmRoute(NEXT)

                else -> TransactionsRoute(cardId, transactions, NEXT)
            }
        }
    }

    // Route to go back to when leaving the given step.
    private fun resolvePreviousRoute(state: CardDisputeState, targetRoute: Route.Target?): Route {
        with(state.cardDispute) {
            // Any target without a branch here, including null, throws instead of guessing a
            // route.
            return when (targetRoute) {
                // Leaving the first step goes back to the start screen.
                Route.Target.TRANSACTIONS -> StartRoute(PREVIOUS)
                Route.Target.REASON -> TransactionsRoute(cardId, transactions, PREVIOUS)

                // Every reason-specific step goes back to the reason step, prefilled with the
                // stored reason.
                Route.Target.UNAUTHORIZED_PURCHASE, Route.Target.CARD_LOST, Route.Target.CARD_DISPUTE_EVENT -> {
                    ReasonRoute(cardId, reason, PREVIOUS)
                }

                // The event form goes back to the event choice, keeping the current event.
                Route.Target.CARD_DISPUTE_EVENT_FORM -> {
                    EventRoute(cardId, event, PREVIOUS)
                }

                // Backing out of signing reopens the step that led to review, chosen from the
                // stored reason.
                Route.Target.SIGN_CARD_DISPUTE -> {
                    when (reason) {
                        // With no reason stored, the user is sent back to pick one.
                        null -> ReasonRoute(cardId, reason, PREVIOUS)
                        DisputeReason.PURCHASE_ERROR -> {
                            // For purchase errors the event form is reopened only while an event
                            // is still set; otherwise the event choice is shown.
                            if (event == null) EventRoute(cardId, event, PREVIOUS)
                            else NordeTiaFormRoute(cardId, event, cardNordeTiaFormData, PREVIOUS)
                        }
                        DisputeReason.UNAUTHORIZED_PURCHASE -> UnauthorizedPurchaseRoute(
                            cardId,
                            unauthorizedPurchaseFormData,
                            PREVIOUS
                        )
                        DisputeReason.CARD_LOST -> CardLostRoute(cardId, cardLostFormData, PREVIOUS)
                    }
                }

                else -> throw IllegalStateException("Unable to find previous route from $targetRoute")
            }
        }
    }
}
