package app.provider

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The scheduler the older screens subscribe their bank requests on.
 */
object ProviderHolder {
    @JvmStatic
    fun getLegacyProvider(): Scheduler = Schedulers.io()
}
