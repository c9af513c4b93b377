/*
 * Holds one entry of a JSON device list, mapped by Jackson from the capitalised keys Detained,
 * GidType and Id through the no-argument constructor and the annotated fields or setters.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PersonalTelmeNo {
    /**
     * A primitive, so it is false when the key is absent from the JSON.
     */
    @JsonProperty("Detained")
    private boolean detained;
    @JsonProperty("GidType")
    private String gidType;
    @JsonProperty("Id")
    private String id;

    public PersonalTelmeNo() {}

    public String getGidType() {
        return gidType;
    }

    public String getId() {
        return id;
    }

    public boolean isDetained() {
        return detained;
    }

    public void setDetained(boolean detained) {
        this.detained = detained;
    }

    public void setGidType(String gidType) {
        this.gidType = gidType;
    }

    public void setId(String id) {
        this.id = id;
    }
}
