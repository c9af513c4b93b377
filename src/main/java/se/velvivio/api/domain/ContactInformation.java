/*
 * Bundles an email, a mobile phone number and an offers opt-in under capitalized JSON keys. The
 * fields are public, so callers may read or change them without the getters.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ContactInformation {
    @JsonProperty("Email") public String email;
    @JsonProperty("ReceiveOffers") public Boolean receiveOffers;
    @JsonProperty("MobilePhone") public String mobilePhone;

    public ContactInformation(String email, String mobilePhone, Boolean receiveOffers) {
        this.email = email;
        this.mobilePhone = mobilePhone;
        this.receiveOffers = receiveOffers;
    }

    /**
     * Leaves receiveOffers null, so no opt-in choice is recorded either way.
     */
    public static ContactInformation createContactInformation(final String email, final String mobilePhone) {
        return new ContactInformation(email, mobilePhone, null);
    }

    public String getEmail() {
        return email;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }
}
