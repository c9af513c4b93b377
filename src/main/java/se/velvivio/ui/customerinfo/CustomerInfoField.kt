/*
 * Names the editable customer-info fields, including up to three citizenships and tax countries.
 */
package se.velvivio.ui.customerinfo

enum class CustomerInfoField {
    Email,
    Phone,
    Employment,
    Income,
    Residence,
    Citizenship1,
    Citizenship2,
    Citizenship3,
    AddCitizenship,
    TaxCountry1,
    TaxCountryTin1,
    TaxCountry2,
    TaxCountryTin2,
    TaxCountry3,
    TaxCountryTin3,
    AddTaxCountry,
    Pep,
    PepRole,
}
