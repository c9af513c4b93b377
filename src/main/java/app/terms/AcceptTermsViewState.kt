/*
 * Display values for the terms screen, built by toViewState from TermsState.
 */
package app.terms

data class AcceptTermsViewState(
    val customerNameText: String,
    val customerIdText: String,
    val acceptTermsChecked: Boolean,
    val acceptTermsButtonEnabled: Boolean
)
