package app.schedulers

import io.reactivex.Scheduler

/**
 * Provides the schedulers to run work on.
 */
interface SchedulerProvider {
    /**
     * Provides a [Scheduler] that is optimized for long-running computations.
     * @return the computation [Scheduler].
     */
    fun computationScheduler(): Scheduler

    /**
     * Provides a [Scheduler] that is allowed to perform unlimited number of
     * IO operations.
     * @return the IO [Scheduler].
     */
    fun ioScheduler(): Scheduler

    /**
     * Provides a [Scheduler] that runs on the Android main thread.
     * @return the Android main thread [Scheduler].
     */
    fun mainThreadScheduler(): Scheduler

    /** The names callers use for the same schedulers. */
    fun io(): Scheduler = ioScheduler()

    fun background(): Scheduler = ioScheduler()

    fun subscribeScheduler(): Scheduler = ioScheduler()

    fun computation(): Scheduler = computationScheduler()

    fun main(): Scheduler = mainThreadScheduler()

    fun mainThread(): Scheduler = mainThreadScheduler()

    fun ui(): Scheduler = mainThreadScheduler()

    fun observeScheduler(): Scheduler = mainThreadScheduler()
}
