package app.recipients

import t7.g_2

interface RecipientEditView {
    fun showState(transferState: TransferState)
    /**
     * The presenter handles only TextDetailState and EmptyDetailState from these streams.
     */
    fun accountNumberChanges(): g_2<DetailState>
    fun recipientNameChanges(): g_2<DetailState>
}
