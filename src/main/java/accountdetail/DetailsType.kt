/*
 * Selects which presenter DetailsFragment builds.
 */
package accountdetail

enum class DetailsType {
    TransactionDetails,
    InsuranceDetails,
    LoanDetails,
    MortgageDetails,
    AccountDetails
}
