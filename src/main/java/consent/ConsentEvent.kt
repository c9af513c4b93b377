/*
 * User actions and lifecycle signals sent from consent screens to the view model.
 */
package consent

sealed class ConsentEvent {
    object SaveClicked : ConsentEvent()
    object ConsentDismissed : ConsentEvent()
    data class OnViewAttached(val type: ConsentScreen): ConsentEvent()
    data class OnConsentChanged(val category: ConsentCategory): ConsentEvent()

}
