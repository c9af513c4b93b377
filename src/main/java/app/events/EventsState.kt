/*
 * Immutable snapshot behind the events screen; the empty lists and null accounts are the state
 * before any data has loaded.
 */
package app.events

import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.IncomingEvent
import se.velvivio.api.domain.responses.AccountsResponse

internal data class EventsState(
        val incomingEvents: List<IncomingEvent> = emptyList(),
        val futureEvents: List<Assignment> = emptyList(),
        val eventDataList: List<EventData> = emptyList(),
        val accounts: AccountsResponse? = null

)
