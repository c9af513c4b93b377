/*
 * Dispute reasons, each pairing a two-letter code with a title string resource and an optional
 * example string resource.
 */
package dispute

import androidx.annotation.StringRes
import se.velvivio.R

/**
 * exampleRes defaults to null, and only DOUBLE_CHARGED and CHECK_CREDIT_TROUBLE pass one, so
 * callers must handle a missing example for every other reason.
 */
enum class DisputeReason(
    val code: String,
    @StringRes
    val titleRes: Int,
    @StringRes
    val exampleRes: Int? = null
) {
    /**
     * Declaration order sets each entry's ordinal and the order values() returns, so reordering
     * entries changes any list built from values().
     */
    NOT_RECEIVED_PRODUCT(
        "BV",
        R.string.not_received_product
    ),
    DOUBLE_CHARGED(
        "EK",
        R.string.double_charged,
        R.string.double_charged_example
    ),
    CHECK_CREDIT_TROUBLE(
        "PK",
        R.string.check_credit_trouble,
        R.string.check_credit_trouble_example
    ),
    CASH_WITHDRAWAL_PROBLEMS(
        "FU",
        R.string.cash_withdrawal_problems
    ),
    SUBSCRIPTION(
        "AP",
        R.string.subscription
    ),
    CHARGED_WRONG_CURRENCY(
        "DV",
        R.string.charged_wrong_currency
    ),
    RECEIVED_WRONG_PRODUCT(
        "FV",
        R.string.received_wrong_product
    ),
    AMOUNT_RECEIPT_INCONSISTENCY(
        "FB",
        R.string.amount_receipt_inconsistency
    ),
    OTHER_REASON(
        "AO",
        R.string.other_reason
    )
}
