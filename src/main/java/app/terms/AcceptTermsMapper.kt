/*
 * Converts TermsState into display text and flags, where both the checkbox and the accept button
 * follow termsAccepted.
 */
package app.terms

fun TermsState.toViewState(): AcceptTermsViewState {

    val nameText = customerName
    val idText = customerId.formatIdWithDash()
    val enableAcceptButton = termsAccepted
    val setCheckboxIfAccepted = termsAccepted

    return AcceptTermsViewState(
        customerNameText = nameText,
        customerIdText = idText,
        acceptTermsButtonEnabled = enableAcceptButton,
        acceptTermsChecked = setCheckboxIfAccepted
    )
}

/**
 * A 12-character id gets a dash after its eighth character, so 123456789012 becomes 12345678-9012,
 * and ids of any other length pass through unchanged.
 */
private fun String.formatIdWithDash(): String {
    val id = this
    return if (length == 12) {
        id.substring(0, 8).plus('-').plus(id.substring(8))
    } else this
}
