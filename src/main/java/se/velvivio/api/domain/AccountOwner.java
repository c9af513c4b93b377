/*
 * Serializable record of an account holder's full name and national id, filled from the FullName
 * and NationalIdWithCentury JSON keys. Unlike Account, it also has setters, so code can fill it
 * directly.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class AccountOwner implements Serializable {
    @JsonProperty("FullName")
    private String fullName;

    @JsonProperty("NationalIdWithCentury")
    private String nationalIdWithCentury;

    public String getFullName() {
        return fullName;
    }

    public String getNationalIdWithCentury() {
        return nationalIdWithCentury;
    }

    public void setFullName(String fullName){this.fullName = fullName;}

    public void setNationalIdWithCentury(String nationalIdWithCentury) {
        this.nationalIdWithCentury = nationalIdWithCentury;
    }
}
