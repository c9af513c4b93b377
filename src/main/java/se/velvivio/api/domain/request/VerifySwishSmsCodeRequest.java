/*
 * Mutable JSON body that pairs a mobile phone number with the SMS verification code entered for
 * it, both kept as strings.
 */
package se.velvivio.api.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class VerifySwishSmsCodeRequest {
    @JsonProperty("MobilePhoneNumber")
    private String mobilePhoneNumber;
    @JsonProperty("SmsVerificationCode")
    private String smsVerificationCode;

    /**
     * Stores both strings unchanged. Unlike SimplePaymentRecipientRequest, no spaces or hyphens
     * are removed from the phone number, so its formatting is left to the caller.
     */
    public VerifySwishSmsCodeRequest(String mobilePhoneNumber, String smsVerificationCode) {
        this.mobilePhoneNumber = mobilePhoneNumber;
        this.smsVerificationCode = smsVerificationCode;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public String getSmsVerificationCode() {
        return smsVerificationCode;
    }

    public void setMobilePhoneNumber(String value) {
        this.mobilePhoneNumber = value;
    }

    public void setSmsVerificationCode(String value) {
        this.smsVerificationCode = value;
    }
}
