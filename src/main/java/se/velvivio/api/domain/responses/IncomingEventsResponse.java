/*
 * Jackson holder that pairs a monthly total with a list of IncomingEvent entries, filled through
 * the no-arg constructor and the setters.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import se.velvivio.api.domain.IncomingEvent;

public class IncomingEventsResponse {

    /**
     * Primitive double, so a missing key reads as 0.0 and cannot be told apart from a real zero
     * total.
     */
    @JsonProperty("CurrentMonthTotalIncomingAmount")
    private double currentMonthTotalIncomingAmount;
    @JsonProperty("IncomingEvents")
    private List<IncomingEvent> incomingEvents;

    public IncomingEventsResponse() {
    }

    public double getCurrentMonthTotalIncomingAmount() {
        return this.currentMonthTotalIncomingAmount;
    }

    /**
     * Returns the stored list itself, or null when the IncomingEvents key was absent.
     */
    public List<IncomingEvent> getIncomingEvents() {
        return this.incomingEvents;
    }

    public void setCurrentMonthTotalIncomingAmount(double currentMonthTotalIncomingAmount) {
        this.currentMonthTotalIncomingAmount = currentMonthTotalIncomingAmount;
    }

    public void setIncomingEvents(List<IncomingEvent> incomingEvents) {
        this.incomingEvents = incomingEvents;
    }
}
