/*
 * Implements Delayer by suspending the caller through kotlinx.coroutines delay.
 */
package app.delay

class DefaultDelayer : Delayer {
    override suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)
}
