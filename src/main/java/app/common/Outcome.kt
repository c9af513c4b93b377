package app.common

sealed class Outcome<out T> {

    /**
     * Carries no value; Outcome<Nothing> lets it stand in for any Outcome<T>.
     */
    object Done : Outcome<Nothing>()
}
