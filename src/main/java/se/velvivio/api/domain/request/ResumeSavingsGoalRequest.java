/*
 * Request body that pairs a savings goal's Id with its NextTransaction string, serialized by
 * Jackson under those capitalized keys. Instances are copied from an existing SavingsGoal and can
 * then be adjusted through the setters.
 */
package se.velvivio.api.domain.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import se.velvivio.api.domain.SavingsGoal;

public class ResumeSavingsGoalRequest {
    @JsonProperty("Id")
    private int id;
    @JsonProperty("NextTransaction")
    private String nextTransaction;

    @JsonIgnore
    public ResumeSavingsGoalRequest(SavingsGoal savingsGoal) {
        this.id = savingsGoal.getId();
        this.nextTransaction = savingsGoal.getNextTransaction();
    }

    public int getId() {
        return id;
    }

    public String getNextTransaction() {
        return nextTransaction;
    }

    public void setId(int value) {
        this.id = value;
    }

    public void setNextTransaction(String value) {
        this.nextTransaction = value;
    }
}
