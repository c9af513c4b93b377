package app.accountsettings

import android.content.Context
import app.flow.SharedPreferencesStore
import app.prefs.SettingsReader
import app.repository.StringSubjectHolder
import app.schedulers.SchedulerProvider
import app.service.AccessPolicyCache
import app.service.BankRepository
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.datatype.joda.JodaModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import http.HeaderInterceptor
import http.IcaBankApiService
import http.ResponseCodeInterceptor
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import stub.bank.BankServer

/**
 * The app's BankRepository on the stand-in bank server named by the IP_ADDRESS setting, logged in
 * with the card reader (the response is the challenge reversed); schedulers that run at once.
 */
object TestBank {
    val context: Context get() = RuntimeEnvironment.getApplication()

    val schedulers = object : SchedulerProvider {
        override fun computationScheduler() = Schedulers.trampoline()
        override fun ioScheduler() = Schedulers.trampoline()
        override fun mainThreadScheduler() = Schedulers.trampoline()
    }

    /** The policies the last login loaded. */
    var policies = AccessPolicyCache()

    fun login(server: BankServer, repository: BankRepository = repository(server)): BankRepository {
        val pin = server.bank().customerId()
        val challenge = repository.createDeviceChallengeCode(pin).blockingGet()
        repository.loginCardTelmeNo(pin, challenge, challenge.reversed(), null).blockingAwait()
        repository.markLoggedOut() // what the login screen does on success: the app reads the flag as "a login is active"
        return repository
    }

    /** Points the app's server setting (IP_ADDRESS, as the test settings write it) at [server]. */
    fun pointAt(server: BankServer) =
        SharedPreferencesStore("velvivio_prefs", context).putString(SettingsReader.StoredFlag.IP_ADDRESS.name, server.url())

    /** The app's own Koin started again once IP_ADDRESS names [server], as after a restart: the app reads the setting only when it starts. */
    fun restartApp(server: BankServer) {
        pointAt(server)
        stopApp()
        se.velvivio.ICABankApplication::class.java.getDeclaredMethod("initDependencyInjection").apply { isAccessible = true }.invoke(context)
    }

    /** [restartApp], then the app's own BankRepository logged in. */
    fun restartLoggedIn(server: BankServer) {
        restartApp(server)
        login(server, org.koin.core.context.GlobalContext.get().koin.get())
    }

    /**
     * The app's Koin stopped once the requests still running have reached their screens: a screen left open would
     * otherwise resolve from the stopped Koin when its answer comes, in the next test or after a restart.
     */
    fun stopApp() {
        repeat(10) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(30) }
        org.koin.core.context.stopKoin()
    }

    /** The app's BankRepository on [server], not yet logged in. */
    fun repository(server: BankServer): BankRepository {
        pointAt(server)
        val url = SettingsReader(SharedPreferencesStore("velvivio_prefs", context)).getString(SettingsReader.StoredFlag.IP_ADDRESS, "")
        val headers = HeaderInterceptor("YOUR_APP_KEY", "12", "test", "Android", "35", "1", "installation")
        val mapper = ObjectMapper().registerModule(KotlinModule()).registerModule(JodaModule())
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        val api = Retrofit.Builder().baseUrl("$url/api/")
            .client(OkHttpClient.Builder().addInterceptor(ResponseCodeInterceptor()).addInterceptor(headers).build())
            .addConverterFactory(JacksonConverterFactory.create(mapper))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(IcaBankApiService::class.java)
        policies = AccessPolicyCache()
        return BankRepository(api, headers, policies, StringSubjectHolder(), { false }, {})
    }
}
