/*
 * Sealed set of one-shot effects: hide or show loading, show a nullable error message, or dismiss.
 */
package id

sealed class BlockCardEffect {
    object HideLoading : BlockCardEffect()
    object Dismiss : BlockCardEffect()
    data class ShowError(val message: String?) : BlockCardEffect()
    data class ShowLoading(val message: Int) : BlockCardEffect()
}
