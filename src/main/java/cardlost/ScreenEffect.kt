/*
 * Screen effects: show loading with a tag and message, hide loading by tag, or report a Throwable.
 */
package cardlost

sealed class ScreenEffect {
    data class ShowLoadingEffect(val tag: String, val message: String) : ScreenEffect()
    data class HideLoadingEffect(val tag: String) : ScreenEffect()
    data class HandleErrorEffect(val throwable: Throwable) : ScreenEffect()
}
