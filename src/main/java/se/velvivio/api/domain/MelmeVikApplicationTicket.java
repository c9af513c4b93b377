/*
 * Wraps the single Ticket string read from JSON and exposes it read-only through getTicket.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MelmeVikApplicationTicket {
    @JsonProperty("Ticket")
    private String ticket;

    public String getTicket() {
        return ticket;
    }
}
