/*
 * One-shot apply-list effects: hide loading, or show an error on the fragment or the activity.
 */
package app.apply.ui

sealed class ApplyViewEffect {
    object HideLoading : ApplyViewEffect()
    data class ShowFragmentError(val message: String) : ApplyViewEffect()
    data class ShowActivityError(val message: String) : ApplyViewEffect()
}
