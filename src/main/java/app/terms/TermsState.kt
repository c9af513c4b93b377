/*
 * Raw screen state, which changes via copy so each update yields a new instance.
 */
package app.terms

data class TermsState(
    val termsAccepted: Boolean,
    val customerName: String,
    val customerId: String
)
