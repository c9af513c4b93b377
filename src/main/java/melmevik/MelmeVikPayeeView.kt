package melmevik

import se.velvivio.api.domain.MelmeVikRecipient

/**
 * What MelmeVikPayeePresenter asks its screen to show: the senders' names, an error, a removal to
 * confirm, or a sender's own page.
 */
interface MelmeVikPayeeView {
    fun showRecipients(recipients: List<String>)
    fun showError(t: Throwable)
    fun confirmDelete(recipient: MelmeVikRecipient)
    fun openExternalUrl(externalUrl: String?)
}
