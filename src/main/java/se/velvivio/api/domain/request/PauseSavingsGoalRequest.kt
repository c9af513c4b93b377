package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty
import se.velvivio.api.domain.SavingsGoal

/**
 * Pauses a savings goal; only its Id is sent.
 */
class PauseSavingsGoalRequest(savingsGoal: SavingsGoal) {
    @field:JsonProperty("Id") val id: Int = savingsGoal.id
}
