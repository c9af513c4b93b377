/*
 * Wraps the JSON key Devices as a list of PersonalTelmeNo entries; the list stays null when the
 * key is absent, and the getter returns the stored list itself rather than a copy.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PersonalTelmeNoList {
    @JsonProperty("Devices")
    private List<PersonalTelmeNo> personalSecurityDevices;

    public PersonalTelmeNoList() {}

    public List<PersonalTelmeNo> getPersonalSecurityDevices() {
        return personalSecurityDevices;
    }

    public void setPersonalSecurityDevices(List<PersonalTelmeNo> personalSecurityDevices) {
        this.personalSecurityDevices = personalSecurityDevices;
    }
}
