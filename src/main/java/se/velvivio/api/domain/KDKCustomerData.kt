/*
 * Carries a customer's employment, residence, citizenship, political-exposure, monthly income and
 * tax-country details. Each field is bound to a PascalCase JSON key through a Jackson annotation
 * on its backing field. Up to three citizenships and three tax countries, each tax country with a
 * matching TIN code, are held as numbered slots.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Defaults differ by field: the employment code is null, the other strings are empty, income is 0
 * and the update flag is false. The flag is private, so Kotlin callers cannot read it.
 */
data class KDKCustomerData(
    @field:JsonProperty("EmploymentMDCode")
    val employmentMDCode: String? = null,

    @field:JsonProperty("CountryOfResidenceCode")
    val countryOfResidenceCode: String? = "",

    @field:JsonProperty("CitizenshipCode1")
    val citizenshipCode1: String? = "",

    @field:JsonProperty("CitizenshipCode2")
    val citizenshipCode2: String? = "",

    @field:JsonProperty("CitizenshipCode3")
    val citizenshipCode3: String? = "",

    @field:JsonProperty("WhoIsPoliticallyExposedMDCode")
    val whoIsPoliticallyExposedMDCode: String? = "",

    @field:JsonProperty("PoliticallyExposedRoleMDCode")
    val politicallyExposedRoleMDCode: String? = "",

    @field:JsonProperty("MonthlyGrossIncomeSEK")
    val monthlyGrossIncomeSEK: Int? = 0,

    @field:JsonProperty("TaxCountryCode1")
    val taxCountryCode1: String? = "",

    @field:JsonProperty("TaxCountryCode2")
    val taxCountryCode2: String? = "",

    @field:JsonProperty("TaxCountryCode3")
    val taxCountryCode3: String? = "",

    @field:JsonProperty("TaxCountryTINCode1")
    val taxCountryTinCode1: String? = "",

    @field:JsonProperty("TaxCountryTINCode2")
    val taxCountryTinCode2: String? = "",

    @field:JsonProperty("TaxCountryTINCode3")
    val taxCountryTinCode3: String? = "",

    @field:JsonProperty("MustUpdateKdk")
    private val mustUpdateKdk: Boolean = false
)
