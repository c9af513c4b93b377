package app.flow

/**
 * Takes the errors a screen reports, to show them to the user.
 */
interface CardLostListener {
    fun report(error: Throwable)
    fun showError(throwable: Throwable)
}
