/*
 * Lists every one-off instruction the Swish list view model can send to `SwishListFragment`:
 * navigation targets, dialogs, loading show and hide, error display and starting the BankID
 * autostart intent.
 */
package swish

sealed class SwishListViewEffect {

    object OpenSwishActivation : SwishListViewEffect()

    class OpenSwishSettings(val connectionId: String) : SwishListViewEffect()

    class OpenTemporaryAmount(val connectionId: String) : SwishListViewEffect()

    class ConfirmRemoveConnection(val connectionId: String) : SwishListViewEffect()

    data class HandleError(val throwable: Throwable) : SwishListViewEffect()

    data class ShowError(val resId: Int) : SwishListViewEffect()

    data class ShowLoading(val resId: Int) : SwishListViewEffect()

    object HideLoading : SwishListViewEffect()

    /**
     * Carries the autostart token the fragment passes to `BankIdIntents` when launching for a
     * result.
     */
    data class StartCytaTor(val autoStartToken: String) : SwishListViewEffect()

    data class ShowTemporaryAmountLimitDialog(val items: List<SwishTemporaryAmountItem>) : SwishListViewEffect()

    object ShowAboveLimitInfo : SwishListViewEffect()
}
