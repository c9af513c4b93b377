/*
 * Supplies the RxJava computation and IO pools and the Android main-thread scheduler behind
 * SchedulerProvider.
 */
package app.schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DefaultSchedulers : SchedulerProvider {
    override fun computationScheduler(): Scheduler = Schedulers.computation()
    override fun mainThreadScheduler(): Scheduler = AndroidSchedulers.mainThread()
    override fun ioScheduler(): Scheduler = Schedulers.io()
}
