package app.swish.activation

/**
 * This is a sealed set of effects, so a when over them can cover every case without an else
 * branch.
 */
sealed class ActivationEffect2 {

    /**
     * Every field is nullable, so the receiver has to handle missing values.
     */
    data class GoToNext(
        val phoneNumber: String?,
        val accountId: String?,
        val sendSwish: Boolean?,
        val maxAmount: Int?) : ActivationEffect2()

    data class ShowError(val errorMessage: String) : ActivationEffect2()

    data class ShowMaxAmountDialog(val title: Int, val amounts: List<String>) : ActivationEffect2()

    data class ShowIntentDialog(val title: Int, val intents: List<Int>) : ActivationEffect2()

    data class ShowAccountDialog(val title: Int, val accounts: List<String>) : ActivationEffect2()
}
