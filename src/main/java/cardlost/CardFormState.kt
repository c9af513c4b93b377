/*
 * Screen state for the unauthorized-purchase form: a loading flag, optional incoming data, the
 * form input and per-field error messages.
 */
package cardlost

data class CardFormState(
    val isLoading: Boolean,
    val inData: UnauthorizedPurchaseData? = null,
    val formData: UnauthorizedPurchaseFormData,
    val errors: MutableMap<FormField, String> = mutableMapOf()
) {
    override fun toString(): String =
        "State(isLoading=$isLoading, inData=$inData, formData=$formData, errors=$errors)"
}
