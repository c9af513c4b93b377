package app.service

/**
 * A customer fact read from the server: loaded with its value, or not loaded.
 */
sealed class CustomerInfoState {
    data class Loaded(val value: Boolean) : CustomerInfoState()
    object NotLoaded : CustomerInfoState()
}
