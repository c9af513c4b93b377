/*
 * Jackson target for a request result: RequestId, BidAutoStartToken, StatusCode,
 * RequireAutoStartToken and an optional nested BankIdError. Jackson uses the no-argument
 * constructor, and the five-argument constructor builds a complete instance in code.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class DigitalPinResponse {

    @JsonProperty("RequestId")
    private String requestId;
    @JsonProperty("BidAutoStartToken")
    private String bidAutoStartToken;
    @JsonProperty("StatusCode")
    private int statusCode;
    /**
     * Typed as a string and not a boolean, so the JSON text is kept without conversion.
     */
    @JsonProperty("RequireAutoStartToken")
    private String requireAutoStartToken;
    /**
     * The JSON key is spelled BankidError with a lowercase d; a missing key leaves this field
     * null.
     */
    @JsonProperty("BankidError")
    private BankIdError bankIdError;

    public DigitalPinResponse(String requestId, String bidAutoStartToken, int statusCode, String requireAutoStartToken,
            BankIdError bankIdError) {
        this.requestId = requestId;
        this.bidAutoStartToken = bidAutoStartToken;
        this.statusCode = statusCode;
        this.requireAutoStartToken = requireAutoStartToken;
        this.bankIdError = bankIdError;
    }

    public BankIdError getBankIdError() {
        return bankIdError;
    }

    public String getBidAutoStartToken() {
        return bidAutoStartToken;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequireAutoStartToken() {
        return requireAutoStartToken;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public static class BankIdError {
        @JsonProperty("Code")
        private final String code;
        @JsonProperty("Message")
        private final String message;

        @JsonCreator
        public BankIdError(@JsonProperty("Code") String code, @JsonProperty("Message") String message) {
            this.code = code;
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public DigitalPinResponse() {

    }

}
