/*
 * Wrapper for the ElectronicInvoices list. Jackson creates it empty through the no-argument
 * constructor, or code builds it directly with a list.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import se.velvivio.api.domain.MelmeVik;

public class MelmeVikResponse {
    @JsonProperty("ElectronicInvoices")
    private List<MelmeVik> electronicInvoices;

    public MelmeVikResponse() {
    }

    public List<MelmeVik> getElectronicInvoices() {
        return electronicInvoices;
    }

    public MelmeVikResponse(List<MelmeVik> electronicInvoices) {
        this.electronicInvoices = electronicInvoices;
    }
}
