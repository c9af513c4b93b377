package app.apply.ui

sealed class ApplyListItem {
    data class InformationItem(val text: String) : ApplyListItem()

    /**
     * Fields match the arguments of ApplyOptionsFragment.Listener.openApply plus what the row shows.
     */
    data class RecipientItem(
        val title: String,
        val value: String,
        val icon: Int?,
        val canRegisterEPayment: Boolean,
        val isPaymentApplication: Boolean,
        val applicationLink: String,
        val fui: String,
        val isSecureLink: Boolean
    ) : ApplyListItem()
}
