/*
 * A transfer state wrapping the throwable of a failed operation.
 */
package app.recipients

class ErrorState(val throwable: Throwable) : TransferState()
