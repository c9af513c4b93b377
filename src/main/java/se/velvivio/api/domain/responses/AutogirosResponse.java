/*
 * Jackson target for autogiro data. It holds two amounts for the current month, future
 * transactions as AutogiroAssignment items and incoming events as IncomingEvent items. Jackson
 * builds it through the implicit no-argument constructor and fills the annotated fields.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import se.velvivio.api.domain.AutogiroAssignment;
import se.velvivio.api.domain.IncomingEvent;

public class AutogirosResponse {
    /**
     * Both monthly amounts are boxed Double values that stay null when their key is missing, so
     * check them before unboxing.
     */
    @JsonProperty("CurrentMonthIncomingAmount")
    private Double currentMonthIncomingAmount;
    @JsonProperty("CurrentMonthTotalAmount")
    private Double currentMonthTotalAmount;
    /**
     * Both lists are stored by reference exactly as Jackson or a setter supplied them. A missing
     * key leaves null, not an empty list.
     */
    @JsonProperty("FutureAutogiroTransactions")
    private List<AutogiroAssignment> futureAutogiroTransactions;
    @JsonProperty("IncomingAutogiroEvents")
    private List<IncomingEvent> incomingAutogiroEvents;

    public Double getCurrentMonthIncomingAmount() {
        return this.currentMonthIncomingAmount;
    }

    public Double getCurrentMonthTotalAmount() {
        return this.currentMonthTotalAmount;
    }

    public List<AutogiroAssignment> getFutureAutogiroTransactions() {
        return this.futureAutogiroTransactions;
    }

    public List<IncomingEvent> getIncomingAutogiroEvents() {
        return this.incomingAutogiroEvents;
    }

    public void setCurrentMonthIncomingAmount(Double value) {
        this.currentMonthIncomingAmount = value;
    }

    public void setCurrentMonthTotalAmount(Double value) {
        this.currentMonthTotalAmount = value;
    }

    public void setFutureAutogiroTransactions(List<AutogiroAssignment> value) {
        this.futureAutogiroTransactions = value;
    }

    public void setIncomingAutogiroEvents(List<IncomingEvent> value) {
        this.incomingAutogiroEvents = value;
    }
}
