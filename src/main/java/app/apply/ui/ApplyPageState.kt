/*
 * Sealed set of states for an apply flow: the info page, the apply page with its link data, the
 * options list, loading shown or hidden with an optional tag, two error forms, and finishing with
 * confirmation. Being sealed, a when over it can be exhaustive.
 */
package app.apply.ui

import se.velvivio.api.domain.responses.PayeeOptionsResponse

sealed class ApplyPageState {
    data class ShowInfoPage(val isPaymentApplication: Boolean) : ApplyPageState()

    data class ShowApplyPage(
        val linkToApply: String,
        val fui: String,
        val isSecureLink: Boolean
    ) : ApplyPageState()

    data class ShowApplyList(val options: PayeeOptionsResponse) : ApplyPageState()
    data class HideLoading(val tag: String? = null) : ApplyPageState()
    data class ShowLoading(val message: String, val tag: String? = null) : ApplyPageState()
    data class ShowError(val throwable: Throwable) : ApplyPageState()
    data class ShowErrorMessage(val message: String) : ApplyPageState()
    data class FinishWithConfirmation(val tag: String? = null) : ApplyPageState()
}
