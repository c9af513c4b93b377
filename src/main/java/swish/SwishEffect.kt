/*
 * A closed set of effects, so an exhaustive when over SwishEffect must cover every subclass.
 */
package swish

sealed class SwishEffect {
    object Idle : SwishEffect()
    object Finish : SwishEffect()
    data class HandleError(val throwable: Throwable) : SwishEffect()
    /**
     * ShowAccounts, ShowIntents and ShowAmounts are plain classes and compare by reference, unlike
     * the data-class effects.
     */
    class ShowAccounts(val code: Int, val accounts: List<String>) : SwishEffect()
    data class ShowError(val resId: Int) : SwishEffect()
    class ShowIntents(val code: Int, val intents: List<Int>) : SwishEffect()
    data class ShowLoading(val resId: Int) : SwishEffect()
    class ShowAmounts(val code: Int, val amounts: List<String>) : SwishEffect()
    data class StartCytaTor(val autoStartToken: String) : SwishEffect()
}
