/*
 * Holds a Jackson-deserialized events payload and offers a filter for rejected assignments not yet
 * viewed.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

import se.velvivio.api.domain.Assignment

class EventsResponse(@param:JsonProperty("Assignments")
                     val assignments: List<Assignment>,
                     @param:JsonProperty("CurrentMonthTotalAmount")
                     val currentMonthTotalAmount: Double,
                     @param:JsonProperty("TotalAmount")
                     val totalAmount: Double) {
    /**
     * Returns a new list in the original order; an empty assignments list or no matching entries
     * yields an empty list.
     */
    fun getRejectedNotViewedEvents(): List<Assignment> {
        val rejected = mutableListOf<Assignment>()
        assignments.filter {
            it.isRejected && !it.isRejectedViewed
        }.forEach {
            rejected.add(it)
        }
        return rejected
    }

}
