/*
 * Immutable pair of an InvoiceLink string and a Ticket string that are returned together.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class MelmeVikTicketResponse {
    private final String invoiceLink;
    private final String ticket;

    /**
     * Jackson must call this creator because both fields are final; an absent key becomes null.
     */
    @JsonCreator
    public MelmeVikTicketResponse(
        @JsonProperty(value = "InvoiceLink") String invoiceLink,
        @JsonProperty(value = "Ticket") String ticket
    ) {
        this.invoiceLink = invoiceLink;
        this.ticket = ticket;
    }

    public String getInvoiceLink() {
        return invoiceLink;
    }

    public String getTicket() {
        return ticket;
    }
}
