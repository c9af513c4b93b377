/*
 * Lost-card screen state: a loading flag, optional card data, the form input and the per-field
 * errors that the row builders read.
 */
package cardlost

data class CardReportState(
    val isLoading: Boolean,
    val inData: CardLostInData? = null,
    val formData: CardLostFormData,
    val errors: MutableMap<CardDisputeField, String> = mutableMapOf()
) {
    override fun toString(): String =
        "State(isLoading=$isLoading, inData=$inData, formData=$formData, errors=$errors)"
}
