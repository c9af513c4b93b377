/*
 * Either a Success exposing a read-only Int or a Failure holding a Throwable.
 */
package app.events

sealed class TransferOutcome {

    class Success protected constructor() : TransferOutcome() {
        var value: Int = 0
            private set
            get
    }

    class Failure(val throwable: Throwable) : TransferOutcome()
}
