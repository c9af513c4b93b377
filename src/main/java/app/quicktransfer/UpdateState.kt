package app.quicktransfer

/**
 * Represents the update state of the app.
 * The update state is selected based on how many days an update has been available:
 * 50 or more -> RequiredUpdate
 * 15 to 49 -> OptionalUpdate
 * 0 to 14 -> Idle (no update prompted to user)
 */
sealed class UpdateState {
    object Idle : UpdateState()
    object RequiredUpdate : UpdateState()
    object OptionalUpdate : UpdateState()
    /**
     * Not chosen from staleness days; set when the update flow is cancelled or fails.
     */
    object UpdateCancelled : UpdateState()
}
