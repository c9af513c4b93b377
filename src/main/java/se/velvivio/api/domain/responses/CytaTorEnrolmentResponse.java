/*
 * Jackson target for an enrolment reply: it inherits the NewChallengeCode field from
 * NewChallengeCodeResponse and adds four PascalCase keys, which Jackson fills by field access
 * because the class has no setters.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import se.velvivio.api.domain.CytaTorEnrolmentState;

public class CytaTorEnrolmentResponse extends NewChallengeCodeResponse {
    /**
     * The JSON key is spelled EnrollmentState while the Java name uses enrolment.
     */
    @JsonProperty("EnrollmentState")
    private CytaTorEnrolmentState enrolmentState;

    @JsonProperty("ApplicationId")
    private String applicationId;

    @JsonProperty("ApplicationState")
    private String applicationState;

    @JsonProperty("EnrollmentUrl")
    private String enrolmentUrl;

    public CytaTorEnrolmentResponse() {
    }

    public CytaTorEnrolmentState getEnrolmentState() {
        return enrolmentState;
    }

    public String getEnrolmentUrl() {
        return enrolmentUrl;
    }
}
