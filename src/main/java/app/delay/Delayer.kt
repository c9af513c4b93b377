/*
 * Declares a suspending pause of millis; DefaultDelayer implements it with coroutines.
 */
package app.delay

interface Delayer {
    suspend fun delay(millis: Long)
}
