/*
 * Lists the dispute reasons, each pairing a short code string with a title string resource and a
 * nullable subtitle resource; all three reasons here supply a subtitle.
 */
package cardlost

import androidx.annotation.StringRes
import se.velvivio.R

enum class DisputeReason(val code: String, @StringRes val titleRes: Int, @StringRes val subTitleRes: Int?) {
    PURCHASE_ERROR(
        "FK",
        R.string.card_dispute_reason_purchase_error,
        R.string.card_dispute_reason_purchase_error_sub_title
    ),
    UNAUTHORIZED_PURCHASE(
        "OK",
        R.string.card_dispute_reason_unauthorized_purchase,
        R.string.card_dispute_reason_unauthorized_purchase_sub_title
    ),
    CARD_LOST(
        "BS",
        R.string.card_dispute_reason_stolen,
        R.string.card_dispute_reason_stolen_sub_title
    )
}
