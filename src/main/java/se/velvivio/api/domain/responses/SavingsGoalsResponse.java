/*
 * Wraps the SavingsGoals JSON array. The getter returns null, not an empty list, when the field is
 * missing.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import se.velvivio.api.domain.SavingsGoal;

public class SavingsGoalsResponse {
    @JsonProperty("SavingsGoals")
    private List<SavingsGoal> savingsGoals;

    public List<SavingsGoal> getSavingsGoals() {
        return savingsGoals;
    }
}
