/*
 * Immutable owner details, a national id with century and a full name, built by Jackson from the
 * NationalIdWithCentury and FullName keys through the annotated constructor.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class SwishConnectionOwner {
    private final String nationalIdWithCentury;
    private final String fullName;

    @JsonCreator
    public SwishConnectionOwner(
            @JsonProperty("NationalIdWithCentury") String nationalIdWithCentury,
            @JsonProperty("FullName") String fullName
    ) {
        this.nationalIdWithCentury = nationalIdWithCentury;
        this.fullName = fullName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getNationalIdWithCentury() {
        return nationalIdWithCentury;
    }
}
