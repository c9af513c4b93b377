/*
 * Plain value holder for one event; the id, assignment type and standing-transaction flag may be
 * null, and the last two default to null.
 */
package app.events

import se.velvivio.api.domain.AssignmentType

internal data class EventData(
        val id: String?,
        val date: String,
        val title: String,
        val amount: Double,
        val accountId: String,
        val assignmentType: AssignmentType? = null,
        val standingTransaction: Boolean? = null)
