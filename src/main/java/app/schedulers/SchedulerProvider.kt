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
}
