/*
 * Enumerates progress states: loading, saving and two hide states.
 */
package se.velvivio.ui.recipient

enum class RecipientsProgressState {
    LOADING,
    SAVING,
    HIDE_PROGRESS,
    HIDE_SAVING
}
