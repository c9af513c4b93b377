/*
 * Input kinds for block-form fields; Date and Time open pickers.
 */
package se.velvivio.ui.card.block

enum class InputKind {
    Reason,
    Date,
    Time,
    Country,
    NewCard
}
