package app.customerinfo

/**
 * ShowLoading and ShowErrorMessage carry an Int message, while ShowError carries the message text
 * itself.
 */
sealed class CustomerInfoEffect {
    data class ShowLoading(
        val message: Int
    ) : CustomerInfoEffect()

    object HideLoading : CustomerInfoEffect()
    data class ShowError(
        val message: String
    ) : CustomerInfoEffect()

    data class ShowErrorMessage(
        val message: Int
    ) : CustomerInfoEffect()

    object Dismiss: CustomerInfoEffect()
    object Retry: CustomerInfoEffect()
    /**
     * Each field may be null, so receivers must handle a save that reports no id, email or phone
     * number.
     */
    data class CustomerInfoSaved(val kdkId: String?, val email: String?, val phoneNumber: String?) : CustomerInfoEffect()
}
