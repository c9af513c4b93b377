/*
 * Screen events: loading start with a tag and title, loading end by tag, or a thrown error.
 */
package cardlost

sealed class CardReportEvent {
    data class ShowLoading(val tag: String, val title: String) : CardReportEvent()
    data class HideLoading(val tag: String) : CardReportEvent()
    data class HandleError(val throwable: Throwable) : CardReportEvent()
}
