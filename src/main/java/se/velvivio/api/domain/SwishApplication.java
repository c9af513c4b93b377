/*
 * Extends SwishApplicationBase with a phone number, agreement text, acceptance flag and SMS code.
 * Jackson builds it through the seven-argument annotated constructor, which passes the account id,
 * per-transaction limit and send flag up to the base class and keeps the other four here; the
 * no-argument constructor and setters allow filling it step by step in code.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class SwishApplication extends SwishApplicationBase {
    @JsonProperty("MobilePhone")
    private String mobilePhone;
    @JsonProperty("AgreementText")
    private String agreementText;
    /**
     * Boxed, so it stays null until set or read from JSON, distinct from an explicit false.
     */
    @JsonProperty("HasAcceptedAgreements")
    private Boolean hasAcceptedAgreements;
    @JsonProperty("SmsVerificationCode")
    private String smsVerificationCode;

    public SwishApplication() {}

    public String getAgreementText() {
        return agreementText;
    }

    public Boolean getHasAcceptedAgreements() {
        return hasAcceptedAgreements;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getSmsVerificationCode() {
        return smsVerificationCode;
    }

    public void setAgreementText(String agreementText) {
        this.agreementText = agreementText;
    }

    public void setHasAcceptedAgreements(Boolean hasAcceptedAgreements) {
        this.hasAcceptedAgreements = hasAcceptedAgreements;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setSmsVerificationCode(String smsVerificationCode) {
        this.smsVerificationCode = smsVerificationCode;
    }

    @JsonCreator
    public SwishApplication(
            @JsonProperty("AccountId") String accountId,
            @JsonProperty("MaxAmountPerTransaction") int maxAmountPerTransaction,
            @JsonProperty("SendSwish") Boolean sendSwish,
            @JsonProperty("MobilePhone") String mobilePhone,
            @JsonProperty("AgreementText") String agreementText,
            @JsonProperty("HasAcceptedAgreements") Boolean hasAcceptedAgreements,
            @JsonProperty("SmsVerificationCode") String smsVerificationCode) {
        // The limit arrives as an int and is boxed into the base Integer field, so through this
        // constructor it is never null.
        super(accountId, maxAmountPerTransaction, sendSwish);
        this.mobilePhone = mobilePhone;
        this.agreementText = agreementText;
        this.hasAcceptedAgreements = hasAcceptedAgreements;
        this.smsVerificationCode = smsVerificationCode;
    }
}
