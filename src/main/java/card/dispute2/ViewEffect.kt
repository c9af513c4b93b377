/*
 * One-off effects of the card dispute screen: an error to show, or a request to sign.
 */
package card.dispute2

import se.velvivio.api.domain.request.CreateCardDisputeRequest

sealed class ViewEffect {
    data class ShowError(val error: Throwable) : ViewEffect()
    data class ShowSignDialog(val request: CreateCardDisputeRequest) : ViewEffect()
}
