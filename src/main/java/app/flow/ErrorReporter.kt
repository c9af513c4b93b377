/*
 * Single-method contract through which code hands off a caught exception for reporting.
 */
package app.flow

interface ErrorReporter {

    fun report(exception: Throwable)
}
