/*
 * Holds the PublicRSAKey string; the no-arg constructor serves Jackson reads, and the one-argument
 * constructor lets code build an instance to write out.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PublicRsaKeyResponse {
    @JsonProperty("PublicRSAKey")
    private String publicRSAKey;

    public PublicRsaKeyResponse(String publicRSAKey) {
        this.publicRSAKey = publicRSAKey;
    }

    public String getPublicRSAKey() {
        return this.publicRSAKey;
    }

    public PublicRsaKeyResponse() {
    }
}
