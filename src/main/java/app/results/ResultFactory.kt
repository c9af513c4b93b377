package app.results

/**
 * The clock of the login path's caches: the current time in milliseconds.
 */
class ResultFactory : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
