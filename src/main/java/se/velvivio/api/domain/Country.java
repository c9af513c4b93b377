/*
 * Describes one country entry from JSON, mapping Description to name and Code to code. It also
 * carries flags for tax residence, country of residence, citizenship, active and default item,
 * plus a numeric region code. Jackson builds it with the no-argument constructor and fills the
 * annotated fields. Every flag and regionCode is primitive, so a missing key reads as false or 0,
 * never null.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Country {
    @JsonProperty("IsActive") private boolean isActive;
    @JsonProperty("IsDefaultItem") private boolean isDefaultItem;
    @JsonProperty("RegionCode") private int regionCode;
    @JsonProperty("Description") private String name;
    @JsonProperty("Code") private String code;
    @JsonProperty("TaxResidence") private boolean taxResidence;
    @JsonProperty("CountryOfResidence") private boolean countryOfResidence;
    @JsonProperty("Citizenship") private boolean citizenship;

    public Country() {}

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getRegionCode() {
        return regionCode;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isCitizenship() {
        return citizenship;
    }

    public boolean isCountryOfResidence() {
        return countryOfResidence;
    }

    public boolean isDefaultItem() {
        return isDefaultItem;
    }

    public boolean isTaxResidence() {
        return taxResidence;
    }

    public void setActive(final boolean isActive) {
        this.isActive = isActive;
    }

    public void setCitizenship(final boolean citizenship) {
        this.citizenship = citizenship;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setCountryOfResidence(final boolean countryOfResidence) {
        this.countryOfResidence = countryOfResidence;
    }

    public void setDefaultItem(final boolean defaultItem) {
        isDefaultItem = defaultItem;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setRegionCode(final int regionCode) {
        this.regionCode = regionCode;
    }

    public void setTaxResidence(final boolean taxResidence) {
        this.taxResidence = taxResidence;
    }

    /**
     * Hidden from Jackson, so deserialization never uses it as a creator. It sets only name, code
     * and the three residence and citizenship flags, leaving isActive and isDefaultItem false and
     * regionCode 0.
     */
    @JsonIgnore
    public Country(String name, String code, boolean taxResidence, boolean countryOfResidence,
            boolean citizenship) {
        this.name = name;
        this.code = code;
        this.taxResidence = taxResidence;
        this.countryOfResidence = countryOfResidence;
        this.citizenship = citizenship;
    }
}
