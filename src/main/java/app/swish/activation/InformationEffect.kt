/*
 * One-off effects of the activation information step: go on with the chosen phone number, account,
 * send choice and maximum amount, show an error, or open one of three choice dialogs.
 */
package app.swish.activation

sealed class InformationEffect {

    data class GoToNext(
        val phoneNumber: String?,
        val accountId: String?,
        val sendSwish: Boolean?,
        val maxAmount: Int?) : InformationEffect()

    data class ShowError(val errorMessage: String?) : InformationEffect()

    data class ShowMaxAmountDialog(val title: Int, val amounts: List<String>) : InformationEffect()

    data class ShowIntentDialog(val title: Int, val intents: List<Int>) : InformationEffect()

    data class ShowAccountDialog(val title: Int, val accounts: List<String>) : InformationEffect()
}
