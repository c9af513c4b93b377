/*
 * Lists the outcomes of an access check; each constant is read and written as its @JsonValue
 * string.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class AccessResult(@field:JsonValue private val result: String) {
    OK("Ok"),
    ENGAGEMENT_MISSING("EngagementMissing"),
    INSUFFICIENT_AUTHENTICATION("InsufficientAuthentication"),
    PERSONAL_SITUATION("PersonalSituation"),
    MUST_UPDATE_KDK("MustUpdateKdk"),
    MUST_ACCEPT_GDPR_TERMS("MustAcceptGDPRTerms"),
    /**
     * Unrecognized strings map here when Jackson's unknown-enum default feature is enabled.
     */
    @JsonEnumDefaultValue UKNOWN("")
}
