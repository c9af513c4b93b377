/*
 * Holds the list read from the ArchivedInvoices key, whether Jackson fills it or a caller supplies
 * it directly.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import se.velvivio.api.domain.ArchivedMelmeVik;

public class ArchivedMelmeVikResponse {
    @JsonProperty("ArchivedInvoices")
    private List<ArchivedMelmeVik> archivedMelmeVikList;

    /**
     * Jackson uses this no-argument constructor and then writes the private annotated field.
     */
    public ArchivedMelmeVikResponse() {
    }

    public List<ArchivedMelmeVik> getArchivedMelmeVikList() {
        return archivedMelmeVikList;
    }

    @JsonIgnore
    public ArchivedMelmeVikResponse(List<ArchivedMelmeVik> archivedMelmeVikList) {
        this.archivedMelmeVikList = archivedMelmeVikList;
    }
}
