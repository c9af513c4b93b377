/*
 * Events for the customer info screen: a loading message as a string resource id, an error as text
 * or as a resource id, dismiss, retry, a PEP warning, a validation error, and content of up to
 * three values.
 */
package app.customerinfo

sealed class CustomerInfoEvent {
    data class ShowLoading(
        val message: Int
    ) : CustomerInfoEvent()

    object ClearEvents : CustomerInfoEvent()
    data class ShowErrorText(
        val error: String
    ) : CustomerInfoEvent()

    data class ShowStringError(
        val messageRes: Int
    ) : CustomerInfoEvent()

    object Dismiss: CustomerInfoEvent()
    object Retry: CustomerInfoEvent()
    object ShowPepWarning : CustomerInfoEvent()
    object ShowValidationError : CustomerInfoEvent()
    data class ContentState(val firstValue: String?, val secondValue: String?, val thirdValue: String?) : CustomerInfoEvent()
}
