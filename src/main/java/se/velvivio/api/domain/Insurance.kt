/*
 * Jackson binds an insurance JSON object with capitalised keys to this record, reading
 * InsuranceGroup into the nested enum.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonProperty

data class Insurance(
    @JsonProperty("InsuranceId") val insuranceId: String,
    @JsonProperty("InsuranceTypeName") val insuranceTypeName: String,
    @JsonProperty("RegardsTo") val regardsTo: String,
    @JsonProperty("InsuranceDetails") val insuranceDetails: ArrayList<HashMap<String, String>>,
    @JsonProperty("InsuranceGroup") val insuranceGroup: InsuranceGroup
) {
    // Unknown values fall back to NotDefined.
    enum class InsuranceGroup {
        /**
         * Constants match JSON values by their exact names, so renaming one changes which value
         * selects it.
         */
        Home,
        VillaHome,
        VillaBuilding,
        StudentHome,
        HolidayHome,
        Accident,
        Loan,
        Child,
        Pregnancy,
        Car,
        Trailer,
        Caravan,
        MotorHome,
        MC,
        Moped,
        NonRegMoped,
        SnowMobile,
        /**
         * The annotation only takes effect when the mapper enables
         * READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE.
         */
        @JsonEnumDefaultValue NotDefined
    }
}
