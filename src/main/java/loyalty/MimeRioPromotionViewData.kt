/*
 * Promotion block content; text is a CharSequence, so it need not be a plain String.
 */
package loyalty

data class MimeRioPromotionViewData constructor(
    val isVisible: Boolean,
    val title: String,
    val text: CharSequence,
    val readMoreText: String,
    val icon: Int
)
