/*
 * Describes a MelmeVik recipient read from JSON, with name, bgNumber, externalUrl and fui all
 * read-only through getters.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class MelmeVikRecipient implements Serializable {
    private static final long serialVersionUID = -3503772484848101009L;
    @JsonProperty("Name") private String name;
    @JsonProperty("BgNumber") private String bgNumber;
    @JsonProperty("ExternalUrl") private String externalUrl;
    @JsonProperty("Fui") private String fui;

    public MelmeVikRecipient(){}

    public String getBgNumber() {
        return bgNumber;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public String getFui() {
        return fui;
    }

    public String getName() {
        return name;
    }

    /**
     * Hidden from Jackson, which uses the empty constructor instead; this one sets only the name
     * and leaves the other three fields null.
     */
    @JsonIgnore
    public MelmeVikRecipient(String name) {
        this.name = name;
    }
}
