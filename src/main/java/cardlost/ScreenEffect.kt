package cardlost

/**
 * Both loading effects carry a tag, so a hide can name a show.
 */
sealed class ScreenEffect {
    data class ShowLoading(val tag: String, val message: String) : ScreenEffect()
    data class HideLoading(val tag: String) : ScreenEffect()
    data class HandleError(val throwable: Throwable) : ScreenEffect()
}
